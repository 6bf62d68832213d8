/*
 * Carves ravines into a chunk's raw block array. generate gives each source chunk a 1 in 50 chance
 * and picks a start point, width and heading. It then calls carveRavine, which steers a random
 * path one unit per step and clears an ellipsoid around the path wherever it falls inside the
 * target chunk. A step is skipped when water lies in or on its padded box, and blocks removed
 * below height 10 become lava. Each carveRavine call rewrites heightFactors, which is read while
 * carving.
 */
package unnamed;

import java.util.Random;

public class RavineGenerator extends MapGenBase {
    /**
     * Only indices 0 to 127 are used, one per block height.
     */
    private float[] heightFactors = new float[1024];

    protected void carveRavine(long seed, int chunkX, int chunkZ, byte[] data, double startX, double startY, double startZ, float width, float yaw, float pitch, int step,
                               int stepCount, double heightScale) {
        // All randomness below comes from this seed, so a ravine takes the same path in every
        // chunk it crosses.
        Random random = new Random(seed);
        double centerX = chunkX * 16 + 8;
        double centerZ = chunkZ * 16 + 8;
        float yawVelocity = 0.0F;
        float pitchVelocity = 0.0F;

        if (stepCount <= 0) {
            // With range 8, maxLen is 112 and nextInt(28) gives 0 to 27, so the path has 85 to 112
            // steps; range must be at least 2, or nextInt gets zero and throws.
            int maxLen = range * 16 - 16;
            stepCount = maxLen - random.nextInt(maxLen / 4);
        }

        int isMainRavine = 0;

        // Step -1 starts at the midpoint as a main ravine, which carves on every step and stops
        // after its first carve.
        if (step == -1) {
            step = stepCount / 2;
            isMainRavine = 1;
        }

        float factor = 1.0F;

        // Per-height stretch factors that give the ravine walls their uneven shape
        for (int heightIndex = 0; heightIndex < 128; ++heightIndex) {
            // A new factor from 1 to 2 is drawn at height 0 and otherwise with a 1 in 3 chance, so
            // nearby heights share it; its square, from 1 to 4, is stored.
            if (heightIndex == 0 || random.nextInt(3) == 0) {
                factor = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }

            heightFactors[heightIndex] = factor * factor;
        }

        for (; step < stepCount; ++step) {
            // Radius is 1.5 at both ends and 1.5 plus width at the midpoint. The vertical radius
            // is heightScale times that, and each is then cut by up to a quarter.
            double radius = 1.5D + MathHelper.sin((float) step * (float) Math.PI / (float) stepCount) * width * 1.0F;
            double scaledRadius = radius * heightScale;
            radius *= random.nextFloat() * 0.25D + 0.75D;
            scaledRadius *= random.nextFloat() * 0.25D + 0.75D;
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            startX += (double) (MathHelper.cos(yaw) * cosPitch);
            startY += (double) sinPitch;
            startZ += (double) (MathHelper.sin(yaw) * cosPitch);
            // Multiplying pitch by 0.7 each step keeps the path near level, while the decaying
            // velocities add random turns.
            pitch *= 0.7F;
            pitch += pitchVelocity * 0.05F;
            yaw += yawVelocity * 0.05F;
            pitchVelocity *= 0.8F;
            yawVelocity *= 0.5F;
            pitchVelocity += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawVelocity += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

            // Other ravines skip checks and carving on about one step in four but still move.
            if (isMainRavine != 0 || random.nextInt(4) != 0) {
                double dx = startX - centerX;
                double dz = startZ - centerZ;
                double remaining = stepCount - step;
                // Subtracting the squared steps left allows for how far the path can still travel,
                // with width plus 18 as the margin; past that the method returns.
                double maxDistance = width + 2.0F + 16.0F;

                // Stop once the ravine can no longer reach this chunk
                if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
                    return;
                }

                if (startX < centerX - 16.0D - radius * 2.0D || startZ < centerZ - 16.0D - radius * 2.0D || startX > centerX + 16.0D + radius * 2.0D
                    || startZ > centerZ + 16.0D + radius * 2.0D) {
                    continue;
                }

                // Chunk-local box padded by one block and clamped to 0..16 across and 1..120 in
                // height; the x and z upper bounds are exclusive.
                int minX = MathHelper.floorDouble(startX - radius) - chunkX * 16 - 1;
                int maxX = MathHelper.floorDouble(startX + radius) - chunkX * 16 + 1;
                int minY = MathHelper.floorDouble(startY - scaledRadius) - 1;
                int maxY = MathHelper.floorDouble(startY + scaledRadius) + 1;
                int minZ = MathHelper.floorDouble(startZ - radius) - chunkZ * 16 - 1;
                int maxZ = MathHelper.floorDouble(startZ + radius) - chunkZ * 16 + 1;

                if (minX < 0) {
                    minX = 0;
                }

                if (maxX > 16) {
                    maxX = 16;
                }

                if (minY < 1) {
                    minY = 1;
                }

                if (maxY > 120) {
                    maxY = 120;
                }

                if (minZ < 0) {
                    minZ = 0;
                }

                if (maxZ > 16) {
                    maxZ = 16;
                }

                boolean foundWater = false;
                int y;

                // Skip carving when water lies inside or on the edge of the carved area
                for (int x = minX; !foundWater && x < maxX; ++x) {
                    for (int z = minZ; !foundWater && z < maxZ; ++z) {
                        for (y = maxY + 1; !foundWater && y >= minY - 1; --y) {
                            // Each x,z column holds 128 bytes, so y indexes within it.
                            int index = (x * 16 + z) * 128 + y;

                            // The scan runs one block past the box at the top and bottom, so
                            // heights outside 0..127 are skipped.
                            if (y >= 0 && y < 128) {
                                if (data[index] == Block.waterBlock.blockId || data[index] == Block.waterFlowingBlock.blockId) {
                                    foundWater = true;
                                }

                                // Inner columns only need their top and bottom checked
                                if (y != minY - 1 && x != minX && x != maxX - 1 && z != minZ && z != maxZ - 1) {
                                    // Jumping y to minY makes the loop's decrement land on minY-1,
                                    // the bottom check.
                                    y = minY;
                                }
                            }
                        }
                    }
                }

                if (foundWater) {
                    continue;
                }

                for (int x = minX; x < maxX; ++x) {
                    double dxNorm = (x + chunkX * 16 + 0.5D - startX) / radius;

                    for (int z = minZ; z < maxZ; ++z) {
                        double dzNorm = (z + chunkZ * 16 + 0.5D - startZ) / radius;
                        int index = (x * 16 + z) * 128 + maxY;
                        boolean foundGrass = false;

                        if (dxNorm * dxNorm + dzNorm * dzNorm < 1.0D) {
                            for (y = maxY - 1; y >= minY; --y) {
                                double dyNorm = ((double) y + 0.5D - startY) / scaledRadius;

                                // With a horizontal sum of 0.2 and a factor of 4 the first term is
                                // 0.8, so dyNorm squared must stay under 1.2.
                                if ((dxNorm * dxNorm + dzNorm * dzNorm) * (double) heightFactors[y] + dyNorm * dyNorm / 6.0D < 1.0D) {
                                    byte block = data[index];

                                    if (block == Block.grassBlock.blockId) {
                                        foundGrass = true;
                                    }

                                    // Only stone, dirt and grass are removed: below height 10 they
                                    // become lava, otherwise 0.
                                    if (block == Block.stoneBlock.blockId || block == Block.dirtBlock.blockId || block == Block.grassBlock.blockId) {
                                        if (y < 10) {
                                            data[index] = (byte) Block.lavaBlock.blockId;
                                        } else {
                                            data[index] = 0;

                                            // Restore the surface block on dirt exposed below removed grass
                                            if (foundGrass && data[index - 1] == Block.dirtBlock.blockId) {
                                                // foundGrass stays set for the rest of the column,
                                                // and the replacement is the chunk's topBlock for
                                                // this world column.
                                                data[index - 1] = world.getChunk(x + chunkX * 16, z + chunkZ * 16).topBlock;
                                            }
                                        }
                                    }
                                }

                                --index;
                            }
                        }
                    }
                }

                if (isMainRavine != 0) {
                    break;
                }
            }
        }
    }

    @Override
    protected void generate(World world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ, byte[] data) {
        if (random.nextInt(50) != 0) {
            return;
        }

        double x = sourceChunkX * 16 + random.nextInt(16);
        // The inner bound is 8 to 47, so the offset is 0 to 46 and the start height is 20 to 66.
        double y = random.nextInt(random.nextInt(40) + 8) + 20;
        double z = sourceChunkZ * 16 + random.nextInt(16);
        int count = 1;

        for (int j = 0; j < count; ++j) {
            float yaw = random.nextFloat() * (float) Math.PI * 2.0F;
            // Pitch lies within plus or minus 0.125, and width runs from 0 up to 6.
            float pitch = (random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float width = (random.nextFloat() * 2.0F + random.nextFloat()) * 2.0F;
            // Step 0 and step count 0 make carveRavine derive the length from range, and
            // heightScale 3 makes the vertical radius three times the horizontal.
            carveRavine(random.nextLong(), chunkX, chunkZ, data, x, y, z, width, yaw, pitch, 0, 0, 3.0D);
        }
    }
}
