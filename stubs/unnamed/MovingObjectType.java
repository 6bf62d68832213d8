// Stand-in for the host game's class MovingObjectType: only the members this project calls.
package unnamed;

public enum MovingObjectType {
    TILE;
}
