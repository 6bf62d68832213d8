// Stand-in for the host game's class ItemMap: only the members this project calls.
package unnamed;

public class ItemMap extends Item {
    public ItemMap(int id) {
        super(id);
    }
}
