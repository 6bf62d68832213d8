package unnamed;

import java.util.HashSet;

/**
 * Plain mutable holder. Fields start as null, zero or false until set.
 */
public class TickState {

    public ChunkRegion world = null;
    public BlockModelRenderer spawnPoint = null;
    public HashSet loadedChunks = null;
    public int tickCount = 0;
    public int ticks = 0;
    public boolean active = false;
    public boolean paused = false;
    public boolean done = false;
}
