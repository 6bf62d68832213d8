// Stand-in for the host game's class PathfinderHandler: only the members this project calls.
package unnamed;

/**
 * Something that rebuilds queued chunks.
 */
public interface PathfinderHandler {
}
