// Stand-in for the host game's class WeightedRandomItem: only the members this project calls.
package unnamed;

public class WeightedRandomItem {

    public int weight;

    public WeightedRandomItem(int weight) {
        this.weight = weight;
    }
}
