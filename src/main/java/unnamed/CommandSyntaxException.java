/*
 * Command exception whose no-argument form uses a fixed generic syntax key; other keys and
 * arguments pass straight to the parent.
 */
package unnamed;

public class CommandSyntaxException extends TranslatableCommandException {

  public CommandSyntaxException() {
    this("commands.generic.snytax");
  }

  public CommandSyntaxException(String message, Object... args) {
    super(message, args);
  }

}
