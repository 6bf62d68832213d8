// Stand-in for the host game's class FireworkUtils: only the members this project calls.
package unnamed;

public class FireworkUtils {
}
