package unnamed;

import java.util.concurrent.Callable;

class WorldTimeInfo
    implements Callable
{

    final WorldInfo game;


    WorldTimeInfo(WorldInfo info)
    {
        game = info;
    }

    /**
     * Reports both counters, for example "24000 game time, 6000 day time".
     */
    public String describeWorldTime()
    {
        return String.format("%d game time, %d day time", new Object[] {
            Long.valueOf(game.gameTime), Long.valueOf(game.dayTime)
        });
    }

    public Object call()
    {
        return describeWorldTime();
    }
}
