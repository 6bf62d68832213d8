/*
 * Fills a stone-walled pocket with the configured block. The cell must have stone above and below
 * and be air or stone itself, and among its four horizontal neighbours exactly three must be stone
 * and one air. After placing the block it runs that block's updateTick once. It returns true
 * whenever the vertical checks pass, whether or not a block was placed.
 */
package unnamed;

import java.util.Random;

/**
 * PlantOnLogFeature - 在石头缝隙中放置方块并立即触发一次更新
 */
public class PlantOnLogFeature extends WorldFeature {
    private int blockIndex;

    /**
     * @param blockId 要生成的方块ID
     */
    public PlantOnLogFeature(int blockId) {
        this.blockIndex = blockId;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 检查上方为石头
        if (world.getBlockId(x, y + 1, z) != Block.stoneBlock.blockId) {
            return false;
        }

        // 检查下方为石头
        if (world.getBlockId(x, y - 1, z) != Block.stoneBlock.blockId) {
            return false;
        }

        // 中心必须为空气或石头
        if (world.getBlockId(x, y, z) != 0 && world.getBlockId(x, y, z) != Block.stoneBlock.blockId) {
            return false;
        }

        int stoneCount = 0;

        // 计算相邻的石头方块数
        if (world.getBlockId(x - 1, y, z) == Block.stoneBlock.blockId) {
            ++stoneCount;
        }

        if (world.getBlockId(x + 1, y, z) == Block.stoneBlock.blockId) {
            ++stoneCount;
        }

        if (world.getBlockId(x, y, z - 1) == Block.stoneBlock.blockId) {
            ++stoneCount;
        }

        if (world.getBlockId(x, y, z + 1) == Block.stoneBlock.blockId) {
            ++stoneCount;
        }

        int airCount = 0;

        // 计算相邻的空气方块数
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

        // 恰好三个石头方块邻接且一个空气时才放置方块
        if (stoneCount == 3 && airCount == 1) {
            world.setBlock(x, y, z, this.blockIndex);
            // The single updateTick call runs with world.restoringBlocks set, and the flag is
            // cleared right after. blocksById[blockIndex] must be non-null.
            world.restoringBlocks = true;
            Block.blocksById[this.blockIndex].updateTick(world, x, y, z, random);
            world.restoringBlocks = false;
        }

        return true;
    }
}
