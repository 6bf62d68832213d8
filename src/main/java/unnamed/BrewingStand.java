/*
 * Runs a brewing stand with three bottle slots and one ingredient slot, driven by a 400-tick
 * countdown in updateEntity. A countdown starts whenever canBrew finds at least one bottle whose
 * damage value the ingredient would change. It is cancelled if brewing stops being possible or the
 * ingredient id changes, and at zero brewItems rewrites the bottle damage values through
 * PotionHelper and uses up the ingredient. Each tick also recomputes a mask of filled bottle slots
 * and writes it to block metadata when it changes. canBrew and brewItems apply the same per-slot
 * rule, so a change to one must be matched in the other.
 */
package unnamed;

import java.util.List;

public class BrewingStand extends TileEntity implements IInventory {

    /**
     * Slots 0 to 2 hold bottles and slot 3 the ingredient; canBrew, brewItems and
     * getFilledSlotBits all rely on that layout.
     */
    private ItemStack slots[] = new ItemStack[4];
    private int brewTime;
    private int lastBits;
    private int lastIngredient;

    public BrewingStand() {
    }

    public String getInventoryName() {
        return "container.brewing";
    }

    public int getSizeInventory() {
        return slots.length;
    }

    @Override
    public void updateEntity() {
        // While counting down, brewing is reset to 0 if canBrew turns false or the ingredient id
        // differs from the one recorded at start.
        if (brewTime > 0) {
            brewTime--;
            if (brewTime == 0) {
                brewItems();
                markDirty();
            } else if (!canBrew()) {
                brewTime = 0;
                markDirty();
            } else if (lastIngredient != slots[3].itemId) {
                brewTime = 0;
                markDirty();
            }
        } else if (canBrew()) {
            // A new brew takes 400 ticks and records the ingredient id for the check above.
            brewTime = 400;
            lastIngredient = slots[3].itemId;
        }

        // Block metadata is written only when the filled-bottle mask changes, not every tick.
        int bits = getFilledSlotBits();
        if (bits != lastBits) {
            lastBits = bits;
            worldObj.setBlockMetadata(xCoord, yCoord, zCoord, bits);
        }

        super.updateEntity();
    }

    public int getBrewTime() {
        return brewTime;
    }

    private boolean canBrew() {
        if (slots[3] == null || slots[3].stackSize <= 0) {
            return false;
        }
        ItemStack ingredient = slots[3];
        if (!Item.itemsById[ingredient.itemId].isPotionIngredient()) {
            return false;
        }

        for (int i = 0; i < 3; i++) {
            if (slots[i] == null || slots[i].itemId != Item.potion.itemId) {
                continue;
            }
            int damage = slots[i].getItemDamage();
            int potionValue = getPotionValue(damage, ingredient);

            // A result that gains the extended flag counts as brewable before the effect lists are
            // compared, even when those lists would say nothing changes.
            if (!PotionHelper.isExtended(damage) && PotionHelper.isExtended(potionValue)) {
                return true;
            }

            List effects = Item.potion.getEffects(damage);
            List effects1 = Item.potion.getEffects(potionValue);
            // Java reads this as (damage > 0 and the same list object) or (effects non-null and
            // either equal lists or a result with no effects). Such slots gain nothing and are
            // skipped.
            if (damage > 0 && effects == effects1 || effects != null && (effects.equals(effects1) || effects1 == null)) {
                continue;
            }
            // Otherwise any change of damage value means this slot can brew.
            if (damage != potionValue) {
                return true;
            }
        }

        return false;
    }

