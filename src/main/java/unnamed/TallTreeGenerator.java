/*
 * Grows a vine-covered tree that can stand in shallow water, with 128 as the height limit.
 * generate first lowers y past any cell below whose material is BlockBehavior.iceType. It then
 * checks the bounds, free space and grass or dirt ground, and only after that writes dirt, leaves,
 * trunk and hanging vines, in that order. The vine pass reads the finished leaves to choose where
 * strands hang, and placeDownwardLine draws each strand.
 */
package unnamed;

import java.util.Random;

/**
 * TallTreeGenerator - 生成树木，可在水中生成，带藤蔓
 * 
 * 高度：5-8格
 */
public class TallTreeGenerator extends WorldFeature {

    public TallTreeGenerator() {
        // 无参数的基类构造函数
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // 随机高度：5-8
        int treeHeight = random.nextInt(4) + 5;

        // 向下越过该材质的方块，找到地面
        while (world.getMaterial(x, y - 1, z) == BlockBehavior.iceType) {
            // The descent has no lower bound of its own; the y < 1 test after it catches a y that
            // ends up too low.
            y--;
        }

        boolean canPlace = true;

        // 高度边界检查
        if (y < 1 || y + treeHeight + 1 > 128) {
            return false;
        }

        // 碰撞检测
        for (int checkY = y; checkY <= y + 1 + treeHeight; ++checkY) {
            // Half-width of the scan square: 0 at the base, 1 through the trunk and 3 for the
            // three top layers, y + treeHeight - 1 through y + treeHeight + 1.
            byte radius = 1;

            if (checkY == y) {
                radius = 0;
            }

            if (checkY >= y + 1 + treeHeight - 2) {
                radius = 3;
            }

            for (int checkX = x - radius; checkX <= x + radius && canPlace; ++checkX) {
                for (int checkZ = z - radius; checkZ <= z + radius && canPlace; ++checkZ) {
                    if (checkY < 0 || checkY >= 128) {
                        canPlace = false;
                        continue;
                    }

                    int blockId = world.getBlockId(checkX, checkY, checkZ);

                    // Air and leaves are always free. Still or flowing water is free only at
                    // height y, the base layer, and any other block blocks placement.
                    if (blockId != 0 && blockId != Block.leavesBlock.blockId) {
                        // 允许在水中生成
                        if (blockId != Block.waterFlowingBlock.blockId && blockId != Block.waterBlock.blockId) {
                            canPlace = false;
                        } else if (checkY > y) {
                            canPlace = false;
                        }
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

        // Together with the earlier bound this keeps the top scan layer below 128.
        if (y >= 128 - treeHeight - 1) {
            return false;
        }

        // 将地面改为泥土
        setBlock(world, x, y - 1, z, Block.dirtBlock.blockId);

        // 生成树叶
        for (int leafY = y - 3 + treeHeight; leafY <= y + treeHeight; ++leafY) {
            int yOffset = leafY - (y + treeHeight);
            // Truncating division gives radii 3, 3, 2 and 2 for yOffset -3, -2, -1 and 0, from
            // bottom to top.
            int radius = 2 - yOffset / 2;

            for (int leafX = x - radius; leafX <= x + radius; ++leafX) {
                int dx = leafX - x;

                for (int leafZ = z - radius; leafZ <= z + radius; ++leafZ) {
                    int dz = leafZ - z;

                    // 随机跳过部分叶子，创建自然效果
                    if (Math.abs(dx) != radius || Math.abs(dz) != radius || random.nextInt(2) != 0 && yOffset != 0) {
                        int blockId = world.getBlockId(leafX, leafY, leafZ);

                        // Leaves go into any cell not marked in Block.opaqueCubeLookup. They are
                        // written with setBlock, so no metadata is given.
                        if (!Block.opaqueCubeLookup[blockId]) {
                            setBlock(world, leafX, leafY, leafZ, Block.leavesBlock.blockId);
                        }
                    }
                }
            }
        }

        // 生成树干
        for (int logY = 0; logY < treeHeight; ++logY) {
            int blockId = world.getBlockId(x, y + logY, z);

            // The trunk is treeHeight logs, up to y + treeHeight - 1. It replaces water anywhere
            // in the column, not just at the base layer that the space check allowed.
            if (blockId == 0 || blockId == Block.leavesBlock.blockId || blockId == Block.waterBlock.blockId || blockId == Block.waterFlowingBlock.blockId) {
                setBlock(world, x, y + logY, z, Block.logBlock.blockId);
            }
        }

        // 装饰：树藤
        for (int vineY = y - 3 + treeHeight; vineY <= y + treeHeight; ++vineY) {
            int yOffset = vineY - (y + treeHeight);
            // Same radii as the leaf pass, so every leaf cell is visited. Each empty side of a
            // leaf starts a strand with chance 1/4.
            int radius = 2 - yOffset / 2;

            for (int vineX = x - radius; vineX <= x + radius; ++vineX) {
                for (int vineZ = z - radius; vineZ <= z + radius; ++vineZ) {
                    if (world.getBlockId(vineX, vineY, vineZ) == Block.leavesBlock.blockId) {
                        if (random.nextInt(4) == 0 && world.getBlockId(vineX - 1, vineY, vineZ) == 0) {
                            placeDownwardLine(world, vineX - 1, vineY, vineZ, 8);
                        }

                        if (random.nextInt(4) == 0 && world.getBlockId(vineX + 1, vineY, vineZ) == 0) {
                            placeDownwardLine(world, vineX + 1, vineY, vineZ, 2);
                        }

                        if (random.nextInt(4) == 0 && world.getBlockId(vineX, vineY, vineZ - 1) == 0) {
                            placeDownwardLine(world, vineX, vineY, vineZ - 1, 1);
                        }

                        if (random.nextInt(4) == 0 && world.getBlockId(vineX, vineY, vineZ + 1) == 0) {
                            placeDownwardLine(world, vineX, vineY, vineZ + 1, 4);
                        }
                    }
                }
            }
        }


        return true;
    }

    private void placeDownwardLine(World world, int x, int y, int z, int direction) {
        setBlockAndMetadata(world, x, y, z, Block.vineBlock.blockId, direction);

        int length = 4;

        while (true) {
            y--;

            // The cell is tested before the count, so at most 4 cells below the start are filled,
            // and the strand ends at the first non-air cell. The start cell is written unchecked
            // because the callers test it first.
            if (world.getBlockId(x, y, z) != 0 || length <= 0) {
                return;
            }

            setBlockAndMetadata(world, x, y, z, Block.vineBlock.blockId, direction);
            --length;
        }
    }
}
