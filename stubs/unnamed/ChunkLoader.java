// Stand-in for the host game's class ChunkLoader: only the members this project calls.
package unnamed;

/**
 * Reads and writes the chunks of one dimension.
 */
public interface ChunkLoader {
}
