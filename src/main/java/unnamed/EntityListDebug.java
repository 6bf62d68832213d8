/*
 * Builds a debug-report line giving the world's loaded entity count followed by the list's own
 * text, produced only when call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

        class EntityListDebug
    implements Callable
{

    EntityListDebug(World world)
    {
        this.world = world;
    }

    public String describe()
    {
        return world.loadedEntityList.size() + " total; " + world.loadedEntityList.toString();
    }

    public Object call()
    {
        return describe();
    }

    final World world;
}
