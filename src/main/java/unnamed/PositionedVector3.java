/*
 * Coordinate source that also exposes a World through getPosition.
 */
package unnamed;

public interface PositionedVector3 extends Vector3Source {

    World getPosition();
}