    private void brewItems() {
        // brewItems re-runs canBrew, so a stand that can no longer brew changes no bottles and
        // keeps its ingredient.
        if (!canBrew()) {
            return;
        }

        ItemStack ingredient = slots[3];
        for (int i = 0; i < 3; i++) {
            if (slots[i] == null || slots[i].itemId != Item.potion.itemId) {
                continue;
            }
            int damage = slots[i].getItemDamage();
            int potionValue = getPotionValue(damage, ingredient);
            List effects = Item.potion.getEffects(damage);
            List effects1 = Item.potion.getEffects(potionValue);
            if (damage > 0 && effects == effects1 || effects != null && (effects.equals(effects1) || effects1 == null)) {
                // This is the same skip rule as canBrew, but a slot that only gains the extended
                // flag is still given the new value.
                if (!PotionHelper.isExtended(damage) && PotionHelper.isExtended(potionValue)) {
                    slots[i].setItemDamage(potionValue);
                }
                continue;
            }
            if (damage != potionValue) {
                slots[i].setItemDamage(potionValue);
            }
        }

        // An ingredient with a container item is replaced by a single stack of that container.
        // Otherwise one item is used, and an emptied stack becomes null.
        if (Item.itemsById[ingredient.itemId].hasContainerItem()) {
            slots[3] = new ItemStack(Item.itemsById[ingredient.itemId].getContainerItem());
        } else {
            slots[3].stackSize--;
            if (slots[3].stackSize <= 0) {
                slots[3] = null;
            }
        }
    }

    private int getPotionValue(int i, ItemStack ingredient) {
        // A null or non-ingredient stack leaves the damage value unchanged.
        if (ingredient == null) {
            return i;
        }
        if (Item.itemsById[ingredient.itemId].isPotionIngredient()) {
            return PotionHelper.applyIngredient(i, Item.itemsById[ingredient.itemId].getBrewingValue());
        } else {
            return i;
        }
    }

    @Override
    public void readFromNBT(NbtCompound nbt) {
        super.readFromNBT(nbt);
        ListTag items = nbt.getList("Item");
        // The array is rebuilt so that slots missing from the list end up null, and slot bytes
        // outside 0..3 are ignored.
        slots = new ItemStack[getSizeInventory()];
        for (int i = 0; i < items.size(); i++) {
            NbtCompound slotNbt = (NbtCompound) items.get(i);
            byte slot = slotNbt.getByte("Slot");

            if (slot >= 0 && slot < slots.length) {
                slots[slot] = ItemStack.loadItemStackFromNBT(slotNbt);
            }
        }

        brewTime = nbt.getShort("BrewTime");
    }

    @Override
    public void writeToNBT(NbtCompound nbt) {
        super.writeToNBT(nbt);
        // brewTime is saved as a short to match the getShort read. Only non-empty slots are
        // written, each tagged with its index.
        nbt.putShort("BrewTime", (short) brewTime);
        ListTag items = new ListTag();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                NbtCompound slotNbt = new NbtCompound();
                slotNbt.putByte("Slot", (byte) i);
                slots[i].writeToNBT(slotNbt);
                items.add(slotNbt);
            }
        }

        nbt.putTag("Item", items);
    }

    public ItemStack getStackInSlot(int slot) {
        if (slot >= 0 && slot < slots.length) {
            return slots[slot];
        } else {
            return null;
        }
    }

    public ItemStack decrStackSize(int slot, int amount) {
        // The whole stack is returned and the slot emptied, whatever amount is asked for.
        if (slot >= 0 && slot < slots.length) {
            ItemStack stack = slots[slot];
            slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    public ItemStack removeStackFromSlot(int slot) {
        if (slot >= 0 && slot < slots.length) {
            ItemStack stack = slots[slot];
            slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        if (slot >= 0 && slot < slots.length) {
            slots[slot] = stack;
        }
    }

    public int getInventoryStackLimit() {
        return 1;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        if (worldObj.getTileEntity(xCoord, yCoord, zCoord) != this) {
            return false;
        }
        if (player.getDistanceSq((double) xCoord + 0.5D, (double) yCoord + 0.5D, (double) zCoord + 0.5D) > 64D) {
            return false;
        } else {
            return true;
        }
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }

    public void setBrewTime(int brewTime) {
        this.brewTime = brewTime;
    }

    public int getFilledSlotBits() {
        int bits = 0;
        for (int slot = 0; slot < 3; slot++) {
            if (slots[slot] != null) {
                // Bit n is set when bottle slot n holds anything, so slots 0 and 2 filled gives 1
                // | 4 = 5.
                bits |= 1 << slot;
            }
        }
        return bits;
    }
}
