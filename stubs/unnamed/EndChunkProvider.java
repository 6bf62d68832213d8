// Stand-in for the host game's class EndChunkProvider: only the members this project calls.
package unnamed;

/**
 * End chunk source; generates nothing, as OverworldChunkProvider.
 */
public class EndChunkProvider extends OverworldChunkProvider {

    public EndChunkProvider(World world, long seed) {
        super(world, seed, false);
    }
}
