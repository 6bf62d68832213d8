/*
 * Puts an entity arriving in this world at a portal. In dimension 1 teleportEntity clears a fixed
 * obsidian platform; elsewhere it calls findPortal, and on failure createPortal and findPortal
 * again. findPortal scans a wide area for the nearest portal block, caches the result with the
 * world time, and places the entity beside the portal with motion and yaw turned to its facing.
 * createPortal picks open ground within 16 blocks, with a narrower fallback and a forced platform,
 * and writes the frame. removeStalePortals, given the world time, drops cache entries unused for
 * more than 600.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PortalPlacer {

    private final ServerWorld world;
    private final Random random;
    /**
     * Keyed by ChunkPos.packXZ of the entity's block x and z, not chunk coordinates; each value
     * holds the found portal and the world time it was last used.
     */
    private final LongHashMap portalCache = new LongHashMap();
    /**
     * Every key added to portalCache; removeStalePortals walks this list to expire cache entries,
     * so both must change together.
     */
    private final List recentKeys = new ArrayList<>();

    public PortalPlacer(ServerWorld world) {
        this.world = world;
        // Seeded from the world seed, so createPortal's start orientations repeat for the same
        // seed and call order.
        this.random = new Random(world.getSeed());
    }

    public void teleportEntity(Entity entity, double x, double y, double z, float yaw) {
        // Dimension 1 does no portal search; the entity always gets the platform, whatever x, y, z
        // and yaw were passed.
        if (this.world.provider.dimensionId == 1) {
            // Build an obsidian platform with a cleared space above it around the entity
            int baseX = MathHelper.floorDouble(entity.posX);
            int baseY = MathHelper.floorDouble(entity.posY) - 1;
            int baseZ = MathHelper.floorDouble(entity.posZ);
            // With the direction fixed at (1,0) the platform spans x and z from -2 to +2 around
            // the base, obsidian at baseY - 1 and air from baseY to baseY + 2. Example: an entity
            // at (10.7, 64.2, -3.1) gives base (10, 63, -4), obsidian at y 62 and air at y 63 to
            // 65.
            int dirX = 1;
            int dirZ = 0;

            for (int width = -2; width <= 2; ++width) {
                for (int depth = -2; depth <= 2; ++depth) {
                    for (int height = -1; height < 3; ++height) {
                        int blockX = baseX + depth * dirX + width * dirZ;
                        int blockY = baseY + height;
                        int blockZ = baseZ + depth * dirZ - width * dirX;
                        boolean isFloor = height < 0;
                        this.world.setBlock(blockX, blockY, blockZ, isFloor ? Block.obsidianBlock.blockId : 0);
                    }
                }
            }

            // The entity goes to the integer corner of the base block, on top of the obsidian,
            // keeping its yaw with pitch zero.
            entity.setPositionAndRotation(baseX, baseY, baseZ, entity.rotationYaw, 0.0F);
            entity.motionX = entity.motionY = entity.motionZ = 0.0D;
        } else if (!this.findPortal(entity, x, y, z, yaw)) {
            this.createPortal(entity);
            this.findPortal(entity, x, y, z, yaw);
        }
    }

    public boolean findPortal(Entity entity, double x, double y, double z, float yaw) {
        // 128 each way means 257 by 257 columns, each scanned over the full height; a cache hit
        // skips all of it.
        int searchRadius = 128;
        double closestDistance = -1.0D;
        int portalX = 0;
        int portalY = 0;
        int portalZ = 0;
        int entityX = MathHelper.floorDouble(entity.posX);
        int entityZ = MathHelper.floorDouble(entity.posZ);
        // The key comes from the entity's block column, so only an arrival in exactly the same x
        // and z column reuses a result.
        long key = ChunkPos.packXZ(entityX, entityZ);
        boolean isNew = true;
        if (this.portalCache.containsKey(key)) {
            // Reuse the portal already found for this column
            TimedPosition cached = (TimedPosition) this.portalCache.get(key);
            // A zero distance lets the check after the search treat the cached portal as found.
            closestDistance = 0.0D;
            portalX = cached.x;
            portalY = cached.y;
            portalZ = cached.z;
            // Refreshing the timestamp keeps this entry from expiring in removeStalePortals.
            cached.timestamp = this.world.getWorldTime();
            isNew = false;
        } else {
            for (int searchX = entityX - searchRadius; searchX <= entityX + searchRadius; ++searchX) {
                double dx = (double) searchX + 0.5D - entity.posX;

                for (int searchZ = entityZ - searchRadius; searchZ <= entityZ + searchRadius; ++searchZ) {
                    double dz = (double) searchZ + 0.5D - entity.posZ;

                    for (int searchY = this.world.getHeight() - 1; searchY >= 0; --searchY) {
                        if (this.world.getBlockId(searchX, searchY, searchZ) == Block.portalBlock.blockId) {
                            // A hit is moved to the lowest portal block of its stack, so distance
                            // is measured from the bottom and the downward scan resumes below that
                            // stack.
                            while (this.world.getBlockId(searchX, searchY - 1, searchZ) == Block.portalBlock.blockId) {
                                --searchY;
                            }

                            double dy = (double) searchY + 0.5D - entity.posY;
                            double distance = dx * dx + dy * dy + dz * dz;
                            // The strict comparison keeps the first of equal distances, in scan
                            // order: x ascending, z ascending, y descending.
                            if (closestDistance < 0.0D || distance < closestDistance) {
                                closestDistance = distance;
                                portalX = searchX;
                                portalY = searchY;
                                portalZ = searchZ;
                            }
                        }
                    }
                }
            }
        }

        // Negative means neither cache nor scan found a portal block.
        if (closestDistance >= 0.0D) {
            int foundX = portalX;
            int foundY = portalY;
            int foundZ = portalZ;
            // Only scanned results are cached and added to recentKeys.
            if (isNew) {
                this.portalCache.put(key, new TimedPosition(this, foundX, foundY, foundZ, this.world.getWorldTime()));
                this.recentKeys.add(Long.valueOf(key));
            }

            double targetX = (double) foundX + 0.5D;
            double targetY = (double) foundY + 0.5D;
            double targetZ = (double) foundZ + 0.5D;
            int portalDirection = -1;
            // Each later check overrides an earlier one, so +x beats -x, +z beats -z and any z
            // neighbor beats any x neighbor; -1 remains when no horizontal neighbor is a portal
            // block.
            if (this.world.getBlockId(foundX - 1, foundY, foundZ) == Block.portalBlock.blockId) {
                portalDirection = 2;
            }

            if (this.world.getBlockId(foundX + 1, foundY, foundZ) == Block.portalBlock.blockId) {
                portalDirection = 0;
            }

            if (this.world.getBlockId(foundX, foundY, foundZ - 1) == Block.portalBlock.blockId) {
                portalDirection = 3;
            }

            if (this.world.getBlockId(foundX, foundY, foundZ + 1) == Block.portalBlock.blockId) {
                portalDirection = 1;
            }

            int entityDirection = entity.getPortalDirection();
            if (portalDirection > -1) {
                // offset steps in the portal's direction and sideOffset in the direction clockwise
                // from it.
                int sideDirection = Direction.clockwise[portalDirection];
                int offsetX = Direction.offsetX[portalDirection];
                int offsetZ = Direction.offsetZ[portalDirection];
                int sideOffsetX = Direction.offsetX[sideDirection];
                int sideOffsetZ = Direction.offsetZ[sideDirection];
                // cornerBlocked tests the two-high space one step along both offsets; frontBlocked
                // tests the two-high space one step along offset alone.
                boolean cornerBlocked = !this.world.isAirBlock(foundX + offsetX + sideOffsetX, foundY, foundZ + offsetZ + sideOffsetZ) || !this.world.isAirBlock(foundX + offsetX + sideOffsetX, foundY + 1, foundZ + offsetZ + sideOffsetZ);
                boolean frontBlocked = !this.world.isAirBlock(foundX + offsetX, foundY, foundZ + offsetZ) || !this.world.isAirBlock(foundX + offsetX, foundY + 1, foundZ + offsetZ);
                if (cornerBlocked && frontBlocked) {
                    // Both exits are blocked: try the opposite side of the portal
                    portalDirection = Direction.opposite[portalDirection];
                    // Both directions are reversed and the base, target included, moves one step
                    // against the new side before both spaces are tested again.
                    sideDirection = Direction.opposite[sideDirection];
                    offsetX = Direction.offsetX[portalDirection];
                    offsetZ = Direction.offsetZ[portalDirection];
                    sideOffsetX = Direction.offsetX[sideDirection];
                    sideOffsetZ = Direction.offsetZ[sideDirection];
                    int shiftedX = foundX - sideOffsetX;
                    targetX -= (double) sideOffsetX;
                    int shiftedZ = foundZ - sideOffsetZ;
                    targetZ -= (double) sideOffsetZ;
                    cornerBlocked = !this.world.isAirBlock(shiftedX + offsetX + sideOffsetX, foundY, shiftedZ + offsetZ + sideOffsetZ) || !this.world.isAirBlock(shiftedX + offsetX + sideOffsetX, foundY + 1, shiftedZ + offsetZ + sideOffsetZ);
                    frontBlocked = !this.world.isAirBlock(shiftedX + offsetX, foundY, shiftedZ + offsetZ) || !this.world.isAirBlock(shiftedX + offsetX, foundY + 1, shiftedZ + offsetZ);
                }

                float sideFactor = 0.5F;
                float frontFactor = 0.5F;
                // Side free but front blocked moves a full side step, front free but corner
                // blocked moves none, both blocked stays in line with the portal, both free moves
                // half of each. Example: offset (1,0), sideOffset (0,1), both free: target becomes
                // foundX + 1.0, foundZ + 1.0.
                if (!cornerBlocked && frontBlocked) {
                    sideFactor = 1.0F;
                } else if (cornerBlocked && !frontBlocked) {
                    sideFactor = 0.0F;
                } else if (cornerBlocked && frontBlocked) {
                    frontFactor = 0.0F;
                }

                targetX += (double) ((float) sideOffsetX * sideFactor + frontFactor * (float) offsetX);
                targetZ += (double) ((float) sideOffsetZ * sideFactor + frontFactor * (float) offsetZ);
                float zFromZ = 0.0F;
                float xFromX = 0.0F;
                float xFromZ = 0.0F;
                float zFromX = 0.0F;
                // Rotates horizontal motion from the entity's direction to the portal's: same
                // keeps it, opposite negates both components, the other two swap x and z with one
                // sign flipped.
                if (portalDirection == entityDirection) {
                    zFromZ = 1.0F;
                    xFromX = 1.0F;
                } else if (portalDirection == Direction.opposite[entityDirection]) {
                    zFromZ = -1.0F;
                    xFromX = -1.0F;
                } else if (portalDirection == Direction.counterClockwise[entityDirection]) {
                    xFromZ = 1.0F;
                    zFromX = -1.0F;
                } else {
                    xFromZ = -1.0F;
                    zFromX = 1.0F;
                }

                // Both old values are saved first because each new component is built from both.
                double oldMotionZ = entity.motionZ;
                double oldMotionX = entity.motionX;
                entity.motionZ = oldMotionZ * (double) zFromZ + oldMotionX * (double) zFromX;
                entity.motionX = oldMotionZ * (double) xFromZ + oldMotionX * (double) xFromX;
                // Yaw turns 90 degrees per direction step; entity direction 1 and portal direction
                // 3 add 180 to the yaw passed in.
                entity.rotationYaw = yaw - (float) (entityDirection * 90) + (float) (portalDirection * 90);
            } else {
                // Without a neighbor to give a facing, the entity stops and keeps its yaw.
                entity.motionX = entity.motionY = entity.motionZ = 0.0D;
            }

            entity.setPositionAndRotation(targetX, targetY, targetZ, entity.rotationYaw, entity.rotationPitch);
            return true;
        } else {
            return false;
        }
    }

    public boolean createPortal(Entity entity) {
        // 16 each way means 33 by 33 columns; the best position starts at the entity's block, so
        // it still holds one if both searches fail.
        int searchRadius = 16;
        double closestDistance = -1.0D;
        int entityX = MathHelper.floorDouble(entity.posX);
        int entityY = MathHelper.floorDouble(entity.posY);
        int entityZ = MathHelper.floorDouble(entity.posZ);
        int bestX = entityX;
        int bestY = entityY;
        int bestZ = entityZ;
        int bestOrientation = 0;
        // Orientations at a spot are tried from this random start, and since distances at one spot
        // are equal and the comparison is strict, a later orientation never replaces an earlier
        // one there.
        int startOrientation = this.random.nextInt(4);

        for (int searchX = entityX - searchRadius; searchX <= entityX + searchRadius; ++searchX) {
            double dx = (double) searchX + 0.5D - entity.posX;

            for (int searchZ = entityZ - searchRadius; searchZ <= entityZ + searchRadius; ++searchZ) {
                double dz = (double) searchZ + 0.5D - entity.posZ;

                for (int searchY = this.world.getHeight() - 1; searchY >= 0; --searchY) {
                    if (this.world.isAirBlock(searchX, searchY, searchZ)) {
                        // Slides down to the lowest air block of this air run, resting on non-air
                        // or at y 0.
                        for (; searchY > 0 && this.world.isAirBlock(searchX, searchY - 1, searchZ); --searchY) {
                        }

                        orientationLoop:
                        for (int orientation = startOrientation; orientation < startOrientation + 4; ++orientation) {
                            // orientation % 2 picks the axis and orientation % 4 the sign: 5 gives
                            // (1,0), 6 gives (0,-1).
                            int dirX = orientation % 2;
                            int dirZ = 1 - dirX;
                            if (orientation % 4 >= 2) {
                                dirX = -dirX;
                                dirZ = -dirZ;
                            }

                            for (int width = 0; width < 3; ++width) {
                                for (int depth = 0; depth < 4; ++depth) {
                                    for (int height = -1; height < 4; ++height) {
                                        // depth - 1 runs -1 to 2 along the direction, width 0 to 2
                                        // across it toward (dirZ, -dirX).
                                        int blockX = searchX + (depth - 1) * dirX + width * dirZ;
                                        int blockY = searchY + height;
                                        int blockZ = searchZ + (depth - 1) * dirZ - width * dirX;
                                        // The footprint is 3 wide, 4 deep and 5 high. The lowest
                                        // layer must be solid, not liquid, and the four layers
                                        // above it must be air.
                                        if (height < 0 && !this.world.getMaterial(blockX, blockY, blockZ).isOpaque() || height >= 0 && !this.world.isAirBlock(blockX, blockY, blockZ)) {
                                            break orientationLoop;
                                        }
                                    }
                                }
                            }

                            // Reached only when every footprint cell fit.
                            double dy = (double) searchY + 0.5D - entity.posY;
                            double distance = dx * dx + dy * dy + dz * dz;
                            if (closestDistance < 0.0D || distance < closestDistance) {
                                closestDistance = distance;
                                bestX = searchX;
                                bestY = searchY;
                                bestZ = searchZ;
                                // Stored modulo 4 so the direction rebuilt below matches the one
                                // tested.
                                bestOrientation = orientation % 4;
                            }
                        }
                    }
                }
            }
        }

        if (closestDistance < 0.0D) {
            // No room for a full platform: look for a spot fitting just the frame
            for (int searchX = entityX - searchRadius; searchX <= entityX + searchRadius; ++searchX) {
                double dx = (double) searchX + 0.5D - entity.posX;

                for (int searchZ = entityZ - searchRadius; searchZ <= entityZ + searchRadius; ++searchZ) {
                    double dz = (double) searchZ + 0.5D - entity.posZ;

                    for (int searchY = this.world.getHeight() - 1; searchY >= 0; --searchY) {
                        if (this.world.isAirBlock(searchX, searchY, searchZ)) {
                            for (; searchY > 0 && this.world.isAirBlock(searchX, searchY - 1, searchZ); --searchY) {
                            }

                            // Two orientations, no negation, and a single line four long and five
                            // high, the frame's own footprint.
                            orientationLoop:
                            for (int orientation = startOrientation; orientation < startOrientation + 2; ++orientation) {
                                int dirX = orientation % 2;
                                int dirZ = 1 - dirX;

                                for (int depth = 0; depth < 4; ++depth) {
                                    for (int height = -1; height < 4; ++height) {
                                        int blockX = searchX + (depth - 1) * dirX;
                                        int blockY = searchY + height;
                                        int blockZ = searchZ + (depth - 1) * dirZ;
                                        if (height < 0 && !this.world.getMaterial(blockX, blockY, blockZ).isOpaque() || height >= 0 && !this.world.isAirBlock(blockX, blockY, blockZ)) {
                                            break orientationLoop;
                                        }
                                    }
                                }

                                double dy = (double) searchY + 0.5D - entity.posY;
                                double distance = dx * dx + dy * dy + dz * dz;
                                if (closestDistance < 0.0D || distance < closestDistance) {
                                    closestDistance = distance;
                                    bestX = searchX;
                                    bestY = searchY;
                                    bestZ = searchZ;
                                    bestOrientation = orientation % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        // If both searches failed, orientation 0 gives direction (0,1) at the entity's block.
        int orientation = bestOrientation;
        int portalX = bestX;
        int portalY = bestY;
        int portalZ = bestZ;
        int dirX = orientation % 2;
        int dirZ = 1 - dirX;
        if (orientation % 4 >= 2) {
            dirX = -dirX;
            dirZ = -dirZ;
        }

        // Forced placement clamps y to at least 70, then at most height minus 10; height 128
        // allows 70 to 118, and a height below 80 ends under 70.
        if (closestDistance < 0.0D) {
            if (bestY < 70) {
                bestY = 70;
            }

            if (bestY > this.world.getHeight() - 10) {
                bestY = this.world.getHeight() - 10;
            }

            portalY = bestY;

            // Clears three wide by two deep: obsidian at portalY - 1, air from portalY to portalY
            // + 2.
            for (int width = -1; width <= 1; ++width) {
                for (int depth = 1; depth < 3; ++depth) {
                    for (int height = -1; height < 3; ++height) {
                        int blockX = portalX + (depth - 1) * dirX + width * dirZ;
                        int blockY = portalY + height;
                        int blockZ = portalZ + (depth - 1) * dirZ - width * dirX;
                        boolean isFloor = height < 0;
                        this.world.setBlock(blockX, blockY, blockZ, isFloor ? Block.obsidianBlock.blockId : 0);
                    }
                }
            }
        }

        // Each of the four passes writes the same frame: offsets -1 to 2 along the direction,
        // heights -1 to 3, obsidian on the ring and portal blocks in the inner two by three.
        for (int pass = 0; pass < 4; ++pass) {
            // Updates stay off while all cells are written and come back on before neighbors are
            // notified.
            this.world.suppressUpdates = true;

            for (int depth = 0; depth < 4; ++depth) {
                for (int height = -1; height < 4; ++height) {
                    int blockX = portalX + (depth - 1) * dirX;
                    int blockY = portalY + height;
                    int blockZ = portalZ + (depth - 1) * dirZ;
                    boolean isFrame = depth == 0 || depth == 3 || height == -1 || height == 3;
                    this.world.setBlock(blockX, blockY, blockZ, isFrame ? Block.obsidianBlock.blockId : Block.portalBlock.blockId);
                }
            }

            this.world.suppressUpdates = false;

            for (int depth = 0; depth < 4; ++depth) {
                for (int height = -1; height < 4; ++height) {
                    int blockX = portalX + (depth - 1) * dirX;
                    int blockY = portalY + height;
                    int blockZ = portalZ + (depth - 1) * dirZ;
                    this.world.notifyBlocksOfNeighborChange(blockX, blockY, blockZ, this.world.getBlockId(blockX, blockY, blockZ));
                }
            }
        }

        // Always reports success, the forced placement included.
        return true;
    }

    /**
     * Works only when time is a multiple of 100, dropping entries stamped before time - 600; time
     * 1200 drops a stamp of 599 and keeps 600.
     */
    public void removeStalePortals(long time) {
        if (time % 100L == 0L) {
            Iterator iterator = this.recentKeys.iterator();
            long cutoff = time - 600L;

            while (iterator.hasNext()) {
                Long key = (Long) iterator.next();
                TimedPosition position = (TimedPosition) this.portalCache.get(key);
                // Keys whose cache entry is gone are also dropped; iterator.remove keeps the walk
                // valid.
                if (position == null || position.timestamp < cutoff) {
                    iterator.remove();
                    this.portalCache.remove(key);
                }
            }
        }

    }
}
