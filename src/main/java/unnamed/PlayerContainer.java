/*
 * The player's own inventory screen, with a crafting result slot, a 2×2 crafting grid, four armor
 * slots, 27 main slots and the hotbar. Any grid change recomputes the result through
 * CraftingManager, and the constructor does this once so the result starts in sync. Closing drops
 * the grid contents on the player and clears the result. Shift-clicks route stacks by slot range,
 * sending armor to its armor slot first.
 */
package unnamed;

public class PlayerContainer extends Container {

	public InventoryCrafting craftMatrix = new InventoryCrafting(this, 2, 2);
	public IInventory craftResult = new ResultInventory();
	public boolean isLocal = false;
	private final EntityPlayer player;

	public PlayerContainer(InventoryPlayer playerInventory, boolean isLocal, EntityPlayer player) {
		this.isLocal = isLocal;
		this.player = player;
		// Slot 0 is the result, 1–4 the grid, 5–8 the armor, 9–35 the main inventory and 36–44 the
		// hotbar.
		this.addSlot(new CraftingResultSlot(playerInventory.player, this.craftMatrix, this.craftResult, 0, 144, 36));
		for (int i = 0; i < 2; ++i) {
			for (int j = 0; j < 2; ++j) {
				this.addSlot(new Slot2(this.craftMatrix, j + i * 2, 88 + j * 18, 26 + i * 18));
			}
		}

		for (int i = 0; i < 4; ++i) {
			// Armor slots count back from the last player inventory index, so type 0 takes the
			// last index and type 3 the fourth from last.
			this.addSlot(new ArmorSlot(this, playerInventory, playerInventory.getSizeInventory() - 1 - i, 8, 8 + i * 18, i));
		}

		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				// Main rows skip indices 0–8, so row 0 column 0 is index 9.
				this.addSlot(new Slot2(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (int i = 0; i < 9; ++i) {
			this.addSlot(new Slot2(playerInventory, i, 8 + i * 18, 142));
		}

		// This fills the result for whatever the grid holds at construction.
		this.onCraftMatrixChanged(this.craftMatrix);
	}

	/**
	 * Callback for when the crafting matrix is changed.
	 */
	@Override
	public void onCraftMatrixChanged(IInventory inventory) {
		this.craftResult.setInventorySlotContents(0, CraftingManager.getInstance().findMatchingRecipe(this.craftMatrix, this.player.worldObj));
	}

	/**
	 * Gives the items in the crafting grid back to the player and clears the
	 * result.
	 */
	@Override
	public void returnCarriedItem(EntityPlayer player) {
		super.returnCarriedItem(player);

		// Each of the four grid stacks is dropped on the player, and then the result is cleared.
		for (int i = 0; i < 4; ++i) {
			ItemStack itemstack = this.craftMatrix.removeStackFromSlot(i);

			if (itemstack != null) {
				player.dropPlayerItem(itemstack);
			}
		}

		this.craftResult.setInventorySlotContents(0, null);
	}

	/**
	 * Determines whether supplied player can use this container
	 */
	@Override
	public boolean canInteractWith(EntityPlayer player) {
		// The container is always usable, since it is not tied to a block.
		return true;
	}

	/**
	 * Take a stack from the specified inventory slot.
	 */
	@Override
	public ItemStack getStackInSlot(EntityPlayer player, int index) {
		ItemStack copiedStack = null;
		Slot2 slot = (Slot2) this.slots.get(index);

		if (slot != null && slot.getHasStack()) {
			ItemStack slotStack = slot.getStack();
			copiedStack = slotStack.copy();

			// The result, the grid and the armor slots go to slots 9–44, with the result filling
			// from the end.
			if (index == 0) {
				if (!this.mergeItemStack(slotStack, 9, 45, true)) {
					return null;
				}

				slot.onSlotChanged(slotStack, copiedStack);
			} else if (index >= 1 && index < 5) {
				if (!this.mergeItemStack(slotStack, 9, 45, false)) {
					return null;
				}
			} else if (index >= 5 && index < 9) {
				if (!this.mergeItemStack(slotStack, 9, 45, false)) {
					return null;
				}
			} else if (copiedStack.getItem() instanceof ItemArmor
					&& !((Slot2) this.slots.get(5 + ((ItemArmor) copiedStack.getItem()).armorSlot)).getHasStack()) {
				int armorSlotIndex = 5 + ((ItemArmor) copiedStack.getItem()).armorSlot;

				if (!this.mergeItemStack(slotStack, armorSlotIndex, armorSlotIndex + 1, false)) {
					return null;
				}
			} else if (index >= 9 && index < 36) {
				if (!this.mergeItemStack(slotStack, 36, 45, false)) {
					return null;
				}
			} else if (index >= 36 && index < 45) {
				if (!this.mergeItemStack(slotStack, 9, 36, false)) {
					return null;
				}
			} else if (!this.mergeItemStack(slotStack, 9, 45, false)) {
				return null;
			}

			if (slotStack.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.markDirty();
			}

			// Null signals that the merge moved nothing.
			if (slotStack.stackSize == copiedStack.stackSize) {
				return null;
			}

			slot.onTake(player, slotStack);
		}

		return copiedStack;
	}
}
