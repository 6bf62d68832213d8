/*
 * Grows a cone-shaped tree whose leaves narrow to a point at the top, with 128 as the height
 * limit. generate checks the height bounds, clear space and grass or dirt ground before it changes
 * anything. It then sets the ground to dirt, draws the leaf layers from the top down and places
 * the trunk last, which replaces only air or leaves. Leaves and logs both get metadata 1.
 */
package unnamed;

import java.util.Random;

/**
 * CylinderTreeGenerator - 圆柱树生成器
 */
public class CylinderTreeGenerator extends WorldFeature {

    public CylinderTreeGenerator() {
        // 无参数
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int treeHeight = random.nextInt(5) + 7;  // 树高7-11
        int branchOffset = treeHeight - random.nextInt(2) - 3;  // 树叶起始高度
        // treeHeight - branchOffset is 3 or 4, so maxRadius runs from 1 to 4 or from 1 to 5. For
        // example, height 9 with offset 5 uses 1 + nextInt(5).
        int maxRadius = 1 + random.nextInt(treeHeight - branchOffset + 1);  // 树叶最大半径

        boolean canPlace = true;

        // 边界检查
        if (y < 1 || y + treeHeight + 1 > 128) {
            return false;
        }

        // 检查空间是否足够
        for (int checkY = y; checkY <= y + 1 + treeHeight && canPlace; ++checkY) {
            // Below branchOffset only the trunk column is checked. From branchOffset up to one
            // above the top, the full maxRadius square is checked, and only air and leaves count
            // as free.
            int radius = 1;

            if (checkY - y < branchOffset) {
                radius = 0;  // 底部无需扩张
            } else {
                radius = maxRadius;  // 树叶部分使用最大半径
            }

            for (int checkX = x - radius; checkX <= x + radius && canPlace; ++checkX) {
                for (int checkZ = z - radius; checkZ <= z + radius && canPlace; ++checkZ) {
                    // Layers out of range block placement. The continue then ends every loop,
                    // since canPlace is in each loop condition.
                    if (checkY < 0 || checkY >= 128) {
                        canPlace = false;
                        continue;
                    }

                    int blockId = world.getBlockId(checkX, checkY, checkZ);

                    if (blockId != 0 && blockId != Block.leavesBlock.blockId) {
                        canPlace = false;
                    }
                }
            }
        }

        if (!canPlace) {
            return false;
        }

        // 检查地面
        int groundBlockId = world.getBlockId(x, y - 1, z);

        if (groundBlockId != Block.grassBlock.blockId && groundBlockId != Block.dirtBlock.blockId) {
            return false;
        }

        if (y >= 128 - treeHeight - 1) {
            return false;
        }

        // 将地面改为泥土
        setBlock(world, x, y - 1, z, Block.dirtBlock.blockId);

        // 生成树叶（从上往下）
        int currentRadius = 0;

        // The radius starts at 0 at the top and grows by 1 per layer up to maxRadius. After the
        // layer at y + branchOffset + 1 it shrinks by 1, narrowing the bottom layer. For example,
        // height 8, offset 5 and radius 3 give radii 0, 1, 2, 1 from y+8 down to y+5.
        for (int currentY = y + treeHeight; currentY >= y + branchOffset; --currentY) {
            // 生成当前层的树叶
            for (int branchX = x - currentRadius; branchX <= x + currentRadius; ++branchX) {
                int dx = branchX - x;

                for (int branchZ = z - currentRadius; branchZ <= z + currentRadius; ++branchZ) {
                    int dz = branchZ - z;

                    // 跳过四个角
                    if (Math.abs(dx) != currentRadius || Math.abs(dz) != currentRadius || currentRadius <= 0) {
                        int blockId = world.getBlockId(branchX, currentY, branchZ);

                        // Leaves go only into cells whose id is not marked in
                        // Block.opaqueCubeLookup.
                        if (!Block.opaqueCubeLookup[blockId]) {
                            setBlockAndMetadata(world, branchX, currentY, branchZ, Block.leavesBlock.blockId, 1);
                        }
                    }
                }
            }

            // 根据高度调整半径
            if (currentRadius >= 1 && currentY == y + branchOffset + 1) {
                --currentRadius;
            } else if (currentRadius < maxRadius) {
                ++currentRadius;
            }
        }

        // 生成树干
        for (int trunkY = 0; trunkY < treeHeight - 1; ++trunkY) {
            int blockId = world.getBlockId(x, y + trunkY, z);

            if (blockId == 0 || blockId == Block.leavesBlock.blockId) {
                setBlockAndMetadata(world, x, y + trunkY, z, Block.logBlock.blockId, 1);
            }
        }


        return true;
    }
}
