package commands;

import java.util.List;

import net.minecraft.client.Minecraft;

import unnamed.BlockPos2;
import unnamed.Command;
import unnamed.CommandManager2;
import unnamed.CommandSource;
import unnamed.Translations;

/**
 * Base of the client's chat commands. Each registers itself with the client's dispatcher when it
 * is made; a chat line "/name args" that names one runs here instead of going to the server.
 * Messages go to the chat.
 */
public abstract class ClientCommand implements Command, CommandSource {

	public static CommandManager2 dispatcher = new CommandManager2();

	protected String name;
	protected String description;

	public ClientCommand(String name, String description) {
		this.name = name;
		this.description = description;
		dispatcher.register(this);
	}

	/**
	 * Runs the line when it names a client command, and says whether it did.
	 */
	public static boolean run(String message) {
		if (!message.startsWith("/")) {
			return false;
		}
		ClientCommand command = (ClientCommand) dispatcher.getCommandMap().get(message.substring(1).split(" ")[0]);
		if (command == null) {
			return false;
		}
		dispatcher.execute(command, message);
		return true;
	}

	public String getName() {
		return name;
	}

	public List getAliases() {
		return null;
	}

	public boolean canUse(CommandSource source) {
		return true;
	}

	public List tabComplete(CommandSource source, String[] partialCommand) {
		return null;
	}

	public boolean isUsernameIndex(int index) {
		return false;
	}

	public int compareTo(Object other) {
		return name.compareTo(((Command) other).getName());
	}

	public String getCommandSenderName() {
		return Minecraft.getMinecraft().thePlayer.username;
	}

	/** To the chat, or to the standard output while the game has none. */
	public void sendMessage(String message) {
		Minecraft minecraft = Minecraft.getMinecraft();
		if (minecraft != null && minecraft.ingameGUI != null) {
			minecraft.ingameGUI.getChatGui().addMessage(message);
		} else {
			System.out.println(message);
		}
	}

	public boolean canUseCommand(int level, String command) {
		return true;
	}

	public String translate(String key, Object... args) {
		return Translations.translate(key, args);
	}

	public BlockPos2 getSearchBounds() {
		return null;
	}
}
