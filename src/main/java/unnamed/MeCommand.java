package unnamed;

import java.util.List;

/**
 * Sends "* sender message" to every player. Level 0 lets anyone use it.
 */
public class MeCommand extends CommandBase {
	public String getCommandName() {
		return "me";
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 0;
	}

	@Override
	public String getUsage(CommandSource source) {
		return source.translate("commands.me.usage");
	}

	public void processCommand(CommandSource commandSource, String[] args) {
		// An empty argument list throws the usage message.
		if (args.length <= 0) {
			throw new WrongUsageException("commands.me.usage");
		} else {
			String message = joinArgs(commandSource, args, 0);
			net.minecraft.GameClient.instance.getServer().getPlayerList().sendToAllPlayers(new ChatPacket("* " + commandSource.getCommandSenderName() + " " + message));
		}
	}

	@Override
	public List addTabCompletionOptions(CommandSource sender, String[] strings) {
		// Completes arguments from online usernames.
		return getMatchingArgs(strings, net.minecraft.GameClient.instance.getServer().getAllUsernames());
	}
}
