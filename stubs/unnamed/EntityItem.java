// Stand-in for the host game's class EntityItem: only the members this project calls.
package unnamed;

public class EntityItem extends WeightedRandomItem {
}
