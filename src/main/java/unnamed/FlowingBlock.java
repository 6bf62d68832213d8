/*
 * A spreading liquid whose metadata is its depth: 0 is a source, 1 to 7 get shallower outward, and
 * 8 or more is liquid fed from above. On each scheduled tick, updateTick recomputes the depth from
 * the four horizontal neighbors and the block above. It removes the block when the depth drops
 * below zero and swaps in the still variant when nothing changes. It then flows down if it can, or
 * else sideways toward the nearest drop that getFlowDirections and getSlopeDistance find. The
 * fields sourceCount, flowDistances and optimalFlowDirections are per-instance scratch state,
 * overwritten on each tick.
 */
package unnamed;

import java.util.Random;

public class FlowingBlock extends AbstractBlock {

    /**
     * This counts neighboring sources (depth 0) seen by calculateFlow, and it is reset before each
     * recalculation in updateTick.
     */
    int sourceCount = 0;
    /**
     * getFlowDirections returns this array itself, so its contents change on the next call.
     */
    boolean[] optimalFlowDirections = new boolean[4];
    /**
     * Indices are 0 for -x, 1 for +x, 2 for -z and 3 for +z, and 1000 means no drop was found that
     * way.
     */
    int[] flowDistances = new int[4];

    protected FlowingBlock(int id, BlockBehavior material) {
        super(id, material);
    }

    // Swaps this block for its still variant (id + 1).
    private void placeStill(World world, int x, int y, int z) {
        int l = world.getBlockMetadata(x, y, z);
        world.setBlockAndMetadata(x, y, z, this.blockId + 1, l);
        world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
    }

    @Override
    public boolean isPassable(BlockAccess world, int x, int y, int z) {
        return blockMaterial != BlockBehavior.waterType;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        int depth = getFlowDepth(world, x, y, z);
        int flowStep = 1;
        // With a step of 2, a source spreads at depths 2, 4 and 6 and then stops, since 6 + 2
        // reaches 8.
        if (blockMaterial == BlockBehavior.waterType && !world.provider.hasCeiling) {
            flowStep = 2;
        }

        boolean isDestroy = true;

        if (depth > 0) {
            int minDepth = -100;
            sourceCount = 0;

            // The chained calls fold the four horizontal neighbors into their smallest
            // non-negative depth. The starting value of -100 means none has been found yet, and
            // falling neighbors count as 0.
            int neighborDepth = calculateFlow(world, x, y, z + 1, calculateFlow(world, x, y, z - 1, calculateFlow(world, x + 1, y, z, calculateFlow(world, x - 1, y, z, minDepth))));
            int newDepth = neighborDepth + flowStep;

            // For example, a shallowest neighbor of 6 with a step of 2 gives 8, which is too far,
            // so -1 marks the block to drain. Having no liquid neighbor also gives -1.
            if (newDepth >= 8 || neighborDepth < 0) {
                newDepth = -1;
            }

            // Liquid above makes this block falling: 3 above gives 11, and a falling 9 above stays
            // 9.
            if (getFlowDepth(world, x, y + 1, z) >= 0) {
                int aboveDepth = getFlowDepth(world, x, y + 1, z);
                if (aboveDepth >= 8) {
                    newDepth = aboveDepth;
                } else {
                    newDepth = aboveDepth + 8;
                }
            }

            // For iceType, two or more adjacent sources create a new source if the block below is
            // opaque or is a source of the same material.
            if (sourceCount >= 2 && blockMaterial == BlockBehavior.iceType) {
                if (world.getMaterial(x, y - 1, z).isOpaque()) {
                    newDepth = 0;
                } else if (world.getMaterial(x, y - 1, z) == this.blockMaterial && world.getBlockMetadata(x, y - 1, z) == 0) {
                    newDepth = 0;
                }
            }

            // For waterType, a deepening within 0 to 7 is skipped three times in four. isDestroy =
            // false then leaves the block unchanged instead of turning it still.
            if (blockMaterial == BlockBehavior.waterType && depth < 8 && newDepth < 8 && newDepth > depth && random.nextInt(4) != 0) {
                newDepth = depth;
                isDestroy = false;
            }

            if (newDepth == depth) {
                if (isDestroy) {
                    placeStill(world, x, y, z);
                }
            } else {
                depth = newDepth;
                if (depth < 0) {
                    // A negative depth turns the block into air. Otherwise the new depth is
                    // stored, the tick is rescheduled and neighbors are notified.
                    world.setBlock(x, y, z, 0);
                } else {
                    world.setBlockMetadata(x, y, z, depth);
                    world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
                    world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
                }
            }
        } else {
            placeStill(world, x, y, z);
        }

        // Flowing down takes priority over spreading sideways.
        if (canFlowInto(world, x, y - 1, z)) {
            // WaterType falling onto iceType turns the target into stone, plays the fizz effect
            // and stops.
            if (blockMaterial == BlockBehavior.waterType && world.getMaterial(x, y - 1, z) == BlockBehavior.iceType) {
                world.setBlock(x, y - 1, z, Block.stoneBlock.blockId);
                playFizzEffect(world, x, y - 1, z);
                return;
            }

            // The block below gets a falling depth, so a depth of 3 passes down 11.
            if (depth >= 8) {
                flowInto(world, x, y - 1, z, depth);
            } else {
                flowInto(world, x, y - 1, z, depth + 8);
            }
        } else if (depth >= 0 && (depth == 0 || isBlocked(world, x, y - 1, z))) {
            boolean[] directions = getFlowDirections(world, x, y, z);

            int spreadDepth = depth + flowStep;

            // Falling liquid spreads at depth 1. For a non-falling depth of 6 with a step of 2,
            // the spread depth is 8 and nothing spreads.
            if (depth >= 8) {
                spreadDepth = 1;
            }

            if (spreadDepth >= 8) {
                return;
            }

            if (directions[0]) {
                flowInto(world, x - 1, y, z, spreadDepth);
            }

            if (directions[1]) {
                flowInto(world, x + 1, y, z, spreadDepth);
            }

            if (directions[2]) {
                flowInto(world, x, y, z - 1, spreadDepth);
            }

            if (directions[3]) {
                flowInto(world, x, y, z + 1, spreadDepth);
            }
        }
    }

