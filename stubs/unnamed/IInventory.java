// Stand-in for the host game's class IInventory: only the members this project calls.
package unnamed;

public interface IInventory {
    int getSizeInventory();

    ItemStack getStackInSlot(int slot);

    ItemStack decrStackSize(int slot, int amount);

    ItemStack removeStackFromSlot(int slot);

    void setInventorySlotContents(int slot, ItemStack stack);

    String getInventoryName();

    int getInventoryStackLimit();

    void markDirty();

    boolean isUsableByPlayer(EntityPlayer player);

    void openInventory();

    void closeInventory();
}
