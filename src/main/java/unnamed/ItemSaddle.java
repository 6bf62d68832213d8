package unnamed;

public class ItemSaddle extends Item
{
    public ItemSaddle(int id)
    {
        super(id);
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.transportation);
    }

    /**
     * Returns true if the item can be used on the given entity, e.g. shears on sheep.
     */
    @Override
    public boolean interactWithEntity(ItemStack stack, EntityLivingBase entity)
    {
        // Any pig counts as handled, even one already saddled or a child, where nothing changes
        // and no saddle is used.
        if (entity instanceof EntityPig)
        {
            EntityPig pig = (EntityPig)entity;

            if (!pig.isSaddled() && !pig.isChild())
            {
                pig.setSaddled(true);
                --stack.stackSize;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Hitting an entity with the saddle acts like using the saddle on it.
     */
    @Override
    public boolean hitEntity(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // The result of interactWithEntity is ignored; a hit always returns true.
        this.interactWithEntity(stack, target);
        return true;
    }
}
