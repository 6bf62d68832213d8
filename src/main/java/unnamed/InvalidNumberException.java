/*
 * Command exception whose no-argument form uses the generic invalid-number translation key; other
 * keys and arguments pass straight to the parent.
 */
package unnamed;

public class InvalidNumberException extends TranslatableCommandException {

  public InvalidNumberException() {
    this("commands.generic.num.invalid");
  }

  public InvalidNumberException(String message, Object... args) {
    super(message, args);
  }

}
