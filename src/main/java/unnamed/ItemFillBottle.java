/*
 * Single item with 25 durability that, while the player rides a pig, triggers the pig's saddle on
 * right-click at a cost of 7 durability. Outside that case the held stack comes back unchanged.
 */
package unnamed;

public class ItemFillBottle extends Item {

    public ItemFillBottle(int id) {
        super(id);
        this.setCreativeTab(CreativeTabs.transportation);
        this.setMaxStackSize(1);
        this.setMaxDamage(25);
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean shouldRotateAroundWhenRendering() {
        return true;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStack, World world, EntityPlayer player) {
        if(player.isRiding() && player.ridingEntity instanceof EntityPig) {
            EntityPig pig = (EntityPig) player.ridingEntity;
            // A use needs at least 7 durability left. From damage 0 it passes at damage 0, 7 and
            // 14, but at 21 only 4 remain and right-click does nothing.
            if(pig.getSaddle().isReady() && itemStack.getMaxDamage() - itemStack.getItemDamage() >= 7) {
                pig.getSaddle().activate();
                itemStack.damageItem(7, player);
                // Once used up, hand back the base item with the same damage value
                if(itemStack.stackSize == 0) {
                    ItemStack replacement = new ItemStack(Item.fishingRod);
                    replacement.setItemDamage(itemStack.itemDamage);
                    return replacement;
                }
            }
        }

        return itemStack;
    }
}
