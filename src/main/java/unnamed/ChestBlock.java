/*
 * Implements a chest block that can pair with at most one adjacent chest to form a double chest.
 * Placement is refused if it would touch two chests, or a chest that already has a partner. On
 * placement, facing metadata 2 to 5 comes from the player's yaw. onBlockAdded then recomputes
 * facing for this chest and any adjacent chest from pairing and opaque neighbours. Opening
 * combines this chest's tile entity with its partner's in an IChestLike, unless a normal cube or a
 * sitting Ocelot is above either half. Breaking scatters the contents as item entities before
 * calling super.
 */
package unnamed;

import java.util.Random;

public class ChestBlock extends BlockContainer {

	/**
	 * Used only in breakBlock, for spawn offsets, chunk sizes and motion.
	 */
	private Random random;

	protected ChestBlock(int id) {
		super(id, BlockBehavior.flaggedGrass);
		this.random = new Random();
		this.drop = 26;
		setCreativeTab(CreativeTabs.decorations);
		// Each horizontal side is inset by 1/16 and the height is 0.875, which is the unpaired
		// chest shape.
		setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	@Override
	public boolean isOpaqueCubeFlag() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 22;
	}

	@Override
	public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
		// Only the first chest neighbour found, checked in north, south, west, east order,
		// stretches the box to the block edge on that side. For example, a chest at z-1 moves minZ
		// from 0.0625 to 0.
		int north = world.getBlockId(x, y, z - 1);
		int south = world.getBlockId(x, y, z + 1);
		int west = world.getBlockId(x - 1, y, z);
		int east = world.getBlockId(x + 1, y, z);

		if (north == this.blockId) {
			setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
		} else if (south == this.blockId) {
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
		} else if (west == this.blockId) {
			setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
		} else if (east == this.blockId) {
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
		} else {
			setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		// Facing is recomputed for this chest first, then for every adjacent chest, so an existing
		// partner is re-oriented for the new pair.
		updateFacing(world, x, y, z);

		int north = world.getBlockId(x, y, z - 1);
		int south = world.getBlockId(x, y, z + 1);
		int west = world.getBlockId(x - 1, y, z);
		int east = world.getBlockId(x + 1, y, z);

		if (north == this.blockId) {
			updateFacing(world, x, y, z - 1);
		}
		if (south == this.blockId) {
			updateFacing(world, x, y, z + 1);
		}
		if (west == this.blockId) {
			updateFacing(world, x - 1, y, z);
		}
		if (east == this.blockId) {
			updateFacing(world, x + 1, y, z);
		}
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase player) {
		int north = world.getBlockId(x, y, z - 1);
		int south = world.getBlockId(x, y, z + 1);
		int west = world.getBlockId(x - 1, y, z);
		int east = world.getBlockId(x + 1, y, z);

		int rotation = 0;
		// Maps yaw to a quadrant. Yaw 90 gives floor(90*4/360+0.5) = floor(1.5) = 1, so rotation
		// 5; quadrant 0 gives 2, 2 gives 3 and 3 gives 4. The & 3 keeps negative yaws within 0 to
		// 3.
		int facing = MathHelper.floorDouble(player.rotationYaw * 4.0F / 360.0F + 0.5) & 3;
		if (facing == 0) {
			rotation = 2;
		}
		if (facing == 1) {
			rotation = 5;
		}
		if (facing == 2) {
			rotation = 3;
		}
		if (facing == 3) {
			rotation = 4;
		}

		// With a chest neighbour, the rotation is written to both halves only if it is
		// perpendicular to the pair's axis. North/south pairs accept 4 or 5; west/east pairs
		// accept 2 or 3. Any other rotation writes nothing here.
		if (north == this.blockId || south == this.blockId || west == this.blockId || east == this.blockId) {
			if ((north == this.blockId || south == this.blockId) && (rotation == 4 || rotation == 5)) {
				if (north == this.blockId) {
					world.setBlockMetadata(x, y, z - 1, rotation);
				} else {
					world.setBlockMetadata(x, y, z + 1, rotation);
				}
				world.setBlockMetadata(x, y, z, rotation);
			}
			if ((west == this.blockId || east == this.blockId) && (rotation == 2 || rotation == 3)) {
				if (west == this.blockId) {
					world.setBlockMetadata(x - 1, y, z, rotation);
				} else {
					world.setBlockMetadata(x + 1, y, z, rotation);
				}
				world.setBlockMetadata(x, y, z, rotation);
			}
		} else {
			world.setBlockMetadata(x, y, z, rotation);
		}
	}

