/*
 * Keeps one EntityTracker2 per tracked entity and drives each of them against the world's player
 * list. Each tracker sits both in a set, which the update loops iterate, and in an IntHashMap
 * keyed by entity id, which lookups and removal use; trackEntityWithRange and untrackEntity keep
 * the two in step. trackEntity picks a range, an update frequency and a velocity flag by entity
 * type, and the range is capped at the view distance read from the player list. Player entities
 * get extra handling: when one is tracked or flagged by its tracker, every other tracker re-checks
 * that player, and when one is untracked, every tracker stops tracking it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EntityTracker {

    private final ServerWorld world;
    private Set trackedEntities;
    private IntHashMap entityEntries;
    /**
     * Read once in the constructor and used only as the cap on each tracker's range.
     */
    private int viewDistance;

    public EntityTracker(ServerWorld worldServer) {
        trackedEntities = new HashSet();
        entityEntries = new IntHashMap();
        world = worldServer;
        viewDistance = worldServer.getServer().getPlayerList().getViewDistance();
    }

    public void trackEntity(Entity entity) {
        // Branches are tested in order and only the first match runs; an entity that matches none
        // is not tracked at all.
        if (entity instanceof EntityPlayerMP) {
            // Players get range 512 and frequency 2 without velocity updates. Then every other
            // existing tracker decides whether this player should see its entity; the player's own
            // tracker is skipped.
            trackEntityWithDefaults(entity, 512, 2);
            EntityPlayerMP entityplayer = (EntityPlayerMP)entity;
            for (Iterator iterator = trackedEntities.iterator(); iterator.hasNext();) {
                EntityTracker2 entitytracker = (EntityTracker2)iterator.next();
                if (entitytracker.trackedEntity != entityplayer) {
                    entitytracker.updateTrackedPlayer(entityplayer);
                }
            }

        } else
        if (entity instanceof FishingBobber) {
            trackEntityWithRange(entity, 64, 5, true);
        } else
        if (entity instanceof Arrow) {
            trackEntityWithRange(entity, 64, 20, false);
        } else
        if (entity instanceof ThrownBlockPlacer) {
            trackEntityWithRange(entity, 64, 10, false);
        } else
        if (entity instanceof EntityFireball) {
            trackEntityWithRange(entity, 64, 10, false);
        } else
        if (entity instanceof ThrownSnowball) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof EnderPearl) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof EnderEye) {
            trackEntityWithRange(entity, 64, 4, true);
        } else
        if (entity instanceof ThrownEgg) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof ThrownPotion) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof ThrownExpBottle) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof EntityFireworks) {
            trackEntityWithRange(entity, 64, 10, true);
        } else
        if (entity instanceof DroppedItemEntity) {
            trackEntityWithRange(entity, 64, 20, true);
        } else
        if (entity instanceof CartEntity) {
            trackEntityWithRange(entity, 80, 3, true);
        } else
        if (entity instanceof Boat) {
            trackEntityWithRange(entity, 80, 3, true);
        } else
        if (entity instanceof Squid) {
            trackEntityWithRange(entity, 64, 3, true);
        } else
        if (entity instanceof Painting) {
            trackEntityWithRange(entity, 80, 3, false);
        } else
        if (entity instanceof ExperienceOrb) {
            trackEntityWithRange(entity, 80, 3, false);
        } else
        if (entity instanceof Swimmer) {
            trackEntityWithRange(entity, 80, 3, true);
        } else
        if (entity instanceof EnderDragon) {
            trackEntityWithRange(entity, 160, 3, true);
        } else
        if (entity instanceof PrimedTnt) {
            trackEntityWithRange(entity, 160, 10, true);
        } else
        if (entity instanceof FallingBlockEntity) {
            trackEntityWithRange(entity, 160, 20, true);
        } else
        if (entity instanceof LightningBolt) {
            // This and the last two branches pass Integer.MAX_VALUE as the update frequency.
            trackEntityWithRange(entity, 160, Integer.MAX_VALUE, false);
        } else
        if (entity instanceof Leash) {
            trackEntityWithRange(entity, 160, 20, true);
        } else
        if (entity instanceof EnderCrystal) {
            trackEntityWithRange(entity, 256, Integer.MAX_VALUE, false);
        } else
        if (entity instanceof ItemFrameEntity) {
            trackEntityWithRange(entity, 160, Integer.MAX_VALUE, false);
        }
    }

    public void trackEntityWithDefaults(Entity entity, int range, int updateFrequency) {
        trackEntityWithRange(entity, range, updateFrequency, false);
    }

    public void trackEntityWithRange(Entity entity, int range, int updateFrequency, boolean sendVelocityUpdates) {
        // Example: with a view distance of 160, a player's 512 becomes 160 while a boat's 80 stays
        // 80.
        if (range > viewDistance) {
            range = viewDistance;
        }
        // The duplicate check runs before any state changes, so a rejected call leaves both
        // collections untouched.
        if (entityEntries.containsKey(entity.entityId)) {
            throw new IllegalStateException("Entity is already tracked!");
        } else {
            EntityTracker2 entitytracker = new EntityTracker2(entity, range, updateFrequency, sendVelocityUpdates);
            trackedEntities.add(entitytracker);
            entityEntries.put(entity.entityId, entitytracker);
            // The new tracker is checked against all current players right away, without waiting
            // for updateTrackedEntities.
            entitytracker.updateTrackedPlayers(world.playerEntities);
            return;
        }
    }

    public void untrackEntity(Entity entity) {
        // A leaving player is removed from every tracker, its own included, since this loop makes
        // no entity check; the call sits in the for-update clause, so the body is empty.
        if (entity instanceof EntityPlayerMP) {
            EntityPlayerMP entityplayer = (EntityPlayerMP)entity;
            for (Iterator iterator = trackedEntities.iterator(); iterator.hasNext(); ((EntityTracker2)iterator.next()).stopTrackingPlayer(entityplayer)) { }
        }
        // Removing by id returns null for an entity that was never tracked, and in that case
        // nothing else happens.
        EntityTracker2 entitytracker = (EntityTracker2)entityEntries.remove(entity.entityId);
        if (entitytracker != null) {
            trackedEntities.remove(entitytracker);
            entitytracker.destroyForAllPlayers();
        }
    }

    public void updateTrackedEntities() {
        // Two passes: first every tracker updates against the player list, and players whose
        // trackers report wasUpdated are collected. Only after all trackers have updated does the
        // second pass let every other tracker re-check each collected player.
        List list = new ArrayList();
        for (Iterator iterator = trackedEntities.iterator(); iterator.hasNext();) {
            EntityTracker2 entitytracker = (EntityTracker2)iterator.next();
            entitytracker.updateTracking(world.playerEntities);
            if (entitytracker.wasUpdated && (entitytracker.trackedEntity instanceof EntityPlayerMP)) {
                list.add((EntityPlayerMP)entitytracker.trackedEntity);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            EntityPlayerMP entityplayer = (EntityPlayerMP)list.get(i);
            Iterator iterator1 = trackedEntities.iterator();
            while (iterator1.hasNext())  {
                EntityTracker2 entitytracker1 = (EntityTracker2)iterator1.next();
                if (entitytracker1.trackedEntity != entityplayer) {
                    entitytracker1.updateTrackedPlayer(entityplayer);
                }
            }
        }
    }

    public void sendToTrackingPlayers(Entity entity, Packet packet) {
        // Untracked entities are silently ignored, both here and in sendToTrackingPlayersAndSelf.
        EntityTracker2 entitytracker = (EntityTracker2)entityEntries.get(entity.entityId);
        if (entitytracker != null) {
            entitytracker.sendToTrackingPlayers(packet);
        }
    }

    public void sendToTrackingPlayersAndSelf(Entity entity, Packet packet) {
        EntityTracker2 entitytracker = (EntityTracker2)entityEntries.get(entity.entityId);
        if (entitytracker != null) {
            entitytracker.broadcast(packet);
        }
    }

    /**
     * Calls untrackPlayer on every tracker, the player's own included; the call sits in the
     * for-update clause and runs after the body fetches each tracker.
     */
    public void updateEntitiesForPlayer(EntityPlayerMP entityplayer) {
        EntityTracker2 entitytracker;
        for (Iterator iterator = trackedEntities.iterator(); iterator.hasNext(); entitytracker.untrackPlayer(entityplayer)) {
            entitytracker = (EntityTracker2)iterator.next();
        }

    }

    public void updateEntitiesForPlayerInChunk(EntityPlayerMP entityplayer, Chunk chunk) {
        for (Iterator iterator = trackedEntities.iterator(); iterator.hasNext();) {
            EntityTracker2 entitytracker = (EntityTracker2)iterator.next();
            // Only trackers of other entities whose current chunkX and chunkZ match the given
            // chunk are re-checked for this player.
            if (entitytracker.trackedEntity != entityplayer && entitytracker.trackedEntity.chunkX == chunk.chunkX && entitytracker.trackedEntity.chunkZ == chunk.chunkZ) {
                entitytracker.updateTrackedPlayer(entityplayer);
            }
        }

    }
}