    /**
     * For an occupied target, waterType only plays a fizz effect, and other materials drop the old
     * block as an item. In both cases the target then becomes this block at the given depth.
     */
    private void flowInto(World world, int x, int y, int z, int depth) {
        if (canFlowInto(world, x, y, z)) {
            int id = world.getBlockId(x, y, z);
            if (id > 0) {
                if (this.blockMaterial == BlockBehavior.waterType) {
                    playFizzEffect(world, x, y, z);
                } else {
                    Block.blocksById[id].dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                }
            }
            world.setBlockAndMetadata(x, y, z, this.blockId, depth);
        }
    }

    // Searches sideways (up to four steps, never turning back) for the nearest spot where the liquid can drop down.
    private int getSlopeDistance(World world, int x, int y, int z, int distance, int fromDirection) {
        int minDistance = 1000;

        for (int direction = 0; direction < 4; ++direction) {
            // This skips the direction pointing back where the search came from, since 0/1 and 2/3
            // are opposite pairs.
            if (direction == 0 && fromDirection == 1 || direction == 1 && fromDirection == 0 || direction == 2 && fromDirection == 3 || direction == 3 && fromDirection == 2) {
                continue;
            }

            int checkX = x;
            int checkY = y;
            int checkZ = z;

            if (direction == 0) {
                checkX = x - 1;
            }

            if (direction == 1) {
                ++checkX;
            }

            if (direction == 2) {
                checkZ = z - 1;
            }

            if (direction == 3) {
                ++checkZ;
            }

            // A neighbor can be passed when it is not blocked and is not a source of this same
            // liquid. If the block below it is open, the current distance returns at once.
            if (!isBlocked(world, checkX, checkY, checkZ) && (world.getMaterial(checkX, checkY, checkZ) != this.blockMaterial || world.getBlockMetadata(checkX, checkY, checkZ) != 0)) {
                if (!isBlocked(world, checkX, checkY - 1, checkZ)) {
                    return distance;
                }

                // The search recurses while the distance is below 4, keeping the minimum, and
                // returns 1000 when no drop is found.
                if (distance < 4) {
                    int slope = getSlopeDistance(world, checkX, checkY, checkZ, distance + 1, direction);
                    if (slope < minDistance) {
                        minDistance = slope;
                    }
                }
            }
        }

        return minDistance;
    }

