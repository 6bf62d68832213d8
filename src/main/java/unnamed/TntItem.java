/*
 * Item that, when used on a wire block, spawns a CartEntity of the stored cart type at that
 * block's centre and uses up one item; on any other block it does nothing and returns false.
 */
package unnamed;

public class TntItem extends Item
{

    public TntItem(int id, int cartType)
    {
        super(id);
        maxStackSize = 1;
        this.cartType = cartType;
        setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, int i, int j, int k, int l, float f, float f1, float f2)
    {
        int i1 = world.getBlockId(i, j, k);
        if (RedstoneWireBlock.isWireBlock(i1))
        {
            // Only the server adds the entity, but both sides take the item.
            if (!world.isRemote)
            {
                world.spawnEntityInWorld(new CartEntity(world, (float)i + 0.5F, (float)j + 0.5F, (float)k + 0.5F, cartType));
            }
            itemstack.stackSize--;
            return true;
        } else
        {
            return false;
        }
    }

    public int cartType;
}
