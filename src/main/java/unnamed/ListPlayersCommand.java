/*
 * Handles the "list" command at permission level 0, ignoring its arguments. It sends a translated
 * line with the current and maximum player counts, then the server's player list text.
 */
package unnamed;

import net.minecraft.GameClient;

public class ListPlayersCommand extends CommandBase {
    public String getName() {
        return "list";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 0;
    }

    public void execute(CommandSource source, String[] args) {
        source.sendMessage(source.translate("commands.players.list",
                GameClient.instance.getServer().getPlayerCount(),
                GameClient.instance.getServer().getMaxPlayers()));
        source.sendMessage(GameClient.instance.getServer().getPlayerList().getPlayerListText());
    }
}
