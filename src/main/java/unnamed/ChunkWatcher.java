/*
 * Tracks one chunk column for the players watching it, collecting block changes between flushes
 * and sending each batch as the cheapest packet that covers it. A PlayerChunkManager owns the
 * watcher. addPlayer and removePlayer keep the players list and each player's chunksToSend in
 * step. Removing the last player drops the watcher from the manager's map and changed list, and
 * unloads the chunk if this watcher loaded it. markBlockChanged registers the watcher with the
 * manager's changed list on the first change, and flushBlockChanges sends and then clears the
 * pending state, so changes batch up until the next flush.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ChunkWatcher {

    public final List players;
    private final ChunkPos chunkPos;
    /**
     * Packed local positions of pending changes, holding at most 64 distinct entries;
     * markBlockChanged defines the bit layout.
     */
    private short[] changedPositions;
    private int changeCount;
    /**
     * One bit per 16-block-tall vertical section touched since the last flush; it keeps growing
     * even after changedPositions is full.
     */
    private int changedSectionMask;
    final PlayerChunkManager manager;
    /**
     * True only when the constructor asked the chunk provider for the chunk; removing the last
     * player unloads the chunk only in that case.
     */
    public boolean loaded = false;

    public ChunkWatcher(PlayerChunkManager worldChunkManager, int i, int j) {
        this(worldChunkManager, i, j, false);
    }

    public ChunkWatcher(PlayerChunkManager worldChunkManager, int i, int j, boolean create) {
        manager = worldChunkManager;
        players = new ArrayList();
        changedPositions = new short[64];
        changeCount = 0;
        chunkPos = new ChunkPos(i, j);
        // With create set and no existing chunk, the load is deferred to the manager's queue; with
        // create false, provideChunk is always called.
        if (create && !worldChunkManager.getWorld().chunkProvider.chunkExists(i, j)) {
            manager.chunkLoadQueue.enqueue(chunkPos);
            loaded = false;
        } else {
            worldChunkManager.getWorld().chunkProvider.provideChunk(i, j);
            loaded = true;
        }
    }

    public void addPlayer(EntityPlayerMP serverPlayer) {
        if (players.contains(serverPlayer)) {
            // Adding the same player twice is an error rather than a no-op, so the list never
            // holds duplicates.
            throw new IllegalStateException("Failed to add player. " + serverPlayer + " already is in chunk " + chunkPos.x + ", " + chunkPos.z);
        } else {
            players.add(serverPlayer);
            // Queues the chunk for this player; while it stays in chunksToSend,
            // sendPacketToPlayers skips the player.
            serverPlayer.chunksToSend.add(chunkPos);
            return;
        }
    }

    public void removePlayer(EntityPlayerMP serverPlayer) {
        removePlayerNotifying(serverPlayer, true);
    }

    public void removePlayerNotifying(EntityPlayerMP serverPlayer, boolean notifyClient) {
        if (players.contains(serverPlayer)) {
            if (notifyClient) {
                serverPlayer.connection.sendPacket(new ChunkDataPacket(PlayerChunkManager.accessWorld(manager).getChunkFromChunkCoords(chunkPos.x, chunkPos.z), true, 0));
            }
            players.remove(serverPlayer);
            serverPlayer.chunksToSend.remove(chunkPos);
            if (DebugHooks.isHookEnabled(20)) {
                DebugHooks.fireHook(22, new Object[] {
                    chunkPos, serverPlayer
                });
            }
            // Only the last leaving player tears the watcher down; a player who is not in the list
            // changes nothing at all.
            if (players.isEmpty()) {
                // pack both chunk coordinates into one map key
                long l = (long) chunkPos.x + 0x7fffffffL | (long) chunkPos.z + 0x7fffffffL << 32;
                // Each coordinate is offset by 0x7fffffff so it is non-negative before packing: x
                // = -1, z = 2 gives low word 0x7ffffffe and high word 0x80000001.
                PlayerChunkManager.accessWatcherMap(manager).remove(l);
                // A watcher with pending changes is still in the changed list and must leave it
                // too.
                if (changeCount > 0) {
                    PlayerChunkManager.accessChangedWatchers(manager).remove(this);
                }
                if (loaded) {
                    manager.getWorld().chunkProvider.unloadChunk(chunkPos.x, chunkPos.z);
                }
            }
        }
    }

    public void markBlockChanged(int i, int j, int k) {
        // Only the first change since a flush registers the watcher, so it appears in the changed
        // list once.
        if (changeCount == 0) {
            PlayerChunkManager.accessChangedWatchers(manager).add(this);
        }
        // Example: y = 70 sets bit 70 >> 4 = 4.
        changedSectionMask |= 1 << (j >> 4);
        if (changeCount < 64) {
            // local x in bits 12-15, local z in bits 8-11, y in the low byte
            short word0 = (short)(i << 12 | k << 8 | j);
            // This linear scan drops repeated positions, so the count holds distinct blocks. For
            // example, local x 3, y 70, z 5 packs to 0x3546, and a second change at that block
            // returns here. Packing relies on x and z being 0–15 and y 0–255; outside those ranges
            // the fields overlap.
            for (int l = 0; l < changeCount; l++) {
                if (changedPositions[l] == word0) {
                    return;
                }
            }

            // Once 64 positions are stored, later changes only add section bits and changeCount
            // stays at 64, which flushBlockChanges treats as a full resend.
            changedPositions[changeCount++] = word0;
        }
    }

    public void sendPacketToPlayers(Packet packet) {
        for (int i = 0; i < players.size(); i++) {
            EntityPlayerMP serverPlayer = (EntityPlayerMP)players.get(i);
            // Players still holding this chunk in chunksToSend are skipped.
            if (!serverPlayer.chunksToSend.contains(chunkPos)) {
                serverPlayer.connection.sendPacket(packet);
            }
        }

    }

    public void flushBlockChanges() {
        if (changeCount != 0) {
            // Decoding mirrors markBlockChanged: 0x3546 in chunk (2, -1) gives x = 32 + 3 = 35, y
            // = 0x46 = 70, z = -16 + 5 = -11. The >> 12 result is masked with 0xf because the
            // short is sign-extended when local x is 8 or more.
            if (changeCount == 1) {
                int i = chunkPos.x * 16 + (changedPositions[0] >> 12 & 0xf);
                int j = changedPositions[0] & 0xff;
                int l = chunkPos.z * 16 + (changedPositions[0] >> 8 & 0xf);
                sendPacketToPlayers(new BlockChangePacket(i, j, l, PlayerChunkManager.accessWorld(manager)));
                if (PlayerChunkManager.accessWorld(manager).hasTileEntity(i, j, l)) {
                    sendTileEntityUpdate(PlayerChunkManager.accessWorld(manager).getTileEntity(i, j, l));
                }
            } else
            if (changeCount == 64) {
                // A full buffer may have missed changes, so chunk data is resent for every section
                // in the mask, and all tile entities in those sections are refreshed.
                int l = chunkPos.x * 16;
                int j1 = chunkPos.z * 16;
                sendPacketToPlayers(new ChunkDataPacket(PlayerChunkManager.accessWorld(manager).getChunkFromChunkCoords(chunkPos.x, chunkPos.z), false, changedSectionMask));
                for (int i1 = 0; i1 < 16; i1++) {
                    if ((changedSectionMask & 1 << i1) == 0) {
                        continue;
                    }
                    // Section i1 spans y = 16·i1 up to 16·i1 + 16; for example, bit 4 covers 64 to
                    // 80.
                    int k1 = i1 << 4;
                    List list = PlayerChunkManager.accessWorld(manager).getTileEntitiesInBox(l, k1, j1, l + 16, k1 + 16, j1 + 16);
                    for (int j2 = 0; j2 < list.size(); j2++) {
                        sendTileEntityUpdate((TileEntity)list.get(j2));
                    }
                }
            } else {
                // Between 2 and 63 changes go out in one packet that carries the packed positions.
                sendPacketToPlayers(new MultiBlockChangePacket(chunkPos.x, chunkPos.z, changedPositions, changeCount, PlayerChunkManager.accessWorld(manager)));
                for (int k = 0; k < changeCount; k++) {
                    int l1 = chunkPos.x * 16 + (changedPositions[k] >> 12 & 0xf);
                    int k2 = changedPositions[k] & 0xff;
                    int l2 = chunkPos.z * 16 + (changedPositions[k] >> 8 & 0xf);
                    if (PlayerChunkManager.accessWorld(manager).hasTileEntity(l1, k2, l2)) {
                        sendTileEntityUpdate(PlayerChunkManager.accessWorld(manager).getTileEntity(l1, k2, l2));
                    }
                }
            }
            // Reset happens only after sending, so the next markBlockChanged registers the watcher
            // again.
            changeCount = 0;
            changedSectionMask = 0;
        }
    }

    /**
     * A null tile entity, or one that returns no description packet, sends nothing.
     */
    private void sendTileEntityUpdate(TileEntity tileEntity) {
        if (tileEntity != null) {
            Packet packet = tileEntity.getDescriptionPacket();
            if (packet != null) {
                sendPacketToPlayers(packet);
            }
        }
    }

    static ChunkPos getChunkPos(ChunkWatcher watcher) {
        return watcher.chunkPos;
    }

    static List getPlayers(ChunkWatcher watcher) {
        return watcher.players;
    }

    /**
     * Unlike sendPacketToPlayers, this sends to every player regardless of chunksToSend, one
     * single-chunk bulk packet each.
     */
    public void sendChunkToPlayers() {
        for (int i = 0; i < players.size(); i++) {
            EntityPlayerMP serverPlayer = (EntityPlayerMP)players.get(i);
            Chunk chunk = PlayerChunkManager.accessWorld(manager).getChunkFromChunkCoords(chunkPos.x, chunkPos.z);
            List list = new ArrayList(1);
            list.add(chunk);
            serverPlayer.connection.sendPacket(new ChunkBulkPacket(list));
        }

    }
}
