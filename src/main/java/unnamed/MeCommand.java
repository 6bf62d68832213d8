/*
 * Broadcasts a chat action: every argument is joined into one message, and "* <sender> <message>"
 * is sent to every player on the running server. Any sender may use it, calling it with no
 * arguments throws the usage error, and tab completion offers the online usernames.
 */
package unnamed;

import java.util.List;

public class MeCommand extends CommandBase {
	public String getName() {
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

	public void execute(CommandSource commandSource, String[] args) {
		if (args.length <= 0) {
			throw new SpecificSyntaxException("commands.me.usage");
		} else {
			// Joins the arguments starting at index 0.
			String message = buildString(commandSource, args, 0, false);
			net.minecraft.GameClient.instance.getServer().getPlayerList().sendToAll(new ChatPacket("* " + commandSource.getCommandSenderName() + " " + message));
		}
	}

	@Override
	public List tabComplete(CommandSource sender, String[] strings) {
		return getListOfStringsMatchingLastWord(strings, net.minecraft.GameClient.instance.getServer().getAllUsernames());
	}
}
