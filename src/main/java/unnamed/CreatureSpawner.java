/*
 * Runs a mob-spawning pass over chunks around players, and places creature packs inside a given
 * rectangle. spawnMobs first marks a 17x17 chunk square around each player, with only non-border
 * chunks as candidates. Then, for each allowed entity type under its population cap, it picks a
 * random start block per candidate chunk and random-walks from it. It places entities that pass
 * canSpawnAt, keep clear of players and the spawn point, and pass the entity's own check.
 * spawnPack uses the same canSpawnAt test on column tops.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class CreatureSpawner {
   // chunk -> true if it lies only on the border of a player's area
   private static HashMap edgeChunks = new HashMap();
   protected static final Class[] entityClasses = new Class[]{Spider.class, ZombieEntity.class, Skeleton.class};

   /**
    * Picks a random block in the chunk's 16x16 column; y ranges over 0 to getTopY plus 14, or over
    * 0 to world height minus one when the chunk is null.
    */
   protected static BlockPos findSpawnPosition(World world, int chunkX, int chunkZ) {
      Chunk chunk = world.getChunkFromChunkCoords(chunkX, chunkZ);
      int x = chunkX * 16 + world.random.nextInt(16);
      int z = chunkZ * 16 + world.random.nextInt(16);
      int y = world.random.nextInt(chunk == null?world.getHeight():chunk.getTopY() + 16 - 1);
      return new BlockPos(x, y, z);
   }

   /**
    * Returns the count tallied as spawned; with spawnHostile and spawnPeaceful both false it
    * returns 0 at once and leaves edgeChunks untouched.
    */
   public static final int spawnMobs(ServerWorld world, boolean spawnHostile, boolean spawnPeaceful, boolean spawnSpecial) {
      if(spawnHostile || spawnPeaceful) {
         edgeChunks.clear();

         for(int i = 0; i < world.playerEntities.size(); ++i) {
            EntityPlayer player = (EntityPlayer)world.playerEntities.get(i);
            int chunkX = MathHelper.floorDouble(player.posX / 16.0D);
            int chunkZ = MathHelper.floorDouble(player.posZ / 16.0D);
            // A range of 8 covers 17x17 = 289 chunks per player, of which the inner 15x15 = 225
            // become spawn candidates.
            int range = 8;

            for(int dx = -range; dx <= range; ++dx) {
               for(int dz = -range; dz <= range; ++dz) {
                  boolean isEdge = dx == -range || dx == range || dz == -range || dz == range;
                  ChunkPos chunkPos = new ChunkPos(dx + chunkX, dz + chunkZ);
                  // An inner mark always overwrites, while an edge mark is only added when absent,
                  // so a chunk inner to any player stays false whatever order players come in.
                  if(!isEdge) {
                     edgeChunks.put(chunkPos, Boolean.valueOf(false));
                  } else if(!edgeChunks.containsKey(chunkPos)) {
                     edgeChunks.put(chunkPos, Boolean.valueOf(true));
                  }
               }
            }
         }

         int spawnedCount = 0;
         BlockPos2 spawnPoint = world.getSpawnPoint();
         EntityType[] types = EntityType.getAll();
         int typeCount = types.length;

         for(int t = 0; t < typeCount; ++t) {
            EntityType entityType = types[t];
            // Peaceful types need spawnPeaceful, other types need spawnHostile, and animal types
            // also need spawnSpecial. The cap scales with the tracked chunk count: one player
            // gives 289 chunks, so a limit of 70 allows spawning while at most 70 * 289 / 256 = 79
            // exist.
            if((!entityType.isPeaceful() || spawnPeaceful) && (entityType.isPeaceful() || spawnHostile) && (!entityType.isAnimal() || spawnSpecial) && world.countEntities(entityType.getEntityClass()) <= entityType.getSpawnLimit() * edgeChunks.size() / 256) {
               chunkLoop:
               for(ChunkPos chunkPos : (Set<ChunkPos>)edgeChunks.keySet()) {
                  // Border chunks count toward the cap above but never spawn.
                  if(((Boolean)edgeChunks.get(chunkPos)).booleanValue()) {
                     continue;
                  }

                  BlockPos pos = findSpawnPosition(world, chunkPos.x, chunkPos.z);
                  int startX = pos.x;
                  int startY = pos.y;
                  int startZ = pos.z;
                  // The start block must not be a normal cube and must be of the type's spawn material.
                  if(world.isBlockNormalCube(startX, startY, startZ) || world.getMaterial(startX, startY, startZ) != entityType.getMaterial()) {
                     continue;
                  }

                  int spawnedInChunk = 0;

                  // Each of three groups restarts at the same start block and walks up to four
                  // steps, trying a spawn after each step.
                  for(int pack = 0; pack < 3; ++pack) {
                     int x = startX;
                     int y = startY;
                     int z = startZ;
                     int spread = 6;
                     EntityRegistration entry = null;

                     for(int step = 0; step < 4; ++step) {
                        // Each step moves x and z by -5..5; nextInt(1) always returns 0, so y
                        // stays at startY.
                        x += world.random.nextInt(spread) - world.random.nextInt(spread);
                        y += world.random.nextInt(1) - world.random.nextInt(1);
                        z += world.random.nextInt(spread) - world.random.nextInt(spread);
                        if(canSpawnAt(entityType, world, x, y, z)) {
                           float fx = (float)x + 0.5F;
                           float fy = (float)y;
                           float fz = (float)z + 0.5F;
                           // A null result means no player is within 24 blocks.
                           if(world.getClosestPlayer(fx, fy, fz, 24.0D) == null) {
                              float distX = fx - spawnPoint.x;
                              float distY = fy - spawnPoint.y;
                              float distZ = fz - spawnPoint.z;
                              // keep a distance of 24 blocks from the spawn point
                              if(!(distX * distX + distY * distY + distZ * distZ < 576.0F)) {
                                 // The spawn entry is looked up once per group, at its first
                                 // usable position; a null entry ends this group.
                                 if(entry == null) {
                                    entry = world.getSpawnEntry(entityType, x, y, z);
                                    if(entry == null) {
                                       break;
                                    }
                                 }

                                 EntityLivingBase entity;
                                 // Builds the entity through a public constructor taking a World;
                                 // any reflection failure ends the whole pass and returns the
                                 // count so far.
                                 try {
                                    entity = (EntityLivingBase)entry.entityClass.getConstructor(new Class[]{World.class}).newInstance(new Object[]{world});
                                 } catch (Exception e) {
                                    e.printStackTrace();
                                    return spawnedCount;
                                 }

                                 entity.setLocationAndAngles(fx, fy, fz, world.random.nextFloat() * 360.0F, 0.0F);
                                 // If the entity's own check fails, the walk simply goes on to the
                                 // next step.
                                 if(entity.getCanSpawnHere()) {
                                    ++spawnedInChunk;
                                    world.spawnEntityInWorld(entity);
                                    onInitialSpawn(entity, world, fx, fy, fz);
                                    // Reaching the entity's per-chunk maximum moves straight to
                                    // the next chunk.
                                    if(spawnedInChunk >= entity.getMaxSpawnedInChunk()) {
                                       continue chunkLoop;
                                    }
                                 }

                                 spawnedCount += spawnedInChunk;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         return spawnedCount;
      } else {
         return 0;
      }
   }

   public static boolean canSpawnAt(EntityType type, World world, int x, int y, int z) {
      // Types whose spawn material is iceType need fluid at and below the position and a non-air
      // block above it. Other types need a solid top below, no bedrock below, and a
      // position that is neither fluid nor a normal cube, with no normal cube above it.
      if(type.getMaterial() == BlockBehavior.iceType) {
         return world.getMaterial(x, y, z).isFluid() && world.getMaterial(x, y - 1, z).isFluid() && !world.isAirBlock(x, y + 1, z);
      } else if(!world.canSeeSky(x, y - 1, z)) {
         // Any other type needs canSeeSky to hold at the block below, otherwise it is rejected
         // here.
         return false;
      } else {
         return world.getBlockId(x, y - 1, z) != Block.bedrockBlock.blockId && !world.isBlockNormalCube(x, y, z) && !world.getMaterial(x, y, z).isFluid() && !world.isBlockNormalCube(x, y + 1, z);
      }
   }

   /**
    * Only initCreature is called; the world and position arguments are not read.
    */
   private static void onInitialSpawn(EntityLivingBase entityLiving, World world, float x, float y, float z) {
      entityLiving.initCreature();
   }

   /**
    * Places packs at column tops inside the width by depth rectangle starting at x, z; width and
    * depth must be positive for nextInt.
    */
   public static void spawnPack(World world, Textures textures, int x, int z, int width, int depth, Random random) {
      List spawnList = textures.getSpawnList(EntityType.creature);
      if(!spawnList.isEmpty()) {
         // Each pass of this loop places one pack, so the pack count is geometric: with a chance
         // of 0.1 the first draw ends the loop nine times in ten.
         while(random.nextFloat() < textures.getSpawnChance()) {
            // The entry is drawn with world.random, while counts and positions use the random
            // argument.
            EntityRegistration entry = (EntityRegistration)WeightedRandom.getRandomItem(world.random, spawnList);
            // Pack size ranges from minGroupCount to maxGroupCount inclusive.
            int count = entry.minGroupCount + random.nextInt(1 + entry.maxGroupCount - entry.minGroupCount);
            int cx = x + random.nextInt(width);
            int cz = z + random.nextInt(depth);
            int startX = cx;
            int startZ = cz;

            for(int i = 0; i < count; ++i) {
               boolean success = false;

               // Each member gets up to four tries and stops at the first that spawns.
               for(int attempt = 0; !success && attempt < 4; ++attempt) {
                  int y = world.getHeightValue(cx, cz);
                  if(canSpawnAt(EntityType.creature, world, cx, y, cz)) {
                     float fx = (float)cx + 0.5F;
                     float fy = (float)y;
                     float fz = (float)cz + 0.5F;
                     EntityLivingBase entity;
                     try {
                        entity = (EntityLivingBase)entry.entityClass.getConstructor(new Class[]{World.class}).newInstance(new Object[]{world});
                     } catch (Exception e) {
                        e.printStackTrace();
                        // continue skips the shift below, so the next try reuses the same column.
                        continue;
                     }

                     entity.setLocationAndAngles(fx, fy, fz, random.nextFloat() * 360.0F, 0.0F);
                     world.spawnEntityInWorld(entity);
                     onInitialSpawn(entity, world, fx, fy, fz);
                     success = true;
                  }

                  // move on and retry until the position lies inside the area
                  for(cx += random.nextInt(5) - random.nextInt(5), cz += random.nextInt(5) - random.nextInt(5); cx < x || cx >= x + width || cz < z || cz >= z + depth; cz = startZ + random.nextInt(5) - random.nextInt(5)) {
                     // Redraws are taken from the pack's start, not from the current position, so
                     // a rejected shift lands within 4 blocks of the start on each axis.
                     cx = startX + random.nextInt(5) - random.nextInt(5);
                  }
               }
            }
         }

      }
   }
}
