package unnamed;

import java.util.concurrent.Callable;

class WorldNameInfo
    implements Callable
{

    final WorldInfo game;


    WorldNameInfo(WorldInfo info)
    {
        game = info;
    }

    /**
     * Returns the world's seed as decimal text.
     */
    public String describeSeed()
    {
        return String.valueOf(game.seed);
    }

    public Object call()
    {
        return describeSeed();
    }
}
