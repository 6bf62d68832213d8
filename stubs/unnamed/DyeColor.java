// Stand-in for the host game's class DyeColor: only the members this project calls.
package unnamed;

public class DyeColor {
}
