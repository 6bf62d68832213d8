// Stand-in for the host game's class ItemArmor: only the members this project calls.
package unnamed;

public class ItemArmor extends Item {
    public ItemArmor(int id) {
        super(id);
    }
}
