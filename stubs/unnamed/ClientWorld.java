// Stand-in for the host game's class ClientWorld: only the members this project calls.
package unnamed;

import net.minecraft.client.Minecraft;

/**
 * The world a client shows. Its chunks are only those handed to its chunk cache; elsewhere it
 * reads as empty. Its entities are those the server sent, under the server's ids.
 */
public class ClientWorld extends World {
    public ClientWorld(WorldSettings settings, int dimension, int difficulty, Profiler profiler) {
        super(new DummySaveHandler(), "ClientWorld", settings, WorldProvider.createForId(dimension), profiler);
        isRemote = true;
        this.difficulty = difficulty;
    }

    @Override
    protected ChunkProvider createChunkProvider() {
        return new MultiplayerChunkCache(this);
    }

    /**
     * A block exists only where the server has sent its chunk.
     */
    @Override
    public boolean blockExists(int x, int y, int z) {
        return super.blockExists(x, y, z) && !(getChunkFromBlockCoords(x, z) instanceof VoidChunkGenerator);
    }

    /**
     * Spawns the entity under the server's id, in place of any entity that had it.
     */
    public void addEntityToWorld(int id, Entity entity) {
        removeEntityFromWorld(id);
        entity.entityId = id;
        spawnEntityInWorld(entity);
    }

    /**
     * A cart of the client world plays its sounds through the game's sound manager, with the
     * game's player as the rider who hears the inside sound.
     */
    @Override
    public TextureAnimation createTracker(CartEntity cart) {
        Minecraft minecraft = Minecraft.getMinecraft();
        return isRemote ? new MinecartSoundHandler(minecraft.sndManager, cart, minecraft.thePlayer) : null;
    }

    public void removeEntityFromWorld(int id) {
        Entity entity = getEntityByID(id);
        if (entity != null) {
            removeEntity(entity);
        }
    }
}
