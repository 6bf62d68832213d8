/*
 * Grows a tree with a one-block trunk and a small leaf crown on grass or dirt, and can add vines
 * and cocoa. generate checks the height bounds, clear space and the ground before it writes
 * anything. Only then does it turn the ground to dirt and place leaves, the trunk with its side
 * vines, hanging vines and cocoa, in that order. The trunk comes after the leaves and overwrites
 * the leaf cells in the centre column. placeDownwardLine draws each hanging strand.
 */
package unnamed;

import java.util.Random;

/**
 * BigBranchingTree - 树木生成器 - 生成树干和树叶，可选藤蔓和可可豆
 * 
 * 生成逻辑：
 * 1. 随机树高度 (baseHeight + 随机0-2)
 * 2. 检查周围是否有足够空间
 * 3. 如果地面下方是草/泥土，生成树干和树叶
 */
public class BigBranchingTree extends WorldFeature
{
    /**
     * When false, generate places no trunk vines, no hanging vines and no cocoa.
     */
    private final boolean addVines;
    /**
     * Minimum height; generate adds 0 to 2, so a base of 4 gives trunks of 4 to 6 logs.
     */
    private final int baseHeight;
    /**
     * Metadata written with every leaf block; trunkMeta plays the same role for logs.
     */
    private final int leafMeta;
    private final int trunkMeta;

    public BigBranchingTree(boolean notify) {
        // Defaults: base height 4, metadata 0 for leaves and logs, and no vines, which also rules
        // out cocoa.
        this(notify, 4, 0, 0, false);
    }

    public BigBranchingTree(boolean notify, int baseHeight, int trunkMeta, int leafMeta, boolean addVines) {
        super(notify);
        this.baseHeight = baseHeight;
        this.trunkMeta = trunkMeta;
        this.leafMeta = leafMeta;
        this.addVines = addVines;
    }

