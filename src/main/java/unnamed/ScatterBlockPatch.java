/*
 * Moves down to the first cell that is neither air nor leaves. It then makes 128 tries to place
 * the configured block and metadata in nearby air cells where that block's canPlaceBlockAt allows
 * it. Always returns true.
 */
package unnamed;

import java.util.Random;

/**
 * ScatterBlockPatch - 散布方块补丁生成器
 * 
 * 在区域内随机放置指定方块
 */
public class ScatterBlockPatch extends WorldFeature {
    private int blockId;
    private int blockMeta;

    /**
     * @param blockId 要放置的方块ID
     * @param blockMeta 要放置的方块元数据
     */
    public ScatterBlockPatch(int blockId, int blockMeta) {
        this.blockId = blockId;
        this.blockMeta = blockMeta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 向下找到地面
        int blockId = 0;
        // Stops at y 0 even if it found only air or leaves.
        while (((blockId = world.getBlockId(x, y, z)) == 0 || blockId == Block.leavesBlock.blockId) && y > 0) {
            y--;
        }

        for (int attempts = 0; attempts < 128; ++attempts) {
            // 随机偏移（+-8方块水平，+-4方块垂直）
            int targetX = x + random.nextInt(8) - random.nextInt(8);
            int targetY = y + random.nextInt(4) - random.nextInt(4);
            int targetZ = z + random.nextInt(8) - random.nextInt(8);

            // 检查能否放置
            if (world.isAirBlock(targetX, targetY, targetZ) && Block.blocksById[this.blockId].canPlaceBlockAt(world, targetX, targetY, targetZ)) {
                world.setBlockAndMetadata(targetX, targetY, targetZ, this.blockId, this.blockMeta);
            }
        }

        return true;
    }
}
