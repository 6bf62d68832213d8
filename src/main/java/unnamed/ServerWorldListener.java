/*
 * Connects a ServerWorld's events to the network. Entity creation and removal go to the world's
 * EntityTracker, block updates go to its PlayerChunkManager, and sounds and block effects go to
 * the server's player list, limited to the world's dimension id wherever a radius is used.
 */
package unnamed;

import java.util.List;

/**
 * Forwards world events to players over the network. The particle, render-update and record
 * hooks do nothing.
 */
public class ServerWorldListener implements WorldListener {

    private net.minecraft.server.MinecraftServer server;
    private ServerWorld world;

    public ServerWorldListener(net.minecraft.server.MinecraftServer minecraftServer, ServerWorld serverWorld) {
        server = minecraftServer;
        world = serverWorld;
    }

    public void spawnParticle(String s, double d, double d1, double d2, double d3, double d4, double d5) {}

    public void onEntityCreate(Entity entity) {
        world.getEntityTracker().trackEntity(entity);
    }

    public void onEntityDestroy(Entity entity) {
        world.getEntityTracker().untrackEntity(entity);
    }

    public void playSound(String s, double d, double d1, double d2, float f, float f1) {
        // The hearing radius is 16 blocks, scaled by volume above 1: f = 4 gives 64, and f = 0.5
        // stays at 16.
        server.getPlayerList().sendToAllNear(d, d1, d2, f > 1.0F ? 16F * f : 16D, world.provider.dimensionId, new NamedSoundPacket(s, d, d1, d2, f1, f));
    }

    public void playSoundToNearExcept(EntityPlayer entityplayer, String s, double d, double d1, double d2, float f, float f1) {
        // Same radius rule as playSound, but the given player is left out.
        server.getPlayerList().sendToAllNearExcept(entityplayer, d, d1, d2, f > 1.0F ? 16F * f : 16D, world.provider.dimensionId, new NamedSoundPacket(s, d, d1, d2, f1, f));
    }

    public void markBlockRangeForRenderUpdate(int i, int j, int k, int l, int i1, int j1) {}

    public void markBlockForUpdate(int i, int j, int k) {
        world.getPlayerChunkManager().markBlockForUpdate(i, j, k);
    }

    public void markBlockForRenderUpdate(int i, int j, int k) {}

    public void playRecord(String s, int i, int j, int k) {}

    public void playAuxSFX(EntityPlayer entityplayer, int i, int j, int k, int l, int i1) {
        // Uses a fixed 64-block radius in this dimension and leaves out the given player.
        server.getPlayerList().sendToAllNearExcept(entityplayer, j, k, l, 64D, world.provider.dimensionId, new BlockActionPacket(i, j, k, l, i1, false));
    }

    public void broadcastSound(int i, int j, int k, int l, int i1) {
        // Sent to every player on the server, with no dimension or distance check.
        server.getPlayerList().sendToAll(new BlockActionPacket(i, j, k, l, i1, true));
    }

    public void destroyBlockPartially(int i, int j, int k, int l, int i1) {
        // only players within 32 blocks, skipping the entity with id i
        for (EntityPlayerMP player : (List<EntityPlayerMP>) server.getPlayerList().players)
            if (player != null && player.worldObj == world && player.entityId != i)
            {
                double d = j - player.posX;
                double d1 = k - player.posY;
                double d2 = l - player.posZ;
                // 1024 is 32 squared, so no square root is needed: offsets 20, 20, 10 give 900,
                // and the packet is sent. Players in other worlds are skipped before the distance
                // is computed.
                if (d * d + d1 * d1 + d2 * d2 < 1024D)
                {
                    player.connection.sendPacket(new BlockProgressPacket(i, j, k, l, i1));
                }
            }

    }
}
