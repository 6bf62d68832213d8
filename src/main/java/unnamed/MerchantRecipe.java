/*
 * One trade: one or two buy stacks in exchange for a sell stack, with a use count against a limit
 * that marks it out of stock. The limit is 7 unless NBT holds another value. Recipes compare item
 * ids to detect the same trade and stack sizes to pick the cheaper one, and round-trip through NBT
 * under the keys buy, sell, buyB, uses and maxUses.
 */
package unnamed;

public class MerchantRecipe
{

    public MerchantRecipe(NbtCompound nbttagcompound)
    {
        readFromNbt(nbttagcompound);
    }

    public MerchantRecipe(ItemStack itemstack, ItemStack itemstack1, ItemStack itemstack2)
    {
        buyItem = itemstack;
        buyItem2 = itemstack1;
        sellItem = itemstack2;
        maxUses = 7;
    }

    /**
     * Single-item trade: the second buy slot stays null, which hasSecondItem tests.
     */
    public MerchantRecipe(ItemStack itemstack, ItemStack itemstack1)
    {
        this(itemstack, null, itemstack1);
    }

    public MerchantRecipe(ItemStack itemstack, Item item)
    {
        this(itemstack, new ItemStack(item));
    }

    public ItemStack getBuyItem()
    {
        return buyItem;
    }

    public ItemStack getBuyItem2()
    {
        return buyItem2;
    }

    public boolean hasSecondItem()
    {
        return buyItem2 != null;
    }

    public ItemStack getSellItem()
    {
        return sellItem;
    }

    public boolean isSameBuy(MerchantRecipe merchantrecipe)
    {
        // Same trade means equal buy and sell item ids, and either both lack a second buy item or
        // both have one with the same id; stack sizes are not compared.
        return buyItem.itemId != merchantrecipe.buyItem.itemId || sellItem.itemId != merchantrecipe.sellItem.itemId ? false : buyItem2 == null && merchantrecipe.buyItem2 == null || buyItem2 != null && merchantrecipe.buyItem2 != null && buyItem2.itemId == merchantrecipe.buyItem2.itemId;
    }

    public boolean isBetterThan(MerchantRecipe merchantrecipe)
    {
        // Cheaper if its first buy stack is smaller or its second one is, e.g. 10 emeralds beats
        // 12 for the same goods; the second stack is read only when isSameBuy already showed both
        // exist.
        return isSameBuy(merchantrecipe) && (buyItem.stackSize < merchantrecipe.buyItem.stackSize || buyItem2 != null && buyItem2.stackSize < merchantrecipe.buyItem2.stackSize);
    }

    public void incrementUses()
    {
        uses++;
    }

    public void increaseMaxUses(int i)
    {
        maxUses += i;
    }

    public boolean isOutOfStock()
    {
        return uses >= maxUses;
    }

    /**
     * Marks the recipe out of stock by raising uses to the limit.
     */
    public void clearUses()
    {
        uses = maxUses;
    }

    public void readFromNbt(NbtCompound nbttagcompound)
    {
        // Missing buyB leaves the second item null and missing uses keeps the current count, 0 for
        // a recipe built from NBT.
        buyItem = ItemStack.loadItemStackFromNBT(nbttagcompound.getCompound("buy"));
        sellItem = ItemStack.loadItemStackFromNBT(nbttagcompound.getCompound("sell"));

        if(nbttagcompound.hasKey("buyB"))
            buyItem2 = ItemStack.loadItemStackFromNBT(nbttagcompound.getCompound("buyB"));

        if(nbttagcompound.hasKey("uses"))
            uses = nbttagcompound.getInt("uses");

        // Without a stored limit the default of 7 is used.
        if(nbttagcompound.hasKey("maxUses"))
            maxUses = nbttagcompound.getInt("maxUses");
        else
            maxUses = 7;
    }

    public NbtCompound writeToNbt()
    {
        NbtCompound nbttagcompound = new NbtCompound();
        nbttagcompound.putCompound("buy", buyItem.writeToNBT(new NbtCompound("buy")));
        nbttagcompound.putCompound("sell", sellItem.writeToNBT(new NbtCompound("sell")));

        if(buyItem2 != null)
            nbttagcompound.putCompound("buyB", buyItem2.writeToNBT(new NbtCompound("buyB")));

        nbttagcompound.putInt("uses", uses);
        nbttagcompound.putInt("maxUses", maxUses);
        return nbttagcompound;
    }

    private ItemStack buyItem;
    private ItemStack buyItem2;
    private ItemStack sellItem;
    private int uses;
    private int maxUses;
}
