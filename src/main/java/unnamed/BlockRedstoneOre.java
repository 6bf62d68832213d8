/*
 * Ore block with a plain and a glowing form. Clicking, walking on or activating the plain form
 * spawns particles and replaces it with the glowing form, and a tick on the glowing form swaps it
 * back. Breaking either form drops 4 to 5 redstone plus fortune extras, and experience. When the
 * particle flag is set, the constructor also sets the tile-entity flag, and random display ticks
 * spawn particles too.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneOre extends Block {

	private boolean showParticles;

	public BlockRedstoneOre(int blockId, int texture, boolean showParticles) {
		super(blockId, texture, BlockBehavior.dirtType);
		if (showParticles) {
			this.setTileEntityFlag(true);
		}
		this.showParticles = showParticles;
	}

	@Override
	public int getTickRate() {
		return 30;
	}

	@Override
	public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
		this.refreshState(world, x, y, z);
		super.onBlockClicked(world, x, y, z, player);
	}

	@Override
	public void onEntityWalking(World world, int x, int y, int z, Entity entity) {
		this.refreshState(world, x, y, z);
		super.onEntityWalking(world, x, y, z, entity);
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		this.refreshState(world, x, y, z);
		return super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
	}

	private void refreshState(World world, int x, int y, int z) {
		this.spawnRedstoneParticles(world, x, y, z);
		// Particles spawn on every interaction, but only the plain form is swapped; an already
		// glowing block is left unchanged.
		if (this.blockId == Block.redstoneOreBlock.blockId) {
			world.setBlock(x, y, z, Block.redstoneOreGlowingBlock.blockId);
		}
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if (this.blockId == Block.redstoneOreGlowingBlock.blockId) {
			world.setBlock(x, y, z, Block.redstoneOreBlock.blockId);
		}
	}

	@Override
	public int getItemDropped(int meta, Random random, int fortune) {
		return Item.redstone.itemId;
	}

	@Override
	public int quantityDroppedWithBonus(int fortune, Random random) {
		// Fortune adds 0 to fortune extra items. For example, fortune 2 gives 4 + (0..1) + (0..2),
		// so 4 to 7 redstone.
		return this.quantityDropped(random) + random.nextInt(fortune + 1);
	}

	@Override
	public int quantityDropped(Random random) {
		return 4 + random.nextInt(2);
	}

	@Override
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
		// Experience of 1 to 5 is dropped only when the dropped item id differs from this block's
		// id.
		if (this.getItemDropped(meta, world.random, fortune) != this.blockId) {
			int value = 1 + world.random.nextInt(5);
			this.dropXp(world, x, y, z, value);
		}

	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		if (this.showParticles) {
			this.spawnRedstoneParticles(world, x, y, z);
		}
	}

	private void spawnRedstoneParticles(World world, int x, int y, int z) {
		Random rand = world.random;
		double offset = 0.0625;

		// Makes one attempt per face, each starting at a random point inside the block cube.
		for (int side = 0; side < 6; ++side) {
			double px = x + rand.nextFloat();
			double py = y + rand.nextFloat();
			double pz = z + rand.nextFloat();

			// If the neighbour across this face is not solid, the matching coordinate is pushed
			// 1/16 past the face. For example, side 0 with air above sets py to y + 1.0625, just
			// over the top.
			if (side == 0 && !world.isBlockSolid(x, y + 1, z)) {
				py = y + 1 + offset;
			}

			if (side == 1 && !world.isBlockSolid(x, y - 1, z)) {
				py = y + 0 - offset;
			}

			if (side == 2 && !world.isBlockSolid(x, y, z + 1)) {
				pz = z + 1 + offset;
			}

			if (side == 3 && !world.isBlockSolid(x, y, z - 1)) {
				pz = z + 0 - offset;
			}

			if (side == 4 && !world.isBlockSolid(x + 1, y, z)) {
				px = x + 1 + offset;
			}

			if (side == 5 && !world.isBlockSolid(x - 1, y, z)) {
				px = x + 0 - offset;
			}

			// only particles pushed outside the block are spawned
			if (px < x || px > x + 1 || py < y || py > y + 1 || pz < z || pz > z + 1) {
				world.spawnParticle("reddust", px, py, pz, 0.0D, 0.0D, 0.0D);
			}
		}

	}

	@Override
	protected ItemStack createStackedBlock(int meta) {
		// Always returns the plain ore form whatever the meta, so the glowing form never yields a
		// glowing stack.
		return new ItemStack(Block.redstoneOreBlock);
	}
}
