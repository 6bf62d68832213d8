// Stand-in for the host game's class Positioned: only the members this project calls.
package unnamed;

public interface Positioned {

    World getWorld();
}
