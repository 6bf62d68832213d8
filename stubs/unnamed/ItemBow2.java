// Stand-in for the host game's class ItemBow2: only the members this project calls.
package unnamed;

public class ItemBow2 extends Item {
    public ItemBow2(int id) {
        super(id);
        this.maxStackSize = 1;
        setCreativeTab(CreativeTabs.combat);
    }
}
