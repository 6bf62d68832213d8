// Stand-in for the host game's class KeyBinding: only the members this project calls.
package unnamed;

/**
 * A named key; pressed follows the key's state as the main loop reads keyboard events.
 */
public class KeyBinding {
    public final String description;
    public int keyCode;
    public boolean pressed;

    public KeyBinding(String description, int keyCode) {
        this.description = description;
        this.keyCode = keyCode;
    }
}
