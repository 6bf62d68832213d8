/*
 * Three-slot inventory for trading, where slots 0 and 1 hold the payment and slot 2 holds the
 * offered result. updateOutput derives the result from the merchant's recipe list whenever a
 * payment slot changes. The matched recipe is kept in currentRecipe for MerchantResultSlot to
 * apply, and currentRecipeIndex is passed to each lookup.
 */
package unnamed;

public class MerchantInventory implements IInventory {
	private final IMerchant merchant;
	private ItemStack[] slots = new ItemStack[3];
	private final EntityPlayer player;
	private MerchantRecipe currentRecipe;
	private int currentRecipeIndex;

	public MerchantInventory(EntityPlayer player, IMerchant merchant) {
		this.player = player;
		this.merchant = merchant;
	}

	public int getSizeInventory() {
		return this.slots.length;
	}

	public ItemStack getStackInSlot(int index) {
		return this.slots[index];
	}

	public ItemStack decrStackSize(int index, int count) {
		if (this.slots[index] != null) {
			ItemStack itemstack;

			// Taking from the result slot removes the whole stack whatever the count, and does not
			// recompute.
			if (index == 2) {
				itemstack = this.slots[index];
				this.slots[index] = null;
				return itemstack;
			} else if (this.slots[index].stackSize <= count) {
				itemstack = this.slots[index];
				this.slots[index] = null;

				if (this.isTradeInputSlot(index)) {
					this.updateOutput();
				}

				return itemstack;
			} else {
				// A partial take splits the stack; taking from a payment slot, in whole or in
				// part, recomputes the offer.
				itemstack = this.slots[index].splitStack(count);

				if (this.slots[index].stackSize == 0) {
					this.slots[index] = null;
				}

				if (this.isTradeInputSlot(index)) {
					this.updateOutput();
				}

				return itemstack;
			}
		} else {
			return null;
		}
	}

	private boolean isTradeInputSlot(int index) {
		return index == 0 || index == 1;
	}

	public ItemStack removeStackFromSlot(int index) {
		if (this.slots[index] != null) {
			ItemStack itemstack = this.slots[index];
			this.slots[index] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	/**
	 * Stacks above 64 are cut to 64 in place. Writing a payment slot recomputes the offer, but
	 * writing slot 2 does not, so updateOutput's own writes do not call back into it.
	 */
	public void setInventorySlotContents(int index, ItemStack stack) {
		this.slots[index] = stack;

		if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
			stack.stackSize = this.getInventoryStackLimit();
		}

		if (this.isTradeInputSlot(index)) {
			this.updateOutput();
		}
	}

	public String getInventoryName() {
		return "mob.villager";
	}

	public int getInventoryStackLimit() {
		return 64;
	}

	public boolean isUsableByPlayer(EntityPlayer player) {
		return this.merchant.getCustomer() == player;
	}

	public void openInventory() {
	}

	public void closeInventory() {
	}

	/**
	 * Recalculates the offered trade.
	 */
	public void markDirty() {
		this.updateOutput();
	}

	public void updateOutput() {
		// currentRecipe is cleared first, so it holds a recipe only while a match is offered.
		this.currentRecipe = null;
		ItemStack firstStack = this.slots[0];
		ItemStack secondStack = this.slots[1];

		// A lone item in the second slot is treated as the only payment.
		if (firstStack == null) {
			firstStack = secondStack;
			secondStack = null;
		}

		if (firstStack == null) {
			this.setInventorySlotContents(2, null);
		} else {
			MerchantRecipeList recipes = this.merchant.getRecipes(this.player);

			if (recipes != null) {
				MerchantRecipe recipe = recipes.findRecipe(firstStack, secondStack, this.currentRecipeIndex);

				if (recipe != null && !recipe.isOutOfStock()) {
					this.currentRecipe = recipe;
					this.setInventorySlotContents(2, recipe.getSellItem().copy());
				} else if (secondStack != null) {
					recipe = recipes.findRecipe(secondStack, firstStack, this.currentRecipeIndex);

					if (recipe != null && !recipe.isOutOfStock()) {
						this.currentRecipe = recipe;
						this.setInventorySlotContents(2, recipe.getSellItem().copy());
					} else {
						this.setInventorySlotContents(2, null);
					}
				} else {
					this.setInventorySlotContents(2, null);
				}
			}
		}
	}

	public MerchantRecipe getCurrentRecipe() {
		return this.currentRecipe;
	}

	public void setCurrentRecipeIndex(int index) {
		this.currentRecipeIndex = index;
		this.updateOutput();
	}
}
