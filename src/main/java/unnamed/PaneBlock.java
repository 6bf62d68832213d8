/*
 * Implements a climbing block. The low four bits of its per-position value (read with getBiomeId,
 * written with setBlockMetadata) mark which horizontal faces it clings to, and 0 means it hangs
 * from the block above. setBlockBoundsBasedOnState turns those bits into thin slabs.
 * updateConnections clears bits whose support is gone, and onNeighborChange removes the block once
 * nothing holds it. updateTick randomly spreads copies sideways, upward and downward.
 * getPlacementMetadata picks the first bit from the clicked side, and breaking it with shears
 * drops a vine item.
 */
package unnamed;

import java.util.Random;

public class PaneBlock extends Block {
	
	public PaneBlock(int id) {
		super(id, 143, BlockBehavior.leafType);
		setTileEntityFlag(true);
		setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public void setDefaultBounds() {
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public int getRenderType() {
		return 20;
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
	public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		int metadata = blockAccess.getBiomeId(x, y, z);
		// Mins start at 1 and maxes at 0 so the first Math.min or Math.max in a branch takes that
		// branch's slab edge. Each branch widens the other two axes to the full cell, so two bits
		// combine into a union. For example, metadata 2 gives (0,0,0)-(0.0625,1,1), while 2|4
		// gives the full cube.
		float minX = 1.0F;
		float minY = 1.0F;
		float minZ = 1.0F;
		float maxX = 0.0F;
		float maxY = 0.0F;
		float maxZ = 0.0F;
		// Any nonzero metadata counts as attached, so the ceiling slab below only applies at
		// metadata 0. If metadata is 0 and nothing solid is above, the inverted start box is
		// passed to setBlockBounds unchanged.
		boolean connected = metadata > 0;
		if((metadata & 2) != 0) {
			maxX = Math.max(maxX, 0.0625F);
			minX = 0.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			connected = true;
		}

		if((metadata & 8) != 0) {
			minX = Math.min(minX, 0.9375F);
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			connected = true;
		}

		if((metadata & 4) != 0) {
			maxZ = Math.max(maxZ, 0.0625F);
			minZ = 0.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			connected = true;
		}

		if((metadata & 1) != 0) {
			minZ = Math.min(minZ, 0.9375F);
			maxZ = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			connected = true;
		}

		if(!connected && canConnectToBlock(blockAccess.getBlockId(x, y + 1, z))) {
			// Hanging from the ceiling gives a 1/16-thick slab at the top of the cell, from y
			// 0.9375 to 1.
			minY = Math.min(minY, 0.9375F);
			maxY = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
		}

		setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		// Returns no collision box.
		return null;
	}

	@Override
	public boolean canPlaceOnSide(World world, int x, int y, int z, int side) {
		// Placement is allowed only when the block on the matching face is a solid full cube. Side
		// 0 and any other value refuse.
		switch(side) {
		case 1:
			return canConnectToBlock(world.getBlockId(x, y + 1, z));
		case 2:
			return canConnectToBlock(world.getBlockId(x, y, z + 1));
		case 3:
			return canConnectToBlock(world.getBlockId(x, y, z - 1));
		case 4:
			return canConnectToBlock(world.getBlockId(x + 1, y, z));
		case 5:
			return canConnectToBlock(world.getBlockId(x - 1, y, z));
		default:
			return false;
		}
	}

	/**
	 * Id 0 is treated as empty. Any other id needs both isSolid and a full-cube material to
	 * support the block.
	 */
	private boolean canConnectToBlock(int id) {
		if(id == 0) {
			return false;
		} else {
			Block block = Block.blocksById[id];
			if(block.isSolid() && block.blockMaterial.isFullCube()) {
				return true;
			}

			return false;
		}
	}

	/**
	 * Bit i (0 to 3) pairs with Direction offset i. A bit survives if that neighbour can still
	 * support the block, or if the same block sits above with the same bit set, so a column can
	 * hang from one wall. For example, metadata 5 with the offset-0 neighbour gone and air above
	 * becomes 4. Returns false only when no bits remain and nothing solid is above. The world is
	 * written only when the value changed.
	 */
	private boolean updateConnections(World world, int x, int y, int z) {
		int metadata = world.getBiomeId(x, y, z);
		int newMetadata = metadata;
		if(newMetadata > 0) {
			for(int i = 0; i <= 3; ++i) {
				int bit = 1 << i;
				if((metadata & bit) != 0 && !canConnectToBlock(world.getBlockId(x + Direction.offsetX[i], y, z + Direction.offsetZ[i])) && (world.getBlockId(x, y + 1, z) != this.blockId || (world.getBiomeId(x, y + 1, z) & bit) == 0)) {
					newMetadata &= ~bit;
				}
			}
		}

		if(newMetadata == 0 && !canConnectToBlock(world.getBlockId(x, y + 1, z))) {
			return false;
		} else {
			if(newMetadata != metadata) {
				world.setBlockMetadata(x, y, z, newMetadata);
			}

			return true;
		}
	}

	@Override
	public int getMapColor() {
		return ColorizerFoliage.getBasicFoliageColor();
	}

	@Override
	public int getRenderColor(int metadata) {
		return ColorizerFoliage.getBasicFoliageColor();
	}

	@Override
	public int getMapColor(BlockAccess blockAccess, int x, int y, int z) {
		return blockAccess.getChunk(x, z).getMapColor();
	}



	@Override
	public void onNeighborChange(World world, int x, int y, int z, int neighbor) {
		// Runs on the server only. The drop is made with the current metadata before the cell is
		// cleared to air.
		if(!world.isRemote && !updateConnections(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		}

	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		// Only one random tick in four does anything.
		if(!world.isRemote && world.random.nextInt(4) == 0) {
			
			// Counts copies of this block in the 9x9x3 box around it, including itself. Finding 5
			// marks the spot as crowded, and the labelled break stops the scan early.
			byte radius = 4;
			int remaining = 5;
			boolean crowded = false;
			
			search:
			for(int dx = x - radius; dx <= x + radius; ++dx) {
				for(int dz = z - radius; dz <= z + radius; ++dz) {
					for(int dy = y - 1; dy <= y + 1; ++dy) {
						if(world.getBlockId(dx, dy, dz) == this.blockId) {
							--remaining;
							if(remaining <= 0) {
								crowded = true;
								break search;
							}
						}
					}
				}
			}
			
			int metadata = world.getBiomeId(x, y, z);
			int direction = world.random.nextInt(6);
			int side = Direction.facingToDirection[direction];
			// Direction 1 grows upward into air, below the height limit. The new cell gets a
			// random subset of this block's bits, minus any face whose neighbour one level up
			// cannot support it. If the upward conditions fail, control falls through to the
			// downward step.
			if(direction == 1 && y < 255 && world.getBlockId(x, y + 1, z) == 0) {
				if(crowded) {
					return;
				}

				int growMetadata = world.random.nextInt(16) & metadata;
				if(growMetadata > 0) {
					for(int i = 0; i <= 3; ++i) {
						if(!canConnectToBlock(world.getBlockId(x + Direction.offsetX[i], y + 1, z + Direction.offsetZ[i]))) {
							growMetadata &= ~(1 << i);
						}
					}

					if(growMetadata > 0) {
						world.setBlockAndMetadata(x, y + 1, z, this.blockId, growMetadata);
					}
				}

				return;
			}

			// Sideways growth uses the chosen side only when this block does not already cling
			// there.
			if(direction >= 2 && direction <= 5 && (metadata & 1 << side) == 0) {
				if(crowded) {
					return;
				}

				int neighborId = world.getBlockId(x + Direction.offsetX[side], y, z + Direction.offsetZ[side]);
				if(neighborId == 0 || Block.blocksById[neighborId] == null) {
					// nextSide and prevSide are the two neighbouring rotations of side. For side 0
					// they are 1 and 3, and side+2&3 gives 2 as the opposite face.
					int nextSide = side + 1 & 3;
					int prevSide = side + 3 & 3;
					// The order is fixed. First try a copy in the empty neighbour clinging to a
					// wall beside it, nextSide before prevSide. Next, wrap around a corner into
					// the diagonal cell, facing back toward this column, if this block's own wall
					// continues. Last, hang a copy at metadata 0 if something solid is above that
					// neighbour.
					if((metadata & 1 << nextSide) != 0 && canConnectToBlock(world.getBlockId(x + Direction.offsetX[side] + Direction.offsetX[nextSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[nextSide]))) {
						world.setBlockAndMetadata(x + Direction.offsetX[side], y, z + Direction.offsetZ[side], this.blockId, 1 << nextSide);
					} else if((metadata & 1 << prevSide) != 0 && canConnectToBlock(world.getBlockId(x + Direction.offsetX[side] + Direction.offsetX[prevSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[prevSide]))) {
						world.setBlockAndMetadata(x + Direction.offsetX[side], y, z + Direction.offsetZ[side], this.blockId, 1 << prevSide);
					} else if((metadata & 1 << nextSide) != 0 && world.getBlockId(x + Direction.offsetX[side] + Direction.offsetX[nextSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[nextSide]) == 0 && canConnectToBlock(world.getBlockId(x + Direction.offsetX[nextSide], y, z + Direction.offsetZ[nextSide]))) {
						world.setBlockAndMetadata(x + Direction.offsetX[side] + Direction.offsetX[nextSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[nextSide], this.blockId, 1 << (side + 2 & 3));
					} else if((metadata & 1 << prevSide) != 0 && world.getBlockId(x + Direction.offsetX[side] + Direction.offsetX[prevSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[prevSide]) == 0 && canConnectToBlock(world.getBlockId(x + Direction.offsetX[prevSide], y, z + Direction.offsetZ[prevSide]))) {
						world.setBlockAndMetadata(x + Direction.offsetX[side] + Direction.offsetX[prevSide], y, z + Direction.offsetZ[side] + Direction.offsetZ[prevSide], this.blockId, 1 << (side + 2 & 3));
					} else if(canConnectToBlock(world.getBlockId(x + Direction.offsetX[side], y + 1, z + Direction.offsetZ[side]))) {
						world.setBlockAndMetadata(x + Direction.offsetX[side], y, z + Direction.offsetZ[side], this.blockId, 0);
					}
				} else if(Block.blocksById[neighborId].blockMaterial.isOpaque() && Block.blocksById[neighborId].isSolid()) {
					// attach to the neighbouring block on this side
					world.setBlockMetadata(x, y, z, metadata | 1 << side);
				}

				return;
			}

			// Reached by direction 0, by a failed upward attempt, or by a side whose bit is
			// already set. The block grows down into air as a new copy, or adds random bits to a
			// copy already below. It writes only when that actually adds bits.
			if(y > 1) {
				int belowId = world.getBlockId(x, y - 1, z);
				if(belowId == 0) {
					int growMetadata = world.random.nextInt(16) & metadata;
					if(growMetadata > 0) {
						world.setBlockAndMetadata(x, y - 1, z, this.blockId, growMetadata);
					}
				} else if(belowId == this.blockId) {
					int growMetadata = world.random.nextInt(16) & metadata;
					int belowMetadata = world.getBiomeId(x, y - 1, z);
					if(belowMetadata != (belowMetadata | growMetadata)) {
						world.setBlockMetadata(x, y - 1, z, belowMetadata | growMetadata);
					}
				}
			}

		}
	}

	@Override
	public int getItemDropped(int metadata, Random random, int bonus) {
		// Ordinary drops yield nothing; the shears path in onBlockHarvested is the only item
		// source.
		return 0;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public void onBlockHarvested(World world, EntityPlayer player, int x, int y, int z, int metadata) {
		// Shears on the server count a break stat and drop a vine item. Every other case goes to
		// the superclass.
		if(!world.isRemote && player.getHeldItem() != null && player.getHeldItem().itemId == Item.shears.itemId) {
			player.addStat(StatList.objectBreakStats[this.blockId], 1);
			dropItem(world, x, y, z, new ItemStack(Block.vineBlock, 1, 0));
		} else {
			super.onBlockHarvested(world, player, x, y, z, metadata);
		}

	}

	@Override
	public int getPlacementMetadata(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int currentMetadata) {
		// Each clicked side maps to the bit whose slab lies against the block canPlaceOnSide
		// checked for it. For example, side 3 checks z-1 and gives 4, a slab at z 0 to 0.0625.
		// Sides 0, 1 and other values keep currentMetadata.
		byte metadata = 0;
		switch(side) {
		case 2:
			metadata = 1;
			break;
		case 3:
			metadata = 4;
			break;
		case 4:
			metadata = 8;
			break;
		case 5:
			metadata = 2;
		}

		if(metadata != 0) {
			return metadata;
		} else {
			return currentMetadata;
		}
	}
}
