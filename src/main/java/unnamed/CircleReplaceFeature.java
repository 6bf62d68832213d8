/*
 * Replaces dirt and grass with a configured block inside a random disc five layers tall, from y -
 * 2 to y + 2. It runs only when the centre cell's material is BlockBehavior.iceType.
 */
package unnamed;

import java.util.Random;

/**
 * CircleReplaceFeature - 圆形方块替换
 * 
 * 在中心周围的圆形区域内，把泥土和草块替换为其他方块
 */
public class CircleReplaceFeature extends WorldFeature {
    private int replaceBlockId;
    private int maxRadius;

    /**
     * @param maxRadius 最大替换半径
     * @param replaceBlockId 替换为的方块ID
     */
    public CircleReplaceFeature(int maxRadius, int replaceBlockId) {
        this.replaceBlockId = replaceBlockId;
        this.maxRadius = maxRadius;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 仅当中心方块材质为 iceType 时才继续
        if (world.getMaterial(x, y, z) != BlockBehavior.iceType) {
            return false;
        }

        // 随机半径 (2 到 maxRadius-1)
        int radius = random.nextInt(maxRadius - 2) + 2;
        int yRange = 2;  // 垂直范围 +-2

        // 圆形范围扫描
        for (int blockX = x - radius; blockX <= x + radius; ++blockX) {
            for (int blockZ = z - radius; blockZ <= z + radius; ++blockZ) {
                int distX = blockX - x;
                int distZ = blockZ - z;

                // 检查是否在圆内
                if (distX * distX + distZ * distZ <= radius * radius) {
                    for (int blockY = y - yRange; blockY <= y + yRange; ++blockY) {
                        int blockId = world.getBlockId(blockX, blockY, blockZ);

                        // 替换泥土和草块
                        if (blockId == Block.dirtBlock.blockId || blockId == Block.grassBlock.blockId) {
                            // Goes straight through world.setBlock; blocks that are neither dirt
                            // nor grass are left as they are.
                            world.setBlock(blockX, blockY, blockZ, this.replaceBlockId);
                        }
                    }
                }
            }
        }

        return true;
    }
}
