/*
 * Callable that returns the world's seed as a decimal string; call delegates to describeSeed.
 */
package unnamed;

import java.util.concurrent.Callable;

class WorldNameInfo
    implements Callable
{

    final WorldInfo worldInfo;


    WorldNameInfo(WorldInfo info)
    {
        worldInfo = info;
    }

    public String describeSeed()
    {
        return String.valueOf(worldInfo.seed);
    }

    public Object call()
    {
        return describeSeed();
    }
}
