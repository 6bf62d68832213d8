/*
 * Defines a chat command: its name, aliases and usage, a permission check, how it runs and
 * completes arguments, and which argument positions take usernames.
 */
package unnamed;

import java.util.List;

public interface Command extends Comparable {

    String getName();

    String getUsage(CommandSource source);

    List getAliases();

    void execute(CommandSource source, String[] args);

    boolean canUse(CommandSource source);

    List tabComplete(CommandSource source, String[] partialCommand);

    boolean isUsernameIndex(int index);
}
