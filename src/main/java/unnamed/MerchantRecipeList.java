/*
 * Ordered list of MerchantRecipe that finds the trade matching offered items, merges new recipes
 * by keeping the cheaper of two equal trades, and serialises to a byte stream and to NBT. The
 * stream form carries only the items and an out-of-stock flag, so readFromStream rebuilds each
 * recipe with the default limit and either no uses or a full count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList
{

    public MerchantRecipeList()
    {
    }

    public MerchantRecipeList(NbtCompound nbttagcompound)
    {
        readFromNbt(nbttagcompound);
    }

    /**
     * An i above 0 and inside the list checks only that recipe and returns null on mismatch;
     * otherwise the whole list is scanned and the first recipe whose ids match and whose stack
     * sizes are covered wins.
     */
    public MerchantRecipe findRecipe(ItemStack itemstack, ItemStack itemstack1, int i)
    {
        if(i > 0 && i < size())
        {
            MerchantRecipe merchantrecipe = (MerchantRecipe)get(i);

            // The second item must match exactly: absent on both sides, or present on both with
            // the same id and at least the required count.
            if(itemstack.itemId == merchantrecipe.getBuyItem().itemId && (itemstack1 == null && !merchantrecipe.hasSecondItem() || merchantrecipe.hasSecondItem() && itemstack1 != null && merchantrecipe.getBuyItem2().itemId == itemstack1.itemId) && itemstack.stackSize >= merchantrecipe.getBuyItem().stackSize && (!merchantrecipe.hasSecondItem() || itemstack1.stackSize >= merchantrecipe.getBuyItem2().stackSize))
                return merchantrecipe;
            else
                return null;
        }

        for(int j = 0; j < size(); j++)
        {
            MerchantRecipe merchantrecipe1 = (MerchantRecipe)get(j);

            if(itemstack.itemId == merchantrecipe1.getBuyItem().itemId && itemstack.stackSize >= merchantrecipe1.getBuyItem().stackSize && (!merchantrecipe1.hasSecondItem() && itemstack1 == null || merchantrecipe1.hasSecondItem() && itemstack1 != null && merchantrecipe1.getBuyItem2().itemId == itemstack1.itemId && itemstack1.stackSize >= merchantrecipe1.getBuyItem2().stackSize))
                return merchantrecipe1;
        }

        return null;
    }

    /**
     * The first recipe with the same trade is replaced in place only if the new one is cheaper,
     * otherwise the new one is ignored; e.g. 10-for-1 replaces an existing 12-for-1 at its index.
     */
    public void addRecipe(MerchantRecipe merchantrecipe)
    {
        for(int i = 0; i < size(); i++)
        {
            MerchantRecipe merchantrecipe1 = (MerchantRecipe)get(i);

            if(merchantrecipe.isSameBuy(merchantrecipe1))
            {
                if(merchantrecipe.isBetterThan(merchantrecipe1))
                    set(i, merchantrecipe);

                return;
            }
        }

        add(merchantrecipe);
    }

    public void writeToStream(DataOutputStream dataoutputstream)
        throws IOException
    {
        // The count goes out as one byte and is read back masked with 0xff, so up to 255 recipes
        // round-trip.
        dataoutputstream.writeByte((byte)(size() & 0xff));

        // Field order per recipe is buy, sell, second-item flag, optional second item,
        // out-of-stock flag; readFromStream reads in the same order.
        for(int i = 0; i < size(); i++)
        {
            MerchantRecipe merchantrecipe = (MerchantRecipe)get(i);
            Packet.writeItemStack(merchantrecipe.getBuyItem(), dataoutputstream);
            Packet.writeItemStack(merchantrecipe.getSellItem(), dataoutputstream);
            ItemStack itemstack = merchantrecipe.getBuyItem2();
            dataoutputstream.writeBoolean(itemstack != null);

            if(itemstack != null)
                Packet.writeItemStack(itemstack, dataoutputstream);

            dataoutputstream.writeBoolean(merchantrecipe.isOutOfStock());
        }

    }

    public static MerchantRecipeList readFromStream(DataInputStream datainputstream)
        throws IOException
    {
        MerchantRecipeList merchantrecipelist = new MerchantRecipeList();
        int i = datainputstream.readByte() & 0xff;

        for(int j = 0; j < i; j++)
        {
            ItemStack itemstack = Packet.readItemStack(datainputstream);
            ItemStack itemstack1 = Packet.readItemStack(datainputstream);
            ItemStack itemstack2 = null;

            if(datainputstream.readBoolean())
                itemstack2 = Packet.readItemStack(datainputstream);

            boolean flag = datainputstream.readBoolean();
            // The constructor takes buy, second buy, then sell, unlike the stream order of buy
            // then sell.
            MerchantRecipe merchantrecipe = new MerchantRecipe(itemstack, itemstack2, itemstack1);

            // Counts are not sent, so a recipe flagged out of stock gets uses equal to its limit
            // of 7, and others start at 0.
            if(flag)
                merchantrecipe.clearUses();

            merchantrecipelist.add(merchantrecipe);
        }

        return merchantrecipelist;
    }

    public void readFromNbt(NbtCompound nbttagcompound)
    {
        // Adds the stored recipes after whatever the list already holds, without merging.
        ListTag nbttaglist = nbttagcompound.getList("Recipes");

        for(int i = 0; i < nbttaglist.size(); i++)
        {
            NbtCompound nbttagcompound1 = (NbtCompound)nbttaglist.get(i);
            add(new MerchantRecipe(nbttagcompound1));
        }

    }

    public NbtCompound writeToNbt()
    {
        NbtCompound nbttagcompound = new NbtCompound();
        ListTag nbttaglist = new ListTag("Recipes");

        for(int i = 0; i < size(); i++)
        {
            MerchantRecipe merchantrecipe = (MerchantRecipe)get(i);
            nbttaglist.add(merchantrecipe.writeToNbt());
        }

        nbttagcompound.putTag("Recipes", nbttaglist);
        return nbttagcompound;
    }
}
