/*
 * Syntax exception that always requires an explicit translation key and arguments.
 */
package unnamed;

public class SpecificSyntaxException extends CommandSyntaxException {

  public SpecificSyntaxException(String message, Object... args) {
    super(message, args);
  }

}
