/*
 * Implements the say command at permission level 1. It broadcasts the message to every player with
 * the sender's name as a prefix, and it tab-completes from all usernames.
 */
package unnamed;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class SayCommand extends CommandBase {
	public String getName() {
		return "say";
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 1;
	}

	@Override
	public String getUsage(CommandSource sender) {
		return sender.translate("commands.say.usage");
	}

	public void execute(CommandSource sender, String[] args) {
		// No arguments, or an empty first argument, throws the usage error instead of
		// broadcasting.
		if (args.length > 0 && args[0].length() > 0) {
			String message = buildString(sender, args, 0, true);
			// For example, sender Admin with message hi yields "[Admin] hi".
			MinecraftServer.getServer().getPlayerList().broadcastMessage(String.format("[%s] %s", sender.getCommandSenderName(), message));
		} else {
			throw new SpecificSyntaxException("commands.say.usage");
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List tabComplete(CommandSource sender, String[] args) {
		return args.length >= 1 ? getListOfStringsMatchingLastWord(args, MinecraftServer.getServer().getAllUsernames()) : null;
	}
}
