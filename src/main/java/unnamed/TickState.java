/*
 * Mutable holder of public fields with null, zero or false defaults and no behavior, so callers
 * read and write the fields directly.
 */
package unnamed;

import java.util.HashSet;

public class TickState {

    public ChunkRegion chunkRegion = null;
    public BlockModelRenderer blockRenderer = null;
    public HashSet oldTileEntities = null;
    public int pass = 0;
    public int y = 0;
    public boolean hasOtherPass = false;
    public boolean rendered = false;
    public boolean listStarted = false;
}