    private boolean[] getFlowDirections(World world, int x, int y, int z) {
        for (int direction = 0; direction < 4; ++direction) {
            this.flowDistances[direction] = 1000;
            int checkX = x;
            int checkY = y;
            int checkZ = z;

            if (direction == 0) {
                checkX = x - 1;
            }

            if (direction == 1) {
                ++checkX;
            }

            if (direction == 2) {
                checkZ = z - 1;
            }

            if (direction == 3) {
                ++checkZ;
            }

            if (!isBlocked(world, checkX, checkY, checkZ) && (world.getMaterial(checkX, checkY, checkZ) != this.blockMaterial || world.getBlockMetadata(checkX, checkY, checkZ) != 0)) {
                if (isBlocked(world, checkX, checkY - 1, checkZ)) {
                    // A neighbor that is open below scores 0; otherwise it scores its slope
                    // distance starting from 1. Blocked neighbors and same-liquid sources stay at
                    // 1000.
                    this.flowDistances[direction] = getSlopeDistance(world, checkX, checkY, checkZ, 1, direction);
                } else {
                    this.flowDistances[direction] = 0;
                }
            }
        }

        int minDistance = this.flowDistances[0];

        for (int direction = 1; direction < 4; ++direction) {
            if (this.flowDistances[direction] < minDistance) {
                minDistance = this.flowDistances[direction];
            }
        }

        // Every direction that ties the minimum is marked, so the flow can split. If all four are
        // 1000, all are marked, and flowInto still refuses blocked targets.
        for (int direction = 0; direction < 4; ++direction) {
            this.optimalFlowDirections[direction] = this.flowDistances[direction] == minDistance;
        }

        return this.optimalFlowDirections;
    }

    private boolean isBlocked(World world, int x, int y, int z) {
        int id = world.getBlockId(x, y, z);
        // Doors, standing signs, ladders and reeds are always blocked, and air never is. Any other
        // block is blocked when its material is slimeType or a full cube.
        if (id != Block.woodDoorBlock.blockId && id != Block.ironDoorBlock.blockId && id != Block.signStandingBlock.blockId && id != Block.ladderBlock.blockId && id != Block.reedsBlock.blockId) {
            if (id == 0) {
                return false;
            }
            BlockBehavior material = Block.blocksById[id].blockMaterial;
            if (material == BlockBehavior.slimeType) {
                return true;
            }
            if (material.isFullCube()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * This returns the smaller of currentMin and this position's depth, treating a negative
     * currentMin as no value yet. For example, -100 with a depth of 5 gives 5, and then a depth of
     * 3 gives 3. Only true sources add to sourceCount, while falling depths are read as 0.
     */
    protected int calculateFlow(World world, int x, int y, int z, int currentMin) {
        int depth = getFlowDepth(world, x, y, z);
        if (depth < 0) {
            return currentMin;
        }

        if (depth == 0) {
            ++this.sourceCount;
        }

        if (depth >= 8) {
            depth = 0;
        }

        return currentMin >= 0 && depth >= currentMin ? currentMin : depth;
    }

    /**
     * Targets of the same material or of waterType are refused, and anything else is left to
     * isBlocked.
     */
    private boolean canFlowInto(World world, int x, int y, int z) {
        BlockBehavior material = world.getMaterial(x, y, z);
        if (material == this.blockMaterial) {
            return false;
        }
        if (material == BlockBehavior.waterType) {
            return false;
        }
        return !isBlocked(world, x, y, z);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        if (world.getBlockId(x, y, z) == this.blockId) {
            world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

}
