/*
 * Chooses where region chunk files live for each dimension: the nether and end providers get the
 * subdirectories DIM-1 and DIM1, created with mkdirs on demand, and any other provider uses the
 * world directory itself. Written data is stamped with version 19133 before the base handler
 * writes it. flush waits on the file I/O thread, then closes all cached region files.
 */
package unnamed;

import java.io.File;

public class WorldSaveHandler extends SaveHandlerBase {
    public WorldSaveHandler(File savesDirectory, String worldName, boolean createPlayersDir) {
        super(savesDirectory, worldName, createPlayersDir);
    }

    @Override
    public ChunkLoader getChunkLoader(WorldProvider provider) {
        File directory = this.getDirectory();
        File dimensionDirectory;
        if (provider instanceof NetherDimension) {
            dimensionDirectory = new File(directory, "DIM-1");
            dimensionDirectory.mkdirs();
            return new RegionChunkLoader(dimensionDirectory);
        } else if (provider instanceof EndDimension) {
            dimensionDirectory = new File(directory, "DIM1");
            dimensionDirectory.mkdirs();
            return new RegionChunkLoader(dimensionDirectory);
        } else {
            return new RegionChunkLoader(directory);
        }
    }

    @Override
    public void writeData(DataBuffer data, NbtCompound tag) {
        data.setVersion(19133);
        super.writeData(data, tag);
    }

    @Override
    public void flush() {
        try {
            // An interruption is printed and ignored, so the region files are closed even if the
            // wait did not finish.
            FileIoThread.instance.flush();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        RegionFileCache.closeAll();
    }
}
