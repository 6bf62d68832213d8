// Stand-in for the host game's class PositionedCallback: only the members this project calls.
package unnamed;

/** A projectile that can be sent off in a direction. */
public interface PositionedCallback {
    void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy);
}
