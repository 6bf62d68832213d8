/*
 * Command exception whose no-argument form uses the generic not-found translation key; other keys
 * and arguments pass straight to the parent.
 */
package unnamed;

public class CommandNotFoundException extends TranslatableCommandException {

  public CommandNotFoundException() {
    this("commands.generic.notFound");
  }

  public CommandNotFoundException(String message, Object... args) {
    super(message, args);
  }

}
