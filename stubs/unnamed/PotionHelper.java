// Stand-in for the host game's class PotionHelper: only the members this project calls.
package unnamed;

public class PotionHelper {
}