    @Override
    public boolean generate(World world, Random rand, int start_x, int start_y, int start_z) {
        // 随机树高度 (baseHeight + 0-2)
        int treeHeight = baseHeight + rand.nextInt(3);
        boolean flag = true;

        // Rejects a base below 1 and a crown reaching past 256. With treeHeight 5, start_y 250
        // passes here because 250 + 5 + 1 equals 256 exactly.
        if (start_y < 1 || start_y + treeHeight + 1 > 256) {
            return false;
        }

        // 检查树周围高度是否存在无法放置树木的方块
        for (int checkY = start_y; checkY <= start_y + 1 + treeHeight; ++checkY) {
            // Half-width of the scan square: 0 at the base cell, 1 through the trunk and 2 for the
            // three top layers, start_y + treeHeight - 1 through start_y + treeHeight + 1.
            byte radius = 1;

            if (checkY == start_y) {
                radius = 0;
            }

            if (checkY >= start_y + 1 + treeHeight - 2) {
                radius = 2;
            }

            // Once flag is false the inner loops stop, but the outer y loop keeps running its
            // remaining passes without checking anything.
            for (int checkX = start_x - radius; checkX <= start_x + radius && flag; ++checkX) {
                for (int checkZ = start_z - radius; checkZ <= start_z + radius && flag; ++checkZ) {
                    if (checkY >= 0 && checkY < 256) {
                        int blockId = world.getBlockId(checkX, checkY, checkZ);

                        // 除了空气、树叶、草地、泥土、原木以外都是阻塞
                        if (blockId != 0 && blockId != Block.leavesBlock.blockId && blockId != Block.grassBlock.blockId && blockId != Block.dirtBlock.blockId && blockId != Block.logBlock.blockId) {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                }
            }
        }

        if (!flag) {
            return false;
        }

        int groundBlockId = world.getBlockId(start_x, start_y - 1, start_z);

        // 检查地面是否为草或泥土
        if ((groundBlockId != Block.grassBlock.blockId && groundBlockId != Block.dirtBlock.blockId) || start_y >= 256 - treeHeight - 1) {
            return false;
        }

        // 将地面转换为泥土（如果是草）
        setBlock(world, start_x, start_y - 1, start_z, Block.dirtBlock.blockId);
        int topLayers = 3;
        byte radiusBase = 0;

        // 生成树叶
        for (int leafY = start_y - topLayers + treeHeight; leafY <= start_y + treeHeight; ++leafY) {
            int yOffset = leafY - (start_y + treeHeight);
            // Java division truncates toward zero, so yOffset -3, -2, -1 and 0 give radii 2, 2, 1
            // and 1 from bottom to top.
            int radius = radiusBase + 1 - yOffset / 2;

            for (int leafX = start_x - radius; leafX <= start_x + radius; ++leafX) {
                int dx = leafX - start_x;

                for (int leafZ = start_z - radius; leafZ <= start_z + radius; ++leafZ) {
                    int dz = leafZ - start_z;

                    // 随机跳过边缘树叶，创造不规则形状
                    if (Math.abs(dx) != radius || Math.abs(dz) != radius || rand.nextInt(2) != 0 && yOffset != 0) {
                        if (world.isAirBlock(leafX, leafY, leafZ)) {
                            setBlockAndMetadata(world, leafX, leafY, leafZ, Block.leavesBlock.blockId, leafMeta);
                        }
                    }
                }
            }
        }

        // 生成树干
        for (int logY = 0; logY < treeHeight; ++logY) {
            // Logs fill start_y to start_y + treeHeight - 1, one below the top leaf layer. They
            // replace only air or leaves, so the crown's centre column becomes log.
            int blockId = world.getBlockId(start_x, start_y + logY, start_z);

            if (blockId == 0 || blockId == Block.leavesBlock.blockId) {
                setBlockAndMetadata(world, start_x, start_y + logY, start_z, Block.logBlock.blockId, trunkMeta);

                // 如果addVines=true，在树干周围随机放置藤蔓
                if (addVines && logY > 0) {
                    if (rand.nextInt(3) > 0 && world.isAirBlock(start_x - 1, start_y + logY, start_z)) {
                        setBlockAndMetadata(world, start_x - 1, start_y + logY, start_z, Block.vineBlock.blockId, 8);
                    }

                    if (rand.nextInt(3) > 0 && world.isAirBlock(start_x + 1, start_y + logY, start_z)) {
                        setBlockAndMetadata(world, start_x + 1, start_y + logY, start_z, Block.vineBlock.blockId, 2);
                    }

                    if (rand.nextInt(3) > 0 && world.isAirBlock(start_x, start_y + logY, start_z - 1)) {
                        setBlockAndMetadata(world, start_x, start_y + logY, start_z - 1, Block.vineBlock.blockId, 1);
                    }

                    if (rand.nextInt(3) > 0 && world.isAirBlock(start_x, start_y + logY, start_z + 1)) {
                        setBlockAndMetadata(world, start_x, start_y + logY, start_z + 1, Block.vineBlock.blockId, 4);
                    }
                }
            }
        }

        if (addVines) {
            for (int vineY = start_y - 3 + treeHeight; vineY <= start_y + treeHeight; ++vineY) {
                int yOffset = vineY - (start_y + treeHeight);
                // Radii come out as 3, 3, 2 and 2 from bottom to top, one wider than the leaf
                // radii, so every leaf cell and its edge are scanned.
                int radius = 2 - yOffset / 2;

                for (int vineX = start_x - radius; vineX <= start_x + radius; ++vineX) {
                    for (int vineZ = start_z - radius; vineZ <= start_z + radius; ++vineZ) {
                        if (world.getBlockId(vineX, vineY, vineZ) == Block.leavesBlock.blockId) {
                            // Each side of a leaf whose neighbour has id 0 starts a strand with
                            // chance 1/4. The last argument is the vine metadata used for that
                            // side.
                            if (rand.nextInt(4) == 0 && world.getBlockId(vineX - 1, vineY, vineZ) == 0) {
                                placeDownwardLine(world, vineX - 1, vineY, vineZ, 8);
                            }

                            if (rand.nextInt(4) == 0 && world.getBlockId(vineX + 1, vineY, vineZ) == 0) {
                                placeDownwardLine(world, vineX + 1, vineY, vineZ, 2);
                            }

                            if (rand.nextInt(4) == 0 && world.getBlockId(vineX, vineY, vineZ - 1) == 0) {
                                placeDownwardLine(world, vineX, vineY, vineZ - 1, 1);
                            }

                            if (rand.nextInt(4) == 0 && world.getBlockId(vineX, vineY, vineZ + 1) == 0) {
                                placeDownwardLine(world, vineX, vineY, vineZ + 1, 4);
                            }
                        }
                    }
                }
            }

            // 随机在树干四周放置可可豆
            if (rand.nextInt(5) == 0 && treeHeight > 5) {
                for (int layer = 0; layer < 2; ++layer) {
                    for (int side = 0; side < 4; ++side) {
                        // Two layers, start_y + treeHeight - 5 and the one above it. Each side
                        // gets cocoa with chance 1/4 on the lower layer and 1/3 on the upper.
                        if (rand.nextInt(4 - layer) == 0) {
                            int stage = rand.nextInt(3);
                            // Metadata puts the stage (0 to 2) above the side index (0 to 3). For
                            // example, stage 2 and side 1 give 2 << 2 | 1 = 9.
                            setBlockAndMetadata(world, start_x + Direction.offsetX[Direction.opposite[side]], start_y + treeHeight - 5 + layer, start_z + Direction.offsetZ[Direction.opposite[side]], Block.cocoaBlock.blockId, stage << 2 | side);
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * 放置藤蔓并向下延伸，最多再放置4个
     */
    private void placeDownwardLine(World worldIn, int x, int y, int z, int patternId) {
        // The start cell is written without a check; the callers in this file have already
        // confirmed that it has id 0.
        setBlockAndMetadata(worldIn, x, y, z, Block.vineBlock.blockId, patternId);

        // --y runs before the count test, so each pass looks one cell lower. The loop stops at the
        // first non-air cell or after 4 extra vines, so a strand is at most 5 long.
        for (int remaining = 4; worldIn.getBlockId(x, --y, z) == 0 && remaining > 0; --remaining) {
            setBlockAndMetadata(worldIn, x, y, z, Block.vineBlock.blockId, patternId);
        }
    }
}
