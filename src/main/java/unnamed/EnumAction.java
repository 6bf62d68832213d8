/*
 * Kinds of use action an item reports; getValues returns a fresh copy of all five.
 */
package unnamed;

public enum EnumAction {
    none,
    eat,
    drink,
    block,
    bow;
    
    public static EnumAction[] getValues() {
        return values().clone();
    }
}
