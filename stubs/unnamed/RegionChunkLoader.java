// Stand-in for the host game's class RegionChunkLoader: only the members this project calls.
package unnamed;

import java.io.File;

public class RegionChunkLoader implements ChunkLoader {
    private final File directory;

    public RegionChunkLoader(File directory) {
        this.directory = directory;
    }
}
