// Stand-in for the host game's class HorseInventory: only the members this project calls.
package unnamed;

public class HorseInventory extends BasicInventory {
    public HorseInventory(String name, int size) {
        super(name, size);
    }
}
