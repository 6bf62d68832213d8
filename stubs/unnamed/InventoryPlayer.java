// Stand-in for the host game's class InventoryPlayer: only the members this project calls.
package unnamed;

// Slots 0-8 are the hotbar, 9-35 the rest of the main inventory, 36-39 the armor.
public class InventoryPlayer implements IInventory {
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    public int currentItem;
    public EntityPlayer player;
    // The stack carried on the mouse pointer.
    private ItemStack itemStack;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    public ItemStack getCurrentItem() {
        return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack stack) {
        this.itemStack = stack;
    }

    public int getFirstEmptySlot() {
        for (int i = 0; i < mainInventory.length; ++i) {
            if (mainInventory[i] == null) {
                return i;
            }
        }
        return -1;
    }

    // Fills matching stacks first, then the first empty slot; true when nothing is left over.
    public boolean addItemStackToInventory(ItemStack stack) {
        // Returns true only when the whole stack was stored, unlike the game, which returns true
        // when any of it was taken, puts a damaged item into an empty slot of its own, and in
        // creative mode takes everything even when there is no room.
        if (stack == null || stack.stackSize <= 0) {
            return false;
        }
        for (int i = 0; i < mainInventory.length && stack.stackSize > 0; ++i) {
            ItemStack slot = mainInventory[i];
            if (slot != null && slot.isStackable() && slot.isItemEqual(stack) && ItemStack.areStackTagsEqual(slot, stack)) {
                int room = Math.min(slot.getMaxStackSize(), getInventoryStackLimit()) - slot.stackSize;
                int moved = Math.min(room, stack.stackSize);
                if (moved > 0) {
                    slot.stackSize += moved;
                    stack.stackSize -= moved;
                }
            }
        }
        if (stack.stackSize > 0) {
            int empty = getFirstEmptySlot();
            if (empty >= 0) {
                mainInventory[empty] = stack.copy();
                stack.stackSize = 0;
            }
        }
        return stack.stackSize == 0;
    }

    public boolean hasItemStack(ItemStack stack) {
        for (int i = 0; i < getSizeInventory(); ++i) {
            if (getStackInSlot(i) != null && getStackInSlot(i).isItemEqual(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each tick each carried item is told of it, the held one as held.
     */
    public void decrementAnimations() {
        // The game also counts down each stack's pickup animation in this loop; this stub only
        // calls onUpdate.
        for (int i = 0; i < mainInventory.length; ++i) {
            if (mainInventory[i] != null) {
                mainInventory[i].getItem().onUpdate(mainInventory[i], player.worldObj, player, i, i == currentItem);
            }
        }
    }

    public int getSizeInventory() {
        return mainInventory.length + armorInventory.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return slot >= mainInventory.length ? armorInventory[slot - mainInventory.length] : mainInventory[slot];
    }

    public ItemStack decrStackSize(int slot, int amount) {
        ItemStack stack = getStackInSlot(slot);
        if (stack == null) {
            return null;
        }
        if (stack.stackSize <= amount) {
            setInventorySlotContents(slot, null);
            return stack;
        }
        return stack.splitStack(amount);
    }

    public ItemStack removeStackFromSlot(int slot) {
        ItemStack stack = getStackInSlot(slot);
        setInventorySlotContents(slot, null);
        return stack;
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        if (slot >= mainInventory.length) {
            armorInventory[slot - mainInventory.length] = stack;
        } else {
            mainInventory[slot] = stack;
        }
    }

    public String getInventoryName() {
        return "container.inventory";
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * Empty here, while the game's version flags the inventory as changed.
     */
    public void markDirty() {
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
