// Stand-in for the host game's class NoiseGenerator: only the members this project calls.
package unnamed;

public abstract class NoiseGenerator {
}
