// Stand-in for the host game's class InventoryCrafting: only the members this project calls.
package unnamed;

// The crafting grid: slot x + y * width; every change is reported to the owning container.
public class InventoryCrafting implements IInventory {
    private final Container container;
    private final int width;
    private final ItemStack[] stacks;

    public InventoryCrafting(Container container, int width, int height) {
        this.container = container;
        this.width = width;
        this.stacks = new ItemStack[width * height];
    }

    public ItemStack getStackInRowAndColumn(int x, int y) {
        if (x >= 0 && x < width) {
            int slot = x + y * width;
            return slot < stacks.length ? stacks[slot] : null;
        }
        return null;
    }

    public int getSizeInventory() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : null;
    }

    public ItemStack decrStackSize(int slot, int amount) {
        ItemStack taken = BasicInventory.takeFrom(stacks, slot, amount);
        if (taken != null) {
            container.onCraftMatrixChanged(this);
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
        container.onCraftMatrixChanged(this);
    }

    public String getInventoryName() {
        return "container.crafting";
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public void markDirty() {
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return true;
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
