/*
 * Lists four door kinds; getValues returns a cloned array of them.
 */
package unnamed;

public enum DoorType {

    OPENING, 
    WOOD_DOOR, 
    GRATES, 
    IRON_DOOR;

    public static DoorType[] getValues() {
        return values().clone();
    }

}
