// Stand-in for the host game's class NetherChunkProvider: only the members this project calls.
package unnamed;

/**
 * Nether chunk source; generates nothing, as OverworldChunkProvider.
 */
public class NetherChunkProvider extends OverworldChunkProvider {

    public NetherChunkProvider(World world, long seed) {
        super(world, seed, false);
    }
}
