/*
 * Grows a layered tree whose leaf radius rises and falls as it goes down, which gives a stepped
 * crown. generate checks the bounds, free space and grass or dirt ground before writing anything.
 * It then turns the ground to dirt, places leaf layers from the top down and finishes with a trunk
 * that may stop short of the top. Leaves and logs get metadata 1.
 */
package unnamed;

import java.util.Random;

/**
 * SpreadingTreeGenerator - 树木生成器
 * 
 * 树叶从顶部向下逐层扩张
 */
public class SpreadingTreeGenerator extends WorldFeature {

    public SpreadingTreeGenerator(boolean generateNotify) {
        super(generateNotify);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 随机树高度 (6-9格)
        int treeHeight = random.nextInt(4) + 6;
        
        // 树叶开始的高度偏移 (1-2)
        int branchStartY = 1 + random.nextInt(2);
        
        // 树叶高度范围
        int branchHeight = treeHeight - branchStartY;
        
        // 树叶最大半径 (2-3)
        int maxBranchRadius = 2 + random.nextInt(2);

        boolean canPlace = true;

        // 高度边界检查
        if (y < 1 || y + treeHeight + 1 > 256) {
            return false;
        }

        // 碰撞检测
        for (int checkY = y; checkY <= y + 1 + treeHeight && canPlace; ++checkY) {
            int checkRadius = 1;

            // Below branchStartY only the trunk column is checked; from there up, the full
            // maxBranchRadius square is checked.
            if (checkY - y < branchStartY) {
                checkRadius = 0;
            } else {
                checkRadius = maxBranchRadius;
            }

            for (int checkX = x - checkRadius; checkX <= x + checkRadius && canPlace; ++checkX) {
                for (int checkZ = z - checkRadius; checkZ <= z + checkRadius && canPlace; ++checkZ) {
                    if (checkY < 0 || checkY >= 256) {
                        canPlace = false;
                        continue;
                    }

                    int blockId = world.getBlockId(checkX, checkY, checkZ);

                    // 不能覆盖非空气/树叶的方块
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

        // Together with the earlier bound this keeps y + treeHeight + 1 below 256. For example, y
        // 247 with height 8 passes the first test but fails here.
        if (y >= 256 - treeHeight - 1) {
            return false;
        }

        // 生成泥土
        setBlock(world, x, y - 1, z, Block.dirtBlock.blockId);

        // 生成树叶（从上往下）
        int branchRadius = random.nextInt(2);  // 初始半径 0-1
        int branchSize = 1;
        byte nextRadius = 0;

        for (int currentLayer = 0; currentLayer <= branchHeight; ++currentLayer) {
            int currentY = y + treeHeight - currentLayer;

            for (int branchX = x - branchRadius; branchX <= x + branchRadius; ++branchX) {
                int dx = branchX - x;

                for (int branchZ = z - branchRadius; branchZ <= z + branchRadius; ++branchZ) {
                    int dz = branchZ - z;

                    // 跳过四个角
                    if (Math.abs(dx) != branchRadius || Math.abs(dz) != branchRadius || branchRadius <= 0) {
                        int blockId = world.getBlockId(branchX, currentY, branchZ);

                        if (!Block.opaqueCubeLookup[blockId]) {
                            setBlockAndMetadata(world, branchX, currentY, branchZ, Block.leavesBlock.blockId, 1);
                        }
                    }
                }
            }

            // The radius grows by 1 per layer until it reaches branchSize. It then drops back, to
            // 0 the first time and to 1 after that, and branchSize grows by 1 up to
            // maxBranchRadius. Starting at 0 with a maximum of 2, the layers run 0, 1, 0, 1, 2, 1,
            // 2, 1.
            if (branchRadius >= branchSize) {
                branchRadius = nextRadius;
                nextRadius = 1;

                if (++branchSize > maxBranchRadius) {
                    branchSize = maxBranchRadius;
                }
            } else {
                ++branchRadius;
            }
        }

        // 生成树干
        int trunkHeight = random.nextInt(3);

        // The trunk stops 0 to 2 cells short of treeHeight, so the top 1 to 3 leaf layers have no
        // log under their centre. Logs replace only air or leaves.
        for (int trunkY = 0; trunkY < treeHeight - trunkHeight; ++trunkY) {
            int blockId = world.getBlockId(x, y + trunkY, z);

            if (blockId == 0 || blockId == Block.leavesBlock.blockId) {
                setBlockAndMetadata(world, x, y + trunkY, z, Block.logBlock.blockId, 1);
            }
        }


        return true;
    }
}
