package unnamed;

public class ItemTorch extends Item
{
    public ItemTorch(int id)
    {
        super(id);
        this.setCreativeTab(CreativeTabs.redstone);
    }

    /**
     * Callback for item usage. If the item does something special on right clicking, he will have one of those. Return
     * True if something happen and false if it don't. This is for ITEMS, not BLOCKS
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // A snow layer is replaced in place. For any other block, the target steps to the
        // neighbour on the clicked face, which must be air.
        if (world.getBlockId(x, y, z) != Block.snowLayerBlock.blockId)
        {
            if (side == 0)
            {
                --y;
            }

            if (side == 1)
            {
                ++y;
            }

            if (side == 2)
            {
                --z;
            }

            if (side == 3)
            {
                ++z;
            }

            if (side == 4)
            {
                --x;
            }

            if (side == 5)
            {
                ++x;
            }

            if (!world.isAirBlock(x, y, z))
            {
                return false;
            }
        }

        if (!player.canPlayerEdit(x, y, z, side, stack))
        {
            return false;
        }
        else
        {
            // Places redstone wire. Returns true even when the wire cannot be placed, leaving the
            // stack as is.
            if (Block.redstoneWireBlock.canPlaceAt(world, x, y, z))
            {
                --stack.stackSize;
                world.setBlock(x, y, z, Block.redstoneWireBlock.blockId);
            }

            return true;
        }
    }
}
