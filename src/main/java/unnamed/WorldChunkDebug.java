/*
 * Deferred debug-report entry giving the name reported by the world's chunk provider, produced
 * only when call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

        class WorldChunkDebug
    implements Callable
{

    WorldChunkDebug(World world)
    {
        this.world = world;
    }

    public String describe()
    {
        return world.chunkProvider.getProviderName();
    }

    public Object call()
    {
        return describe();
    }

    final World world;
}
