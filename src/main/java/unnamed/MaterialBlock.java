/*
 * An unstackable tool item, durability taken from its ToolMaterial, that tills ground into
 * farmland when used. onItemUse checks edit permission, tests the target and the block above,
 * plays the farmland sound on both sides, and only off the client sets the block and costs one
 * durability.
 */
package unnamed;

public class MaterialBlock extends Item
{
    protected ToolMaterial material;

    public MaterialBlock(int index, ToolMaterial material1)
    {
        super(index);
        material = material1;
        maxStackSize = 1;
        setMaxDamage(material1.getDurability());
        setCreativeTab(CreativeTabs.tools);
    }

    /**
     * Turns grass or dirt into farmland, playing the farmland sound and damaging the item.
     */
    @Override
    public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, int i, int j, int k, int l, float f, float f1, float f2)
    {
        if (!entityplayer.canPlayerEdit(i, j, k, l, itemstack))
        {
            return false;
        }

        int i1 = world.getBlockId(i, j, k);
        int j1 = world.getBlockId(i, j + 1, k);

        // Dirt always passes; grass passes only if side l is not 0 and the id above is 0, e.g.
        // grass hit on side 1 with id 0 above is tilled.
        if ((l == 0 || j1 != 0 || i1 != Block.grassBlock.blockId) && i1 != Block.dirtBlock.blockId)
        {
            return false;
        }
        else
        {
            Block block = Block.farmlandBlock;
            world.playSound((float)i + 0.5F, (float)j + 0.5F, (float)k + 0.5F, block.material.getPlaceSound(), (block.material.getVolume() + 1.0F) / 2.0F, block.material.getPitch() * 0.8F);

            if (world.isRemote)
            {
                return true;
            }
            else
            {
                world.setBlock(i, j, k, block.blockId);
                itemstack.damageItem(1, entityplayer);
                return true;
            }
        }
    }

    @Override
    public boolean isFull3D()
    {
        return true;
    }

    /**
     * Returns a name for the special material used.
     */
    public String getMaterialName()
    {
        return material.toString();
    }
}
