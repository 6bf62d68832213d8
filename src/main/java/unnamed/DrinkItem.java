package unnamed;

import java.util.List;

public class DrinkItem extends Item
{

    public DrinkItem(int id)
    {
        super(id);
        setMaxStackSize(1);
        setCreativeTab(CreativeTabs.misc);
    }

    /**
     * The potion effects of the drink with this damage value, or null for none; no damage value
     * is given any.
     */
    public List getEffects(int damage)
    {
        return null;
    }

    @Override
    public ItemStack onFoodEaten(ItemStack itemstack, World world, EntityPlayer entityplayer)
    {
        // Creative players keep the drink.
        if (!entityplayer.capabilities.instabuild)
        {
            itemstack.stackSize--;
        }
        if (!world.isRemote)
        {
            // Runs only on the server.
            entityplayer.triggerEating();
        }
        // Once the last drink is used, a glass bottle replaces the stack.
        if (itemstack.stackSize <= 0)
        {
            return new ItemStack(Item.glassBottle);
        } else
        {
            return itemstack;
        }
    }

    @Override
    public int getMaxItemUseDuration(ItemStack itemstack)
    {
        return 32;
    }

    @Override
    public EnumAction getItemUseAction(ItemStack itemstack)
    {
        return EnumAction.drink;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
    {
        // Starts a 32-tick use; onFoodEaten runs when it completes.
        entityplayer.setItemInUse(itemstack, getMaxItemUseDuration(itemstack));
        return itemstack;
    }
}
