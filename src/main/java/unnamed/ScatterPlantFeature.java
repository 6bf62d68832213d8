/*
 * Makes 64 tries to place pumpkin blocks in air cells above grass near the start point, each with
 * random metadata from 0 to 3. Always returns true.
 */
package unnamed;

import java.util.Random;

/**
 * ScatterPlantFeature - 散落植物生成器
 * 随机区间内生成南瓜+生成随机朝向
 * 
 * 生成逻辑：
 * 1. 64次尝试
 * 2. 随机位置：x+-8, y+-4, z+-8
 * 3. 检查是否为空气 + 下方是草 + 南瓜可停留
 * 4. 生成南瓜 + 随机方向(0-3)
 */
public class ScatterPlantFeature extends WorldFeature {

    public ScatterPlantFeature() {
        // 无参数构造函数
    }

    @Override
    public boolean generate(World world, Random rand, int start_x, int start_y, int start_z) {
        for (int i = 0; i < 64; ++i) {
            // 随机偏移：+-8, +-4, +-8
            int pos_x = start_x + rand.nextInt(8) - rand.nextInt(8);
            int pos_y = start_y + rand.nextInt(4) - rand.nextInt(4);
            int pos_z = start_z + rand.nextInt(8) - rand.nextInt(8);

            // 检查是否可放置：空气 + 下方是草 + pumpkinBlock可停留
            if (world.isAirBlock(pos_x, pos_y, pos_z) && world.getBlockId(pos_x, pos_y - 1, pos_z) == Block.grassBlock.blockId && Block.pumpkinBlock.canPlaceAt(world, pos_x, pos_y, pos_z)) {
                // 设置方块：pumpkinBlock + 随机方向(0-3)
                world.setBlockAndMetadata(pos_x, pos_y, pos_z, Block.pumpkinBlock.blockId, rand.nextInt(4));
            }
        }

        return true;
    }
}
