/*
 * Command exception whose no-argument form uses the generic player-not-found translation key;
 * other keys and arguments pass straight to the parent.
 */
package unnamed;

public class PlayerNotFoundException extends TranslatableCommandException {

  public PlayerNotFoundException() {
    this("commands.generic.player.notFound");
  }

  public PlayerNotFoundException(String message, Object... args) {
    super(message, args);
  }

}
