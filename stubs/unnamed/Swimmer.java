// Stand-in for the host game's class Swimmer: only the members this project calls.
package unnamed;

/** Marks the mobs that count as animals or fish for spawning and tracking. */
public interface Swimmer {
}
