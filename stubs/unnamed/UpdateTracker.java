// Stand-in for the host game's class UpdateTracker: only the members this project calls.
package unnamed;

/** Something that follows an entity and is updated with it. */
public interface UpdateTracker {
    void update();
}
