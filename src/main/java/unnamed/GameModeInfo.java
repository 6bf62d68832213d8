package unnamed;

import java.util.concurrent.Callable;

class GameModeInfo
    implements Callable
{

    final WorldInfo game;


    GameModeInfo(WorldInfo info)
    {
        game = info;
    }

    /**
     * Gives one line such as "Game mode: X (ID 0). Hardcore: false. Cheats: true".
     */
    public String describeGameMode()
    {
        return String.format("Game mode: %s (ID %d). Hardcore: %b. Cheats: %b", new Object[] {
            game.gameType.getName(), Integer.valueOf(game.gameType.getId()), Boolean.valueOf(game.hardcore), Boolean.valueOf(game.cheats)
        });
    }

    public Object call()
    {
        return describeGameMode();
    }
}
