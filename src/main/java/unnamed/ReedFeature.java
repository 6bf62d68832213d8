/*
 * Makes 20 attempts around the start point, all at the same y. Each attempt plants a short column
 * of Block.reedsBlock on an air cell that has a horizontal neighbour one level lower with material
 * BlockBehavior.iceType. Always returns true.
 */
package unnamed;

import java.util.Random;

/**
 * ReedFeature - 甘蔗生成器
 * 
 * 在相邻方块下方为指定材质的空气位置生长甘蔗
 */
public class ReedFeature extends WorldFeature {

    public ReedFeature() {
        // 无参数
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 尝试20次生成
        for (int attempt = 0; attempt < 20; ++attempt) {
            // 随机偏移
            int targetX = x + random.nextInt(4) - random.nextInt(4);
            int targetY = y;
            int targetZ = z + random.nextInt(4) - random.nextInt(4);

            // 检查是否为空气方块
            if (world.isAirBlock(targetX, targetY, targetZ)) {
                // 检查四个相邻位置下方的方块材质
                if (world.getMaterial(targetX - 1, targetY - 1, targetZ) == BlockBehavior.iceType || 
                    world.getMaterial(targetX + 1, targetY - 1, targetZ) == BlockBehavior.iceType || 
                    world.getMaterial(targetX, targetY - 1, targetZ - 1) == BlockBehavior.iceType || 
                    world.getMaterial(targetX, targetY - 1, targetZ + 1) == BlockBehavior.iceType) {
                    // 生成2-4个方块高
                    int height = 2 + random.nextInt(random.nextInt(3) + 1);

                    for (int i = 0; i < height; ++i) {
                        // Each level is tested with canPlaceBlockAt on its own, and the loop does
                        // not stop at a level that fails.
                        if (Block.reedsBlock.canPlaceBlockAt(world, targetX, targetY + i, targetZ)) {
                            world.setBlock(targetX, targetY + i, targetZ, Block.reedsBlock.blockId);
                        }
                    }
                }
            }
        }

        return true;
    }
}
