// Stand-in for the host game's class NodeSelector: only the members this project calls.
package unnamed;

public interface NodeSelector {

    boolean matches(Object item);

    /**
     * The part of the item this selector picks; throws SelectorMismatchException when it does not
     * match.
     */
    Object select(Object item);

    String describe();
}
