// Stand-in for the host game's class CommandBase2: only the members this project calls.
package unnamed;

/**
 * Base of the game-mode commands.
 */
public abstract class CommandBase2 extends CommandBase {

    /**
     * Takes a mode's name or its first letter (any case), or a mode id.
     */
    protected GameType parseGameMode(CommandSource source, String arg) {
        GameType[] types = GameType.getAll();

        for (int i = 0; i < types.length; ++i) {
            String name = types[i].getName();

            if (name.length() > 0 && (arg.equalsIgnoreCase(name) || arg.equalsIgnoreCase(name.substring(0, 1)))) {
                return types[i];
            }
        }

        int id;

        try {
            id = Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            throw new InvalidNumberException("commands.generic.num.invalid", arg);
        }

        if (id < 0 || id >= types.length - 1) {
            throw new InvalidNumberException("commands.generic.num.invalid", arg);
        }

        return GameType.byId(id);
    }
}
