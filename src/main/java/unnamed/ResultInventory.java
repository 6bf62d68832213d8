/*
 * Single-slot holder for a computed result, where every index reads and writes the one slot.
 * Taking removes the whole stack regardless of count. markDirty does nothing, so writes here
 * trigger no recomputation.
 */
package unnamed;

public class ResultInventory implements IInventory {
	private ItemStack[] slots = new ItemStack[1];

	public int getSizeInventory() {
		return 1;
	}

	public ItemStack getStackInSlot(int index) {
		return slots[0];
	}

	public String getInventoryName() {
		return "Result";
	}

	public ItemStack decrStackSize(int index, int count) {
		if (slots[0] != null) {
			ItemStack stack = slots[0];
			slots[0] = null;
			return stack;
		} else {
			return null;
		}
	}

	public ItemStack removeStackFromSlot(int index) {
		if (slots[0] != null) {
			ItemStack stack = slots[0];
			slots[0] = null;
			return stack;
		} else {
			return null;
		}
	}

	public void setInventorySlotContents(int index, ItemStack stack) {
		slots[0] = stack;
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
