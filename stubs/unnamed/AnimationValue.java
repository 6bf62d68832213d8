// Stand-in for the host game's class AnimationValue: only the members this project calls.
package unnamed;

public class AnimationValue {
}
