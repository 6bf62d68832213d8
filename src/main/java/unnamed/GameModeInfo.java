/*
 * Callable that formats the world's game type name and id plus its hardcore and cheats flags into
 * one line, as in "Game mode: X (ID 0). Hardcore: false. Cheats: true".
 */
package unnamed;

import java.util.concurrent.Callable;

class GameModeInfo
    implements Callable
{

    final WorldInfo worldInfo;


    GameModeInfo(WorldInfo info)
    {
        worldInfo = info;
    }

    public String describeGameMode()
    {
        return String.format("Game mode: %s (ID %d). Hardcore: %b. Cheats: %b", new Object[] {
            worldInfo.gameType.getName(), Integer.valueOf(worldInfo.gameType.getId()), Boolean.valueOf(worldInfo.hardcore), Boolean.valueOf(worldInfo.cheats)
        });
    }

    public Object call()
    {
        return describeGameMode();
    }
}
