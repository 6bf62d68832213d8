/*
 * Callable that formats the world's total game time and its day time on one line, for example
 * "1200 game time, 600 day time".
 */
package unnamed;

import java.util.concurrent.Callable;

class WorldTimeInfo
    implements Callable
{

    final WorldInfo worldInfo;


    WorldTimeInfo(WorldInfo info)
    {
        worldInfo = info;
    }

    public String describeWorldTime()
    {
        return String.format("%d game time, %d day time", new Object[] {
            Long.valueOf(worldInfo.gameTime), Long.valueOf(worldInfo.dayTime)
        });
    }

    public Object call()
    {
        return describeWorldTime();
    }
}
