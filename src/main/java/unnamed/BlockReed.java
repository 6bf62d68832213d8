/*
 * Plant block that grows into a column of at most 3. While the space above is air, each tick
 * raises a metadata counter; at 15 it places a new block above and resets the counter. It stands
 * on itself, or on grass, dirt or sand with ice material beside that ground block. A neighbour
 * change drops and removes it once that support is gone.
 */
package unnamed;

import java.util.Random;

public class BlockReed extends Block {

	protected BlockReed(int blockId, int drop) {
		super(blockId, BlockBehavior.glassType);//block material
		this.drop = drop;
		float offset = 0.375F;
		// Bounds span 0.125 to 0.875 on x and z, at full height.
		setBlockBounds(0.5F - offset, 0.0F, 0.5F - offset, 0.5F + offset, 1.0F, 0.5F + offset);
		setTileEntityFlag(true);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if (world.isAirBlock(x, y + 1, z)) {//ticking under air
			int height = 1;

			// Counts this block plus the identical blocks directly beneath it. For example, two
			// below gives height 3, and the column stops growing.
			while (world.getBlockId(x, y - height, z) == this.blockId) {//calculate column
				++height;
			}

			if (height < 3) {
				int meta = world.getBlockMetadata(x, y, z);

				// Counting from 0, fifteen ticks bring meta to 15, and the sixteenth places the
				// block above and wraps the counter to 0.
				if (meta == 15) {//meta 15 max
					world.setBlock(x, y + 1, z, this.blockId);
					world.setBlockMetadata(x, y, z, 0);
				} else {
					world.setBlockMetadata(x, y, z, meta + 1);
				}
			}
		}
	}

	@Override
	public boolean canPlaceAt(World world, int x, int y, int z) {
		int below = world.getBlockId(x, y - 1, z);

		// The same block below is enough support on its own, without the soil or ice checks, so a
		// column can stack.
		if (below == this.blockId) {
			return true;
		} else if (below != Block.grassBlock.blockId && below != Block.dirtBlock.blockId && below != Block.sandBlock.blockId) {
			return false;
		} else if (world.getMaterial(x - 1, y - 1, z) == BlockBehavior.iceType) {
			return true;
		} else if (world.getMaterial(x + 1, y - 1, z) == BlockBehavior.iceType) {
			return true;
		} else if (world.getMaterial(x, y - 1, z - 1) == BlockBehavior.iceType) {
			return true;
		} else {
			return world.getMaterial(x, y - 1, z + 1) == BlockBehavior.iceType;
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
		this.breakIfUnsupported(world, x, y, z);
	}

	protected final void breakIfUnsupported(World world, int x, int y, int z) {
		// The item drops before the block is set to air, so the metadata passed to the drop is
		// read from the block while it is still there.
		if (!this.canPlaceBlockAt(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		}
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return this.canPlaceAt(world, x, y, z);
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		// With no collision box, entities pass through the block.
		return null;
	}

	@Override
	public int getItemDropped(int meta, Random random, int fortune) {
		return Item.reeds.itemId;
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
		return 1;
	}

	@Override
	public int getItemDropped(World world, int x, int y, int z) {
		return Item.reeds.itemId;
	}
}
