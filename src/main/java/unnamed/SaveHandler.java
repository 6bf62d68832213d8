/*
 * Contract for one world's storage: reading and writing world info, player data, a chunk loader
 * per world provider, map files, a format name and a flush. checkSessionLock may throw
 * SessionLockException.
 */
package unnamed;

import java.io.File;

public interface SaveHandler {

    public abstract WorldInfo getWorldInfo();

    public abstract void checkSessionLock() throws SessionLockException;

    public abstract ChunkLoader getChunkLoader(WorldProvider worldprovider);

    public abstract void saveWorldInfoWithPlayer(WorldInfo worldinfo, NbtCompound nbttagcompound);

    public abstract void saveWorldInfo(WorldInfo worldinfo);

    public abstract PlayerFileData getPlayerFileData();

    public abstract void flush();

    public abstract File getMapFile(String s);

    public abstract String getFormat();
}
