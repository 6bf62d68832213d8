/*
 * Block with powered and unpowered forms that track redstone power on the server side only. When
 * power appears, the unpowered form becomes the active lamp block at once. When power is lost, the
 * powered form schedules an update 4 ticks later and then becomes the idle lamp block. Both forms
 * drop the idle lamp.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneTorch extends Block {

	private final boolean powered;

	public BlockRedstoneTorch(int blockId, boolean powered) {
		super(blockId, 211, BlockBehavior.wallType);//wall type
		this.powered = powered;
		if (powered) {
			this.setLightValue(1.0F);
			// The powered form's drop value is one above the unpowered form's.
			++this.drop;
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		if (!world.isRemote) {
			if (this.powered && !world.isBlockPowered(x, y, z)) {
				// With power gone, the powered variant schedules its update 4 ticks later.
				world.scheduleBlockUpdate(x, y, z, this.blockId, 4);
			} else if (!this.powered && world.isBlockPowered(x, y, z)) {
				world.setBlock(x, y, z, Block.redstoneLampActiveBlock.blockId);
			}
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
		if (!world.isRemote) {
			if (this.powered && !world.isBlockPowered(x, y, z)) {
				world.scheduleBlockUpdate(x, y, z, this.blockId, 4);
			} else if (!this.powered && world.isBlockPowered(x, y, z)) {
				world.setBlock(x, y, z, Block.redstoneLampActiveBlock.blockId);
			}
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		// Power is checked again because it may have returned during the 4-tick delay, and then
		// the block stays as it is.
		if (!world.isRemote && this.powered && !world.isBlockPowered(x, y, z)) {
			world.setBlock(x, y, z, Block.redstoneLampIdleBlock.blockId);
		}
	}

	@Override
	public int getItemDropped(int meta, Random random, int fortune) {
		return Block.redstoneLampIdleBlock.blockId;
	}

	@Override
	public int getItemDropped(World world, int x, int y, int z) {
		return Block.redstoneLampIdleBlock.blockId;
	}
}
