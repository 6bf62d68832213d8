// Stand-in for the host game's class FlatChunkProvider: only the members this project calls.
package unnamed;

/**
 * Flat-world chunk source; generates nothing, as OverworldChunkProvider.
 */
public class FlatChunkProvider extends OverworldChunkProvider {

    public FlatChunkProvider(World world, long seed, boolean mapFeatures, String options) {
        super(world, seed, mapFeatures);
    }
}
