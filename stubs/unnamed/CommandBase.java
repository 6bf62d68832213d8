// Stand-in for the host game's class CommandBase: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements Command {

    /**
     * Operators' permission level unless a command lowers it.
     */
    public int getRequiredPermissionLevel() {
        return 4;
    }

    public String getUsage(CommandSource source) {
        return "/" + getName();
    }

    public List getAliases() {
        return null;
    }

    public boolean canUse(CommandSource source) {
        return source.canUseCommand(getRequiredPermissionLevel(), getName());
    }

    public List tabComplete(CommandSource source, String[] args) {
        return null;
    }

    public boolean isUsernameIndex(int index) {
        return false;
    }

    /**
     * Orders commands by name.
     */
    public int compareTo(Object other) {
        return getName().compareTo(((Command) other).getName());
    }

    /**
     * The source itself when it is a player on the server.
     */
    public static EntityPlayerMP getPlayer(CommandSource source) {
        if (source instanceof EntityPlayerMP) {
            return (EntityPlayerMP) source;
        } else {
            throw new PlayerNotFoundException();
        }
    }

    /**
     * Joins args from start on with spaces; with expandSelectors, a player selector is replaced by
     * the names of the players it selects.
     */
    public static String buildString(CommandSource source, String[] args, int start, boolean expandSelectors) {
        StringBuilder builder = new StringBuilder();

        for (int i = start; i < args.length; ++i) {
            if (i > start) {
                builder.append(" ");
            }

            String arg = args[i];

            if (expandSelectors) {
                String names = EntitySelector.getEntityNames(source, arg);

                if (names != null) {
                    arg = names;
                }
            }

            builder.append(arg);
        }

        return builder.toString();
    }

    /**
     * True when text starts with prefix, ignoring case.
     */
    public static boolean matchesPrefix(String prefix, String text) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * The candidates that the last argument is a prefix of.
     */
    public static List getListOfStringsMatchingLastWord(String[] args, String[] candidates) {
        String last = args[args.length - 1];
        ArrayList matches = new ArrayList();

        for (int i = 0; i < candidates.length; ++i) {
            if (matchesPrefix(last, candidates[i])) {
                matches.add(candidates[i]);
            }
        }

        return matches;
    }

    /**
     * Tells the sender what was done and writes it to the server log.
     */
    public static void notifyAdmins(CommandSource source, String key, Object[] args) {
        String message = source.translate(key, args);
        source.sendMessage(message);
        MinecraftServer.logger.info(source.getCommandSenderName() + ": " + message);
    }
}
