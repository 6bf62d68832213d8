// Stand-in for the host game's class InventoryTileEntity: only the members this project calls.
package unnamed;

/**
 * Furnace inventory: input, fuel and result slots.
 */
public class InventoryTileEntity extends TileEntity implements IInventory {

    private ItemStack[] slots = new ItemStack[3];

    public int getSizeInventory() {
        return this.slots.length;
    }

    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    public ItemStack decrStackSize(int index, int count) {
        ItemStack taken = BasicInventory.takeFrom(this.slots, index, count);
        if (taken != null) {
            this.markDirty();
        }
        return taken;
    }

    public ItemStack removeStackFromSlot(int index) {
        ItemStack stack = this.slots[index];
        this.slots[index] = null;
        return stack;
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    public String getInventoryName() {
        return "container.furnace";
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.worldObj.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this && player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
