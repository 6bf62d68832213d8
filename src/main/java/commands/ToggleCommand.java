package commands;

import unnamed.CommandSource;

import app.hack.Hack;

/**
 * "/name" toggles the hack.
 */
public class ToggleCommand extends ClientCommand {

	private Hack hack;

	public ToggleCommand(String name, String description, Hack hack) {
		super(name, description);
		this.hack = hack;
	}

	public String getUsage(CommandSource source) {
		return "/" + name + ": " + description;
	}

	public void execute(CommandSource source, String[] args) {
		hack.toggle();
		source.sendMessage(hack.name + (hack.isEnabled() ? " on" : " off"));
	}
}
