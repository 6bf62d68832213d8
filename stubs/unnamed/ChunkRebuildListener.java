// Stand-in for the host game's class ChunkRebuildListener: only the members this project calls.
package unnamed;

/**
 * Told about progress while a chunk is rebuilt.
 */
public interface ChunkRebuildListener {
    void accept(RenderListState state);
}
