// Stand-in for the host game's class SelectorMismatchException: only the members this project calls.
package unnamed;

public class SelectorMismatchException extends RuntimeException {

    public SelectorMismatchException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The failure reported against the given selector itself.
     */
    public static SelectorMismatchException forParent(SelectorMismatchException e, NodeSelector selector) {
        return new SelectorMismatchException("Failed to match " + selector.describe() + ": " + e.getMessage(), e);
    }

    /**
     * The failure reported as one in a child of the given selector.
     */
    public static SelectorMismatchException forChild(SelectorMismatchException e, NodeSelector selector) {
        return new SelectorMismatchException("Failed to match a child of " + selector.describe() + ": " + e.getMessage(), e);
    }
}
