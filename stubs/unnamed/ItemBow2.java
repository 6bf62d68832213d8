// Stand-in for the host game's class ItemBow2: only the members this project calls.
package unnamed;

/** The bow is drawn while the right button is held. */
public class ItemBow2 extends Item {
    public ItemBow2(int id) {
        super(id);
        this.maxStackSize = 1;
        setCreativeTab(CreativeTabs.combat);
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        player.setItemInUse(stack, getMaxItemUseDuration(stack));
        return stack;
    }

    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.bow;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }
}
