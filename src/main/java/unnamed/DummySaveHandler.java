/*
 * A SaveHandler that persists nothing: each save, flush and lock check does nothing, each lookup
 * returns null, and the format is reported as "none".
 */
package unnamed;

import java.io.File;

public class DummySaveHandler implements SaveHandler {

    public WorldInfo getWorldInfo()
    {
        return null;
    }

    public void checkSessionLock()
    {
    }

    public ChunkLoader getChunkLoader(WorldProvider worldProvider)
    {
        return null;
    }

    public void saveWorldInfoWithPlayer(WorldInfo worldInfo, NbtCompound compound)
    {
    }

    public void saveWorldInfo(WorldInfo worldInfo)
    {
    }

    public PlayerFileData getPlayerFileData()
    {
        return null;
    }

    public void flush()
    {
    }

    public File getMapFile(String s)
    {
        return null;
    }

    public String getFormat()
    {
        return "none";
    }
}
