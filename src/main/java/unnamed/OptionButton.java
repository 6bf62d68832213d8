/*
 * A ButtonWidget that can carry a GameOption for its handler to read back; the constructors
 * without an option leave it null, and the option constructor fixes the size at 150 by 20.
 */
package unnamed;

public class OptionButton extends ButtonWidget {
    private final GameOption option;

    public OptionButton(int id, int x, int y, String label) {
        this(id, x, y, null, label);
    }

    public OptionButton(int id, int x, int y, int width, int height, String label) {
        super(id, x, y, width, height, label);
        this.option = null;
    }

    public OptionButton(int id, int x, int y, GameOption option, String label) {
        super(id, x, y, 150, 20, label);
        this.option = option;
    }

    public GameOption getOption() {
        return this.option;
    }
}
