/*
 * Handles the defaultgamemode command. It parses the first argument into a game type, applies it
 * to the running server and tells admins the translated mode name; with no arguments it throws a
 * usage syntax exception.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class GameModeCommand extends CommandBase2 {

	@Override
	public String getName() {
		return "defaultgamemode";
	}

	@Override
	public String getUsage(CommandSource source) {
		return source.translate("commands.defaultgamemode.usage");
	}

	@Override
	public void execute(CommandSource source, String[] args) {
		if (args.length > 0) {
			GameType gametype = parseGameMode(source, args[0]);
			setGameMode(gametype);
			String gamemodeText = Translations.translate("gameMode." + gametype.getName());
			notifyAdmins(source, "commands.defaultgamemode.success", new Object[]{gamemodeText});
		} else {
			throw new SpecificSyntaxException("commands.defaultgamemode.usage");
		}
	}
	
	/**
	 * Overridable step that sets the mode on the running server instance.
	 */
	protected void setGameMode(GameType gametype) {
		MinecraftServer.getServer().setGameMode(gametype);
	}
}
