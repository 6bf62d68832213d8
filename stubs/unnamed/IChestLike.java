// Stand-in for the host game's class IChestLike: only the members this project calls.
package unnamed;

// Two chests seen as one inventory: the first one's slots, then the second one's.
public class IChestLike implements IInventory {
    private final String name;
    private final IInventory first;
    private final IInventory second;

    public IChestLike(String name, IInventory first, IInventory second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    public boolean isPartOf(ChestEntity chest) {
        return first == chest || second == chest;
    }

    public int getSizeInventory() {
        return first.getSizeInventory() + second.getSizeInventory();
    }

    public ItemStack getStackInSlot(int slot) {
        int size = first.getSizeInventory();
        return slot >= size ? second.getStackInSlot(slot - size) : first.getStackInSlot(slot);
    }

    public ItemStack decrStackSize(int slot, int amount) {
        int size = first.getSizeInventory();
        return slot >= size ? second.decrStackSize(slot - size, amount) : first.decrStackSize(slot, amount);
    }

    public ItemStack removeStackFromSlot(int slot) {
        int size = first.getSizeInventory();
        return slot >= size ? second.removeStackFromSlot(slot - size) : first.removeStackFromSlot(slot);
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        int size = first.getSizeInventory();
        if (slot >= size) {
            second.setInventorySlotContents(slot - size, stack);
        } else {
            first.setInventorySlotContents(slot, stack);
        }
    }

    public String getInventoryName() {
        return name;
    }

    public int getInventoryStackLimit() {
        return first.getInventoryStackLimit();
    }

    public void markDirty() {
        first.markDirty();
        second.markDirty();
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return first.isUsableByPlayer(player) && second.isUsableByPlayer(player);
    }

    public void openInventory() {
        first.openInventory();
        second.openInventory();
    }

    public void closeInventory() {
        first.closeInventory();
        second.closeInventory();
    }
}
