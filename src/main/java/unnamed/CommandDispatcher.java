/*
 * Runs a command line for a source, completes partial input, and lists the commands that source
 * may use.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandDispatcher {

    void execute(CommandSource source, String command);

    List tabComplete(CommandSource source, String partialCommand);

    List getAvailableCommands(CommandSource source);

    Map getCommandMap();

}
