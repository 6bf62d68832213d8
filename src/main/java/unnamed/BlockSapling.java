/*
 * Sapling block whose low two metadata bits select one of four types, while bit 8 marks the first
 * growth stage. On a server tick with light of at least 9 above and a 1-in-7 roll, it first sets
 * bit 8, and on a later such tick it calls grow. grow picks a tree generator by type, clears the
 * sapling or saplings, and restores them if generation fails. Dropped and creative-tab items carry
 * only the type bits.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockSapling extends PlantBlock3 {

	public static final String[] woodTypes = {"oak", "spruce", "birch", "jungle"};

	protected BlockSapling(int blockId, int texture) {
		super(blockId, texture);
		float offset = 0.4F;
		setBlockBounds(0.5F - offset, 0.0F, 0.5F - offset, 0.5F + offset, offset * 2.0F, 0.5F + offset);
		setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public void updateTick(World world, int x, int y, int z, Random random) {
		if (world.isRemote) {
			return;
		}
		super.updateTick(world, x, y, z, random);

		if (world.getBlockLightValue(x, y + 1, z) >= 9 && random.nextInt(7) == 0) {//light value 9
			int meta = world.getBlockMetadata(x, y, z);

			if ((meta & 8) == 0) {
				world.setBlockMetadata(x, y, z, meta | 8);
			} else {
				this.grow(world, x, y, z, random);
			}
		}
	}

	@Override
	public int getTextureForSide(int side, int meta) {
		// Only the type bits choose the texture, so bit 8 never changes the look; type 0 falls
		// through to the parent with the masked meta.
		int type = meta & 3;
		if (type == 1) {
			return 63;
		} else if (type == 2) {
			return 79;
		} else if (type == 3) {
			return 30;
		} else {
			return super.getTextureForSide(side, type);
		}
	}

	public void grow(World world, int x, int y, int z, Random random) {
		int type = world.getBlockMetadata(x, y, z) & 3;
		WorldFeature feature = null;
		int dx = 0;
		int dz = 0;
		int isDouble = 0;

		if (type == 1) {
			feature = new SpreadingTreeGenerator(true);
		} else if (type == 2) {
			feature = new OakTreeGenerator(true);
		} else if (type == 3) {//jungle tree
			// look for a 2x2 square of jungle saplings containing this one
			for (dx = 0; dx >= -1; --dx) {
				// dx and dz each try 0 and then -1, so this sapling can be any corner of the
				// square. On a match, dx and dz point to the square's low corner; this sapling at
				// the +x,+z corner gives -1, -1.
				for (dz = 0; dz >= -1; --dz) {
					if (this.isSameTreeType(world, x + dx, y, z + dz, 3) && this.isSameTreeType(world, x + dx + 1, y, z + dz, 3) && this.isSameTreeType(world, x + dx, y, z + dz + 1, 3) && this.isSameTreeType(world, x + dx + 1, y, z + dz + 1, 3)) {
						feature = new BigTreeGenerator(true, 10 + random.nextInt(20), 3, 3);
						isDouble = 1;
						break;
					}
				}
				// The break above only leaves the inner loop, so this check leaves the outer loop
				// before dx is decremented again.
				if (feature != null) {
					break;
				}
			}

			if (feature == null) {//single jungle tree
				// Loops that finish without a match leave dx and dz at -2, so both are reset to
				// grow a single tree at this sapling's own position.
				dz = 0;
				dx = 0;
				feature = new BigBranchingTree(true, 4 + random.nextInt(7), 3, 3, false);
			}
		} else {
			feature = new BigBranchingTree(true);

			// One default sapling in ten uses the alternative generator.
			if (random.nextInt(10) == 0) {
				feature = new BigTreeGenerator2(true);
			}
		}

		// All four saplings of a 2x2 square are cleared, or just this one for a single tree,
		// before the generator runs at the offset position.
		if (isDouble != 0) {
			world.setBlock(x + dx, y, z + dz, 0);
			world.setBlock(x + dx + 1, y, z + dz, 0);
			world.setBlock(x + dx, y, z + dz + 1, 0);
			world.setBlock(x + dx + 1, y, z + dz + 1, 0);
		} else {
			world.setBlock(x, y, z, 0);
		}

		if (!feature.generate(world, random, x + dx, y, z + dz)) {//generate failed
			// The saplings are put back with only the type bits, so bit 8 is lost and growth
			// starts over from the first stage.
			if (isDouble != 0) {//put back saplings
				world.setBlockAndMetadata(x + dx, y, z + dz, this.blockId, type);
				world.setBlockAndMetadata(x + dx + 1, y, z + dz, this.blockId, type);
				world.setBlockAndMetadata(x + dx, y, z + dz + 1, this.blockId, type);
				world.setBlockAndMetadata(x + dx + 1, y, z + dz + 1, this.blockId, type);
			} else {
				world.setBlockAndMetadata(x, y, z, this.blockId, type);
			}
		}
	}

	public boolean isSameTreeType(World world, int x, int y, int z, int meta) {
		// The mask drops bit 8, so saplings in either growth stage count as the same type.
		return world.getBlockId(x, y, z) == this.blockId && (world.getBlockMetadata(x, y, z) & 3) == meta;
	}

	@Override
	public int damageDropped(int meta) {
		return meta & 3;//max 3 meta
	}

	@Override
	public void getSubBlocks(int itemId, CreativeTabs tab, List list) {//get 4 kinds sapling item from creative
		list.add(new ItemStack(itemId, 1, 0));
		list.add(new ItemStack(itemId, 1, 1));
		list.add(new ItemStack(itemId, 1, 2));
		list.add(new ItemStack(itemId, 1, 3));
	}
}
