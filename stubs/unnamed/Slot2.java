// Stand-in for the host game's class Slot2: only the members this project calls.
package unnamed;

// One slot of a container: slotIndex is the place in the inventory, index the place in the container.
public class Slot2 {
    public final IInventory inventory;
    private final int slotIndex;
    public int index;
    public int xPos;
    public int yPos;

    public Slot2(IInventory inventory, int slotIndex, int xPos, int yPos) {
        this.inventory = inventory;
        this.slotIndex = slotIndex;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    // Called when a shift-click moved part of original away and current is what stayed.
    public void onSlotChanged(ItemStack current, ItemStack original) {
        if (current != null && original != null && current.itemId == original.itemId) {
            int amount = original.stackSize - current.stackSize;
            if (amount > 0) {
                onCraft(original, amount);
            }
        }
    }

    protected void onCraft(ItemStack stack, int amount) {
    }

    protected void onPickup(ItemStack stack) {
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        markDirty();
    }

    public boolean isItemValid(ItemStack stack) {
        return true;
    }

    public boolean canTakeStack(EntityPlayer player) {
        return true;
    }

    public ItemStack getStack() {
        return inventory.getStackInSlot(slotIndex);
    }

    public boolean getHasStack() {
        return getStack() != null;
    }

    public void putStack(ItemStack stack) {
        inventory.setInventorySlotContents(slotIndex, stack);
        markDirty();
    }

    public void markDirty() {
        inventory.markDirty();
    }

    public int getSlotStackLimit() {
        return inventory.getInventoryStackLimit();
    }

    // Background icon drawn in an empty slot; -1 for none.
    public int getSlotLimitOverride() {
        return -1;
    }

    public ItemStack decrStackSize(int amount) {
        return inventory.decrStackSize(slotIndex, amount);
    }

    public boolean isHere(IInventory inventory, int slotIndex) {
        return inventory == this.inventory && slotIndex == this.slotIndex;
    }
}