	public void updateFacing(final World world, final int x, final int y, final int z) {
		// Facing is decided only on the server; the client receives it as metadata.
		if (world.isRemote) {
			return;
		}
		final int north = world.getBlockId(x, y, z - 1);
		final int south = world.getBlockId(x, y, z + 1);
		final int west = world.getBlockId(x - 1, y, z);
		final int east = world.getBlockId(x + 1, y, z);

		final int defaultMeta = 4;
		int newMeta;
		// Paired along z, facing is 5 or 4. It starts at 5, takes 4 if the partner already has 4,
		// and then turns away from whichever side alone is opaque. That side is judged from this
		// block's neighbour together with the block beside the partner.
		if (north == this.blockId || south == this.blockId) {
			final int corner1 = world.getBlockId(x - 1, y, (north == this.blockId) ? (z - 1) : (z + 1));
			final int corner2 = world.getBlockId(x + 1, y, (north == this.blockId) ? (z - 1) : (z + 1));
			newMeta = 5;
			int neighborMeta;
			if (north == this.blockId) {
				neighborMeta = world.getBiomeId(x, y, z - 1);
			} else {
				neighborMeta = world.getBiomeId(x, y, z + 1);
			}
			if (neighborMeta == 4) {
				newMeta = 4;
			}
			if ((Block.opaqueCubeLookup[west] || Block.opaqueCubeLookup[corner1]) && !Block.opaqueCubeLookup[east] && !Block.opaqueCubeLookup[corner2]) {
				newMeta = 5;
			}
			if ((Block.opaqueCubeLookup[east] || Block.opaqueCubeLookup[corner2]) && !Block.opaqueCubeLookup[west] && !Block.opaqueCubeLookup[corner1]) {
				newMeta = 4;
			}
		} else if (west != this.blockId && east != this.blockId) {
			newMeta = 3;
			if (Block.opaqueCubeLookup[north] && !Block.opaqueCubeLookup[south]) {
				newMeta = 3;
			}
			if (Block.opaqueCubeLookup[south] && !Block.opaqueCubeLookup[north]) {
				newMeta = 2;
			}
			if (Block.opaqueCubeLookup[west] && !Block.opaqueCubeLookup[east]) {
				newMeta = 5;
			}
			if (Block.opaqueCubeLookup[east] && !Block.opaqueCubeLookup[west]) {
				newMeta = 4;
			}
		} else {
			// Paired along x, this mirrors the z case using 3 or 2. It takes 2 from the partner
			// and uses the blocks north and south of the partner as corners.
			final int corner1 = world.getBlockId((west == this.blockId) ? (x - 1) : (x + 1), y, z - 1);
			final int corner2 = world.getBlockId((west == this.blockId) ? (x - 1) : (x + 1), y, z + 1);
			newMeta = 3;
			int neighborMeta;
			if (west == this.blockId) {
				neighborMeta = world.getBiomeId(x - 1, y, z);
			} else {
				neighborMeta = world.getBiomeId(x + 1, y, z);
			}
			if (neighborMeta == 2) {
				newMeta = 2;
			}
			if ((Block.opaqueCubeLookup[north] || Block.opaqueCubeLookup[corner1]) && !Block.opaqueCubeLookup[south] && !Block.opaqueCubeLookup[corner2]) {
				newMeta = 3;
			}
			if ((Block.opaqueCubeLookup[south] || Block.opaqueCubeLookup[corner2]) && !Block.opaqueCubeLookup[north] && !Block.opaqueCubeLookup[corner1]) {
				newMeta = 2;
			}
		}
		world.setBlockMetadata(x, y, z, newMeta);
	}

	@Override
	public int getTextureAt(BlockAccess world, int x, int y, int z, int side) {
		// Every side and state returns the same texture index, as getTextureForSide does.
		return 4;
	}

	@Override
	public int getTextureForSide(int meta) {
		return 4;
	}

