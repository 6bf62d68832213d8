/*
 * Models a cocoa pod hanging on the side of a log of wood type 3. Its metadata packs a direction,
 * read with lowBits, and an age, read with getAge from bits 2 and 3, which growth caps at 2.
 * Random ticks grow the age while the supporting log remains, and otherwise drop and remove the
 * block. A neighbour change runs the same support check. Age sets both the box size and the drop
 * count.
 */
package unnamed;

import java.util.Random;

public class CocoaBlock extends BaseStats {

	public CocoaBlock(int id) {
		super(id, 168, BlockBehavior.glassType);
		setTileEntityFlag(true);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random rand) {
		// Support is rechecked on every tick. Growth then happens with 1-in-5 odds and stops at
		// age 2.
		if (this.canPlaceBlockAt(world, x, y, z)) {
			if (world.random.nextInt(5) == 0) {
				int meta = world.getBiomeId(x, y, z);
				int age = getAge(meta);
				if (age < 2) {
					++age;
					int oldMeta = lowBits(meta);
					// The new age goes into bits 2-3 over the kept direction bits. For example,
					// age 1 over direction value 1 gives (1<<2)|1 = 5.
					world.setBlockMetadata(x, y, z, (age << 2) | oldMeta);
				}
			}
		} else {
			dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		}
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		// The direction indexes Direction's offset tables to find the block the pod hangs on. That
		// block must be a log whose getWoodType is 3.
		int dir = lowBits(world.getBiomeId(x, y, z));
		int offX = x + Direction.offsetX[dir];
		int offZ = z + Direction.offsetZ[dir];
		return world.getBlockId(offX, y, offZ) == Block.logBlock.blockId && Sapling2.getWoodType(world.getBiomeId(offX, y, offZ)) == 3;
	}

	@Override
	public int getRenderType() {
		return 28;
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean isOpaqueCubeFlag() {
		return false;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		// Bounds are shared by every position of this block, so they are set here before super
		// reads them. The cast throws if the world is not a BlockAccess.
		setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
		return super.getCollisionBoundingBox(world, x, y, z);
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
		setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
		return super.getSelectedBoundingBox(world, x, y, z);
	}

	@Override
	public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
		int meta = world.getBiomeId(x, y, z);
		int dir = lowBits(meta);
		int age = getAge(meta);
		// The pod grows 2 pixels wider and taller per age: 4 by 5 at age 0, 8 by 9 at age 2, and
		// the top stays at 0.75. At age 0, case 0 spans x 0.375–0.625, y 0.4375–0.75 and z
		// 0.6875–0.9375.
		int width = 4 + age * 2;
		int height = 5 + age * 2;
		float halfWidth = width / 2.0F;
		switch (dir) {
			case 0: {
				setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, (15.0F - width) / 16.0F, (8.0F + halfWidth) / 16.0F, 0.75F, 0.9375F);
				break;
			}
			case 1: {
				setBlockBounds(0.0625F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, (1.0F + width) / 16.0F, 0.75F, (8.0F + halfWidth) / 16.0F);
				break;
			}
			case 2: {
				setBlockBounds((8.0F - halfWidth) / 16.0F, (12.0F - height) / 16.0F, 0.0625F, (8.0F + halfWidth) / 16.0F, 0.75F, (1.0F + width) / 16.0F);
				break;
			}
			case 3: {
				setBlockBounds((15.0F - width) / 16.0F, (12.0F - height) / 16.0F, (8.0F - halfWidth) / 16.0F, 0.9375F, 0.75F, (8.0F + halfWidth) / 16.0F);
				break;
			}
		}
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase player) {
		// Metadata becomes just the yaw quadrant 0 to 3, so the age bits start at 0.
		int facing = MathHelper.floorDouble(player.rotationYaw * 4.0F / 360.0F + 0.5) & 0x3;
		world.setBlockMetadata(x, y, z, facing);
	}

	@Override
	public int getPlacementMetadata(World world, int x, int y, int z, int side, float clickX, float clickY, float clickZ, int meta) {
		// Top and bottom clicks count as side 2, so the direction always comes from the opposite
		// of a horizontal face.
		if (side == 1 || side == 0) {
			side = 2;
		}
		return Direction.facingToDirection[Facing.oppositeSide[side]];
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int id) {
		if (!canPlaceBlockAt(world, x, y, z)) {
			dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		}
	}

	public static int getAge(int meta) {
		// Masks bits 2 and 3 and shifts them down. For example, meta 11 (binary 1011) gives age 2.
		return (meta & 0xC) >> 2;
	}

	@Override
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
		int age = getAge(meta);
		int count = 1;
		// Three items at age 2 or more, one otherwise. Each is dyePowder with damage 3, matching
		// getDamageValue.
		if (age >= 2) {
			count = 3;
		}
		for (int j = 0; j < count; ++j) {
			dropItem(world, x, y, z, new ItemStack(Item.dyePowder, 1, 3));
		}
	}

	@Override
	public int getItemDropped(World world, int x, int y, int z) {
		return Item.dyePowder.itemId;
	}

	@Override
	public int getDamageValue(World world, int x, int y, int z) {
		return 3;
	}
}
