/*
 * Food that stacks to one and, once eaten, applies the normal food effects and then replaces the
 * held stack with an empty bowl.
 */
package unnamed;

public class ItemSoup extends ItemFood {

    public ItemSoup(int id, int healAmount) {
        super(id, healAmount, false);
        this.setMaxStackSize(1);
    }

    @Override
    public ItemStack onFoodEaten(ItemStack itemStack, World world, EntityPlayer player) {
        super.onFoodEaten(itemStack, world, player);
        return new ItemStack(Item.bowl);
    }
}
