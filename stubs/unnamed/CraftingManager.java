// Stand-in for the host game's class CraftingManager: only the members this project calls.
package unnamed;

public class CraftingManager {
}
