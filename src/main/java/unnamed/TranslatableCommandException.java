/*
 * Unchecked command exception that carries a translation key as its message, plus format arguments
 * that getArgs returns.
 */
package unnamed;

public class TranslatableCommandException extends RuntimeException {

  private Object[] args;

  public TranslatableCommandException(String message, Object... arguments) {
    super(message);
    args = arguments;
  }

  public Object[] getArgs() {
    return args;
  }

}
