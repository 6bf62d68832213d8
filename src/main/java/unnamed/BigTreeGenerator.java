/*
 * Grows a large tree into the world, with a 2x2 trunk, a round crown and side branches, but only
 * after checking that the space is free. generate picks a trunk length and scans the volume around
 * the origin for anything other than air, leaves, grass, dirt, logs or saplings. It gives up if
 * such a block is found or the tree would leave heights 1 to 256. It then turns the ground under
 * the trunk to dirt, lays the crown and branch leaf clusters through placeLeaves, places the
 * branch logs, and fills the trunk last with logs and random vines.
 */
package unnamed;

import java.util.Random;

public class BigTreeGenerator extends WorldFeature {
	/**
	 * Minimum trunk length; generate adds 0 to 2 to it.
	 */
	private final int baseHeight;
    /**
     * Metadata values passed to setBlockAndMetadata for every log and every leaves block this
     * generator places.
     */
    private final int logMeta;
    private final int leavesMeta;

    public BigTreeGenerator(boolean doNotify, int baseHeight, int logMeta, int leavesMeta) {
        super(doNotify);
        this.baseHeight = baseHeight;
        this.logMeta = logMeta;
        this.leavesMeta = leavesMeta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        // Trunk length is baseHeight to baseHeight + 2; with baseHeight 10 it is 10, 11 or 12, and
        // the clearance scan then covers heights y to at most y + 13.
        int trunkLength = random.nextInt(3) + this.baseHeight;
        boolean canGrow = true;
        // Rejects a base at height 0 or below, and any tree whose top scan layer, y + trunkLength
        // + 1, would pass 256.
        if (y < 1 || y + trunkLength + 1 > 256) {
            return false;
        }
        // Each layer from the base to one above the trunk is scanned in a square of radius 1 at
        // the base and radius 2 above it. The canGrow test in both inner loop conditions stops the
        // scan at the first blocking cell.
        for (int i = y; i <= y + 1 + trunkLength; ++i) {
            int radius = 2;
            if (i == y) {
                radius = 1;
            }
            if (i >= y + 1 + trunkLength - 2) {
                radius = 2;
            }
            for (int j = x - radius; j <= x + radius && canGrow; ++j) {
                for (int k = z - radius; k <= z + radius && canGrow; ++k) {
                    if (i >= 0 && i < 256) {
                        int blockId = world.getBlockId(j, i, k);
                        // Air, leaves, grass, dirt, logs and saplings do not block growth; any
                        // other block ends the scan with canGrow false.
                        if (blockId == 0 || blockId == Block.leavesBlock.blockId || blockId == Block.grassBlock.blockId || blockId == Block.dirtBlock.blockId || blockId == Block.logBlock.blockId || blockId == Block.saplingBlock.blockId) continue;
                        canGrow = false;
                        continue;
                    }
                    // A layer outside 0 to 255 counts as blocked.
                    canGrow = false;
                }
            }
        }
        if (!canGrow) {
            return false;
        }
        int groundId = world.getBlockId(x, y - 1, z);
        // The tree needs grass or dirt below it. This height test is stricter than the first one:
        // it also rejects y equal to 255 - trunkLength, which the first check let through.
        if ((groundId == Block.grassBlock.blockId || groundId == Block.dirtBlock.blockId) && y < 256 - trunkLength - 1) {
            // The four cells under the 2x2 trunk become dirt, whatever they held before.
            world.setBlock(x, y - 1, z, Block.dirtBlock.blockId);
            world.setBlock(x + 1, y - 1, z, Block.dirtBlock.blockId);
            world.setBlock(x, y - 1, z + 1, Block.dirtBlock.blockId);
            world.setBlock(x + 1, y - 1, z + 1, Block.dirtBlock.blockId);
            this.placeLeaves(world, x, z, y + trunkLength, 2, random);
            // The first branch sits 2 to 5 below the trunk top, and each later one 2 to 5 lower,
            // until the branches reach the lower half. With trunkLength 12, the first is at y + 7
            // to y + 10 and the loop ends at y + 6 or below.
            int branchY = y + trunkLength - 2 - random.nextInt(4);
            while (branchY > y + trunkLength / 2) {
                // A random horizontal angle from 0 to 2π, shared by this branch's leaf cluster and
                // its logs.
                float f = random.nextFloat() * (float)Math.PI * 2.0f;
                // A leaf cluster 4 blocks out along angle f.
                int clusterX = x + (int)(0.5f + MathHelper.cos(f) * 4.0f);
                int clusterZ = z + (int)(0.5f + MathHelper.sin(f) * 4.0f);
                // Radius 0 gives the cluster leaf layers of radius 3, 2 and 1, ending at branchY.
                this.placeLeaves(world, clusterX, clusterZ, branchY, 0, random);
                // Five logs run out along the same angle and rise on every second step, at heights
                // branchY - 3, - 3, - 2, - 2 and - 1. At i = 0 the offset is (int) 1.5 = 1 on both
                // axes, so the branch starts inside the trunk at (x + 1, z + 1).
                for (int i = 0; i < 5; ++i) {
                	int logX = x + (int)(1.5f + MathHelper.cos(f) * (float)i);
                	int logY = branchY - 3 + i / 2;
                	int logZ = z + (int)(1.5f + MathHelper.sin(f) * (float)i);
                    this.setBlockAndMetadata(world, logX, logY, logZ, Block.logBlock.blockId, this.logMeta);
                }
                branchY -= 2 + random.nextInt(4);
            }
            // The trunk is placed after all the leaves so it can replace leaves the crown and
            // clusters put in its cells. Each of the four trunk cells takes a log only if it holds
            // air or leaves.
            for (int i = 0; i < trunkLength; ++i) {
                int blockId = world.getBlockId(x, y + i, z);
                if (blockId == 0 || blockId == Block.leavesBlock.blockId) {
                    this.setBlockAndMetadata(world, x, y + i, z, Block.logBlock.blockId, this.logMeta);
                    // No vines on the bottom layer. From the second layer up, each outward face
                    // gets a vine with chance 2 in 3 if that cell is air, using metadata 8 on the
                    // -x side, 1 on -z, 2 on +x and 4 on +z.
                    if (i > 0) {
                        if (random.nextInt(3) > 0 && world.isAirBlock(x - 1, y + i, z)) {
                            this.setBlockAndMetadata(world, x - 1, y + i, z, Block.vineBlock.blockId, 8);
                        }
                        if (random.nextInt(3) > 0 && world.isAirBlock(x, y + i, z - 1)) {
                            this.setBlockAndMetadata(world, x, y + i, z - 1, Block.vineBlock.blockId, 1);
                        }
                    }
                }
                // Only the (x, z) column reaches the full trunk length; the other three columns
                // stop one layer short, so the trunk top is a single log.
                if (i >= trunkLength - 1) continue;
                if ((blockId = world.getBlockId(x + 1, y + i, z)) == 0 || blockId == Block.leavesBlock.blockId) {
                    this.setBlockAndMetadata(world, x + 1, y + i, z, Block.logBlock.blockId, this.logMeta);
                    if (i > 0) {
                        if (random.nextInt(3) > 0 && world.isAirBlock(x + 2, y + i, z)) {
                            this.setBlockAndMetadata(world, x + 2, y + i, z, Block.vineBlock.blockId, 2);
                        }
                        if (random.nextInt(3) > 0 && world.isAirBlock(x + 1, y + i, z - 1)) {
                            this.setBlockAndMetadata(world, x + 1, y + i, z - 1, Block.vineBlock.blockId, 1);
                        }
                    }
                }
                if ((blockId = world.getBlockId(x + 1, y + i, z + 1)) == 0 || blockId == Block.leavesBlock.blockId) {
                    this.setBlockAndMetadata(world, x + 1, y + i, z + 1, Block.logBlock.blockId, this.logMeta);
                    if (i > 0) {
                        if (random.nextInt(3) > 0 && world.isAirBlock(x + 2, y + i, z + 1)) {
                            this.setBlockAndMetadata(world, x + 2, y + i, z + 1, Block.vineBlock.blockId, 2);
                        }
                        if (random.nextInt(3) > 0 && world.isAirBlock(x + 1, y + i, z + 2)) {
                            this.setBlockAndMetadata(world, x + 1, y + i, z + 2, Block.vineBlock.blockId, 4);
                        }
                    }
                }
                // For the (x, z + 1) cell the test is inverted: continue skips both its log and
                // its vines when the cell is neither air nor leaves.
                if ((blockId = world.getBlockId(x, y + i, z + 1)) != 0 && blockId != Block.leavesBlock.blockId) continue;
                this.setBlockAndMetadata(world, x, y + i, z + 1, Block.logBlock.blockId, this.logMeta);
                if (i <= 0) continue;
                if (random.nextInt(3) > 0 && world.isAirBlock(x - 1, y + i, z + 1)) {
                    this.setBlockAndMetadata(world, x - 1, y + i, z + 1, Block.vineBlock.blockId, 8);
                }
                if (random.nextInt(3) <= 0 || !world.isAirBlock(x, y + i, z + 2)) continue;
                this.setBlockAndMetadata(world, x, y + i, z + 2, Block.vineBlock.blockId, 4);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Lays three leaf layers ending at bottomY.
     * Layer radius shrinks upward as radius + 3, + 2, + 1, so radius 2 gives 5, 4, 3.
     */
    private void placeLeaves(World world, int x, int z, int bottomY, int radius, Random random) {
        for (int i = bottomY - 2; i <= bottomY; ++i) {
            int layerRadius = radius + 1 - (i - bottomY);
            // The square extends one extra cell on the + side of each axis, so each layer is
            // centred on the 2x2 trunk rather than on (x, z).
            for (int j = x - layerRadius; j <= x + layerRadius + 1; ++j) {
                int dx = j - x;
                for (int k = z - layerRadius; k <= z + layerRadius + 1; ++k) {
                    int dz = k - z;
                    // Cells with both dx and dz negative must lie within layerRadius; every other
                    // cell may reach layerRadius + 1, and cells with dx ≤ 0 and dz ≤ 0 where one
                    // is zero always pass. With layerRadius 3, (-3, -1) gives 10 > 9 and is left
                    // out, while (-3, 2) gives 13 ≤ 16 and is kept.
                    if (dx >= 0 || dz >= 0 || dx * dx + dz * dz <= layerRadius * layerRadius) {
                        if (dx <= 0 && dz <= 0 || dx * dx + dz * dz <= (layerRadius + 1) * (layerRadius + 1)) {
                            // Cells beyond layerRadius - 1 from the centre are dropped with chance
                            // 1 in 4, which roughens the outline.
                            if (random.nextInt(4) == 0 && dx * dx + dz * dz > (layerRadius - 1) * (layerRadius - 1)) continue;
                            // Opaque blocks keep their place; any other block, including air,
                            // becomes leaves.
                            if (!Block.opaqueCubeLookup[world.getBlockId(j, i, k)]) {
                                this.setBlockAndMetadata(world, j, i, k, Block.leavesBlock.blockId, this.leavesMeta);
                                continue;
                            }
                            continue;
                        }
                        continue;
                    }
                }
            }
        }
    }
}
