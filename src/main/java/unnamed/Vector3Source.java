/*
 * Read access to three double coordinates, x, y and z.
 */
package unnamed;

public interface Vector3Source {

    double getX();

    double getY();

    double getZ();
}
