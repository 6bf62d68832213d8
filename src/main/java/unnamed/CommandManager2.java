/*
 * Parses command lines, looks up a command by the first word, and runs it with the remaining words
 * as arguments. Failures come back to the source as red chat messages. Commands are stored under
 * their name and every alias in commandMap, while commands holds each registered command once for
 * listing. When a command flags an argument as a username slot holding a selector, execute repeats
 * the command once per matched player. tabComplete either completes command names or hands the
 * later words to the command itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommandManager2 implements CommandDispatcher {

    /**
     * Maps each name and alias to its command, so several keys can point to one command.
     * getCommandMap returns this same map, so changes made through it affect dispatch.
     */
    private final Map commandMap = new HashMap();
    private final Set commands = new HashSet();

    public void execute(CommandSource source, String command) {
        // The slash is optional: "/give a b" and "give a b" parse the same way.
        if (command.startsWith("/")) {
            command = command.substring(1);
        }

        // Splits on single spaces, so "give  a" yields an empty argument between the two spaces.
        String[] args = command.split(" ");
        String cmdName = args[0];
        // Drops the command name: "give a b" leaves args ["a", "b"].
        args = shiftArgs(args);
        Command cmd = (Command) commandMap.get(cmdName);
        // Computed before the null check; findUsernameIndex returns -1 for a missing command, so
        // no selector work happens in that case.
        int uArgsIndex = findUsernameIndex(cmd, args);

        try {
            if (cmd == null) {
                throw new CommandNotFoundException();
            }

            if (cmd.canUse(source)) {
                if (uArgsIndex > -1) {
                    // Run the command once for every player matched by the selector argument
                    EntityPlayerMP[] entities = EntitySelector.getEntities(source, args[uArgsIndex]);
                    // Kept so the slot can be restored after the loop, because each run overwrites
                    // it with one username.
                    String arg = args[uArgsIndex];

                    for (int index = 0; index < entities.length; ++index) {
                        EntityPlayerMP player = entities[index];
                        args[uArgsIndex] = player.getUsername();

                        // A missing player ends only that run, and the loop goes on to the next
                        // match.
                        try {
                            cmd.execute(source, args);
                        } catch (PlayerNotFoundException e) {
                            source.sendMessage('\u00a7' + "c" + source.translate(e.getMessage(), e.getArgs()));
                        }
                    }

                    args[uArgsIndex] = arg;
                } else {
                    cmd.execute(source, args);
                }
            } else {
                source.sendMessage('\u00a7' + "cYou do not have permission to use this command.");
            }
        } catch (SpecificSyntaxException e) {
            source.sendMessage('\u00a7' + "c" + source.translate("commands.generic.usage", source.translate(e.getMessage(), e.getArgs())));
        } catch (TranslatableCommandException e) {
            source.sendMessage('\u00a7' + "c" + source.translate(e.getMessage(), e.getArgs()));
        } catch (Throwable e) {
            source.sendMessage('\u00a7' + "c" + source.translate("commands.generic.exception"));
            e.printStackTrace();
        }
    }

    /**
     * Puts the command under its name, replacing any earlier entry for that key, then adds its
     * aliases. Returns the argument.
     */
    public Command register(Command cmd) {
        List aliases = cmd.getAliases();
        commandMap.put(cmd.getName(), cmd);
        commands.add(cmd);
        if (aliases != null) {
            Iterator iterator = aliases.iterator();

            while (iterator.hasNext()) {
                String alias = (String) iterator.next();
                // An alias can overwrite another command's alias: if A lists "t" and B later lists
                // "t", B wins, unless some command is actually named "t".
                Command alias1 = (Command) commandMap.get(alias);
                // An alias never replaces a command registered under that exact name
                if (alias1 == null || !alias1.getName().equals(alias)) {
                    commandMap.put(alias, cmd);
                }
            }
        }

        return cmd;
    }

    /**
     * Copies everything after the first element. It needs at least one element, because length
     * zero would throw NegativeArraySizeException.
     */
    private static String[] shiftArgs(String[] args) {
        String[] newArgs = new String[args.length - 1];

        for (int i = 1; i < args.length; ++i) {
            newArgs[i - 1] = args[i];
        }

        return newArgs;
    }

    public List tabComplete(CommandSource source, String command) {
        // The -1 limit keeps trailing empty strings, so "give " becomes ["give", ""] and
        // completion moves on to the command's first argument.
        String[] args = command.split(" ", -1);
        String commandName = args[0];
        if (args.length == 1) {
            ArrayList matches = new ArrayList();
            Iterator iterator = commandMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Scans both name and alias keys, so one command can appear once per matching
                // alias. A key is kept only if its command passes canUse for this source.
                if (CommandBase.matchesPrefix(commandName, (String) entry.getKey()) && ((Command) entry.getValue()).canUse(source)) {
                    matches.add(entry.getKey());
                }
            }

            return matches;
        } else if (args.length > 1) {
            Command cmd = (Command) commandMap.get(commandName);
            // Returns null for an unknown name. The command gets the words without its own name.
            return cmd != null ? cmd.tabComplete(source, shiftArgs(args)) : null;
        } else {
            return null;
        }
    }

    /**
     * Reads the set, not the map, so each usable command appears once. HashSet gives no particular
     * order.
     */
    public List getAvailableCommands(CommandSource source) {
        ArrayList availableCommands = new ArrayList();

        for (Iterator iterator = commands.iterator(); iterator.hasNext(); ) {
            Command cmd = (Command) iterator.next();
            if (cmd.canUse(source)) {
                availableCommands.add(cmd);
            }
        }

        return availableCommands;
    }

    public Map getCommandMap() {
        return commandMap;
    }

    /**
     * Returns the first position that the command flags as a username slot and whose text
     * EntitySelector.isUnlimited accepts. Returns -1 when no position qualifies or the command is
     * null.
     */
    private int findUsernameIndex(Command command, String[] args) {
        if (command == null) {
            return -1;
        } else {
            for (int i = 0; i < args.length; ++i) {
                if (command.isUsernameIndex(i) && EntitySelector.isUnlimited(args[i])) {
                    return i;
                }
            }

            return -1;
        }
    }
}
