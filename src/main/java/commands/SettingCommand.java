package commands;

import unnamed.CommandSource;
import unnamed.InvalidNumberException;
import unnamed.SpecificSyntaxException;

import app.hack.Value;

/**
 * "/name" tells the value; "/name number" sets it, within the value's range, and saves the values.
 */
public class SettingCommand extends ClientCommand {

	private Value value;

	public SettingCommand(String name, String description, Value value) {
		super(name, description);
		this.value = value;
	}

	public String getUsage(CommandSource source) {
		return "/" + name + " [" + value.min + " - " + value.max + "]";
	}

	public void execute(CommandSource source, String[] args) {
		if (args.length > 1) {
			throw new SpecificSyntaxException(getUsage(source));
		}
		if (args.length == 1) {
			float number;
			try {
				number = Float.parseFloat(args[0]);
			} catch (NumberFormatException e) {
				throw new InvalidNumberException("commands.generic.num.invalid", args[0]);
			}
			if (number < value.min || number > value.max) {
				throw new InvalidNumberException(number < value.min ? "commands.generic.num.tooSmall" : "commands.generic.num.tooBig", args[0], Float.valueOf(number < value.min ? value.min : value.max));
			}
			value.setValue(number);
			Value.saveValues();
		}
		source.sendMessage(value.name + ": " + value.getValue());
	}
}
