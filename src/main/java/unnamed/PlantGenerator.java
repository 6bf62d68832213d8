/*
 * Places the configured block in a netherrack pocket and runs its updateTick once. The target cell
 * needs netherrack above and must itself be air or netherrack. Of its five other faces (four sides
 * and below), four must be netherrack and one air. Otherwise nothing changes, but true is still
 * returned.
 */
package unnamed;

import java.util.Random;

public class PlantGenerator extends WorldFeature {
	private int plantBlock;

    public PlantGenerator(int plantBlock) {
        this.plantBlock = plantBlock;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (world.getBlockId(x, y + 1, z) != Block.netherrackBlock.blockId) {
            return false;
        }
        if (world.getBlockId(x, y, z) != 0 && world.getBlockId(x, y, z) != Block.netherrackBlock.blockId) {
            return false;
        }
        // The same five faces are counted twice, once for netherrack and once for air.
        int rockCount = 0;
        if (world.getBlockId(x - 1, y, z) == Block.netherrackBlock.blockId) {
            ++rockCount;
        }
        if (world.getBlockId(x + 1, y, z) == Block.netherrackBlock.blockId) {
            ++rockCount;
        }
        if (world.getBlockId(x, y, z - 1) == Block.netherrackBlock.blockId) {
            ++rockCount;
        }
        if (world.getBlockId(x, y, z + 1) == Block.netherrackBlock.blockId) {
            ++rockCount;
        }
        if (world.getBlockId(x, y - 1, z) == Block.netherrackBlock.blockId) {
            ++rockCount;
        }
        int airCount = 0;
        if (world.isAirBlock(x - 1, y, z)) {
            ++airCount;
        }
        if (world.isAirBlock(x + 1, y, z)) {
            ++airCount;
        }
        if (world.isAirBlock(x, y, z - 1)) {
            ++airCount;
        }
        if (world.isAirBlock(x, y, z + 1)) {
            ++airCount;
        }
        if (world.isAirBlock(x, y - 1, z)) {
            ++airCount;
        }
        if (rockCount == 4 && airCount == 1) {
            world.setBlock(x, y, z, this.plantBlock);
            // world.restoringBlocks is true only for the duration of this direct updateTick call
            // on the placed cell, and is cleared straight after it.
            world.restoringBlocks = true;
            Block.blocksById[this.plantBlock].updateTick(world, x, y, z, random);
            world.restoringBlocks = false;
        }
        return true;
    }
}