	@Override
	public boolean canPlaceAt(World world, int x, int y, int z) {
		// Counts adjacent chests. More than one, such as chests at x-1 and x+1 giving 2, would
		// join three chests, so placement fails.
		int count = 0;
		if (world.getBlockId(x - 1, y, z) == this.blockId) {
			count++;
		}
		if (world.getBlockId(x + 1, y, z) == this.blockId) {
			count++;
		}
		if (world.getBlockId(x, y, z - 1) == this.blockId) {
			count++;
		}
		if (world.getBlockId(x, y, z + 1) == this.blockId) {
			count++;
		}
		if (count > 1) {
			return false;
		} else if (isConnectedChest(world, x - 1, y, z)) {
			return false;
		} else if (isConnectedChest(world, x + 1, y, z)) {
			return false;
		} else if (isConnectedChest(world, x, y, z - 1)) {
			return false;
		} else if (isConnectedChest(world, x, y, z + 1)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True only when the position holds this chest and one of its four horizontal neighbours is
	 * also this chest.
	 */
	private boolean isConnectedChest(final World world, final int x, final int y, final int z) {
		if (world.getBlockId(x, y, z) != this.blockId) {
			return false;
		} else {
			if (world.getBlockId(x - 1, y, z) == this.blockId) {
				return true;
			} else if (world.getBlockId(x + 1, y, z) == this.blockId) {
				return true;
			} else if (world.getBlockId(x, y, z - 1) == this.blockId) {
				return true;
			} else if (world.getBlockId(x, y, z + 1) == this.blockId) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int id) {
		super.onNeighborChange(world, x, y, z, id);

		// The cast assumes the tile entity here is a ChestEntity. A null result skips the refresh.
		ChestEntity chest = (ChestEntity) world.getTileEntity(x, y, z);
		if (chest != null) {
			chest.updateContainingBlockInfo();
		}
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, int id, int meta) {
		IInventory inventory = (ChestEntity) world.getTileEntity(x, y, z);
		if (inventory != null) {
			for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
				ItemStack item = inventory.getStackInSlot(slot);
				if (item == null) {
					continue;
				}
				// One random point inside the block, 0.1 to 0.9 on each axis, is chosen per slot
				// and shared by all of that slot's chunks.
				float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
				float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
				float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;
				while (item.stackSize > 0) {
					// The stack is split into chunks of 10 to 30. For example, 64 items might drop
					// as 25, 30, then the remaining 9, which drives the stored stack's size to 0.
					int amount = this.random.nextInt(21) + 10;
					if (amount > item.stackSize) {
						amount = item.stackSize;
					}
					item.stackSize -= amount;
					DroppedItemEntity entityItem = new DroppedItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(item.itemId, amount, item.getItemDamage()));
					float motion = 0.05F;
					entityItem.motionX = (float) this.random.nextGaussian() * motion;
					// Small Gaussian spread, with an extra 0.2 upward on y.
					entityItem.motionY = (float) this.random.nextGaussian() * motion + 0.2F;
					entityItem.motionZ = (float) this.random.nextGaussian() * motion;

					if (item.hasTagCompound()) {
						// Each chunk gets its own copy of the tag, so the spawned stacks do not
						// share one compound.
						entityItem.getItemStack().setTagCompound((NbtCompound) item.getTagCompound().copy());
					}

					world.spawnEntityInWorld(entityItem);
				}
			}
		}
		// Super runs only after every slot has been emptied into the world.
		super.breakBlock(world, x, y, z, id, meta);
	}

	@Override
	public boolean onBlockActivated(final World world, final int x, final int y, final int z, final EntityPlayer player, final int side, final float clickX, final float clickY, final float clickZ) {
		// Every branch returns true, so the click is always consumed even when the chest stays
		// shut.
		IInventory inventory = (ChestEntity) world.getTileEntity(x, y, z);
		if (inventory == null) {
			return true;
		} else if (world.isBlockNormalCube(x, y + 1, z)) {
			return true;
		} else if (isChestBlocked(world, x, y, z)) {
			return true;
		} else if (world.getBlockId(x - 1, y, z) == this.blockId && (world.isBlockNormalCube(x - 1, y + 1, z) || isChestBlocked(world, x - 1, y, z))) {
			return true;
		} else if (world.getBlockId(x + 1, y, z) == this.blockId && (world.isBlockNormalCube(x + 1, y + 1, z) || isChestBlocked(world, x + 1, y, z))) {
			return true;
		} else if (world.getBlockId(x, y, z - 1) == this.blockId && (world.isBlockNormalCube(x, y + 1, z - 1) || isChestBlocked(world, x, y, z - 1))) {
			return true;
		} else if (world.getBlockId(x, y, z + 1) == this.blockId && (world.isBlockNormalCube(x, y + 1, z + 1) || isChestBlocked(world, x, y, z + 1))) {
			return true;
		} else {
			// A west or north partner becomes the first inventory and an east or south partner the
			// second. This keeps the slot order the same whichever half is clicked.
			if (world.getBlockId(x - 1, y, z) == this.blockId) {
				inventory = new IChestLike("container.chestDouble", (ChestEntity) world.getTileEntity(x - 1, y, z), inventory);
			}
			if (world.getBlockId(x + 1, y, z) == this.blockId) {
				inventory = new IChestLike("container.chestDouble", inventory, (ChestEntity) world.getTileEntity(x + 1, y, z));
			}
			if (world.getBlockId(x, y, z - 1) == this.blockId) {
				inventory = new IChestLike("container.chestDouble", (ChestEntity) world.getTileEntity(x, y, z - 1), inventory);
			}
			if (world.getBlockId(x, y, z + 1) == this.blockId) {
				inventory = new IChestLike("container.chestDouble", inventory, (ChestEntity) world.getTileEntity(x, y, z + 1));
			}
			// The client returns after building the wrapper; only the server calls
			// openInventoryScreen.
			if (world.isRemote) {
				return true;
			}
			player.openInventoryScreen(inventory);
			return true;
		}
	}

	@Override
	public TileEntity createTileEntity(World world) {
		return new ChestEntity();
	}

	private static boolean isChestBlocked(final World world, final int x, final int y, final int z) {
		// Checks the one-block space above the chest for a Ocelot whose isBlockingChest is
		// true.
		for (Object obj : world.getEntitiesWithinAABB(Ocelot.class, AxisAlignedBB.getPool().obtain(x, y + 1, z, x + 1, y + 2, z + 1))) {
			final Ocelot ocelot = (Ocelot) obj;
			// One sitting Ocelot in the box is enough to block the chest.
			if (ocelot.isSitting()) {
				return true;
			}
		}
		return false;
	}
}
