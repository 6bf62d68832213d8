// Stand-in for the host game's class BasicInventory: only the members this project calls.
package unnamed;

public class BasicInventory implements IInventory {
    private final String name;
    private final ItemStack[] stacks;

    public BasicInventory(String name, int size) {
        this.name = name;
        this.stacks = new ItemStack[size];
    }

    public int getSizeInventory() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public ItemStack decrStackSize(int slot, int amount) {
        ItemStack taken = takeFrom(stacks, slot, amount);
        if (taken != null) {
            markDirty();
        }
        return taken;
    }

    /**
     * Takes up to amount items out of stacks[slot], emptying the slot when none are left; null when
     * the slot is empty.
     */
    static ItemStack takeFrom(ItemStack[] stacks, int slot, int amount) {
        if (stacks[slot] == null) {
            return null;
        }
        ItemStack taken;
        if (stacks[slot].stackSize <= amount) {
            taken = stacks[slot];
            stacks[slot] = null;
        } else {
            taken = stacks[slot].splitStack(amount);
            if (stacks[slot].stackSize == 0) {
                stacks[slot] = null;
            }
        }
        return taken;
    }

    public ItemStack removeStackFromSlot(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        stacks[slot] = stack;
        if (stack != null && stack.stackSize > getInventoryStackLimit()) {
            stack.stackSize = getInventoryStackLimit();
        }
        markDirty();
    }

    public String getInventoryName() {
        return name;
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * The body is empty in this stub, so a change made through decrStackSize or
     * setInventorySlotContents reaches no listener.
     */
    public void markDirty() {
    }

    /**
     * This stub lets every player use the inventory, at any distance.
     */
    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
