package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRecord extends Item
{
    /**
     * Maps each record name to its item. A later record with the same name replaces the earlier
     * one.
     */
    private static final Map recordsByName = new HashMap();
    /** The name of the record. */
    public final String recordName;

    protected ItemRecord(int id, String recordName)
    {
        super(id);
        this.recordName = recordName;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.misc);
        recordsByName.put(recordName, this);
    }

    /**
     * Callback for item usage. If the item does something special on right clicking, he will have one of those. Return
     * True if something happen and false if it don't. This is for ITEMS, not BLOCKS
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // Only a jukebox with metadata 0 accepts a record.
        if (world.getBlockId(x, y, z) == Block.jukeboxBlock.blockId && world.getBlockMetadata(x, y, z) == 0)
        {
            // The client returns true without changing anything; only the server inserts the
            // record and uses the item.
            if (world.isRemote)
            {
                return true;
            }
            else
            {
                ((JukeboxBlock)Block.jukeboxBlock).insertRecord(world, x, y, z, stack);
                world.playAuxSFXAtEntity((EntityPlayer)null, 1005, x, y, z, this.itemId);
                --stack.stackSize;
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        // super is not called, so the tooltip shows only this line.
        tooltip.add(this.getDisplayName());
    }

    public String getDisplayName()
    {
        return "A. Composer - " + this.recordName;
    }

    /**
     * Return an item rarity from EnumRarity
     */
    @Override
    public EnumRarity getRarity(ItemStack stack)
    {
        return EnumRarity.rare;
    }

    /**
     * Returns null for a name no record was registered under.
     */
    public static ItemRecord byName(String name)
    {
        return (ItemRecord)recordsByName.get(name);
    }
}
