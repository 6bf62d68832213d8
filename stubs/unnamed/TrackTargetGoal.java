// Stand-in for the host game's class TrackTargetGoal: only the members this project calls.
package unnamed;

public abstract class TrackTargetGoal extends Goal {
}
