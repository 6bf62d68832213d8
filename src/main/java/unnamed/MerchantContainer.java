/*
 * Backs a trading screen made of two payment slots and a result slot over a MerchantInventory,
 * followed by the player's 36 slots. Trade lookup lives in MerchantInventory, and this container
 * forwards slot changes and recipe-index changes to it. Only the merchant's current customer may
 * use the container. Closing clears that customer and, on the server, hands the payment items
 * back.
 */
package unnamed;

public class MerchantContainer extends Container {
	private IMerchant merchant;
	private MerchantInventory merchantInventory;
	private final World world;

	public MerchantContainer(InventoryPlayer playerInventory, IMerchant merchant, World world) {
		this.merchant = merchant;
		this.world = world;
		this.merchantInventory = new MerchantInventory(playerInventory.player, merchant);
		// Slots 0 and 1 are payments and slot 2 is the result; slots 3–29 are the main inventory
		// and 30–38 the hotbar.
		this.addSlot(new Slot2(this.merchantInventory, 0, 36, 53));
		this.addSlot(new Slot2(this.merchantInventory, 1, 62, 53));
		this.addSlot(new MerchantResultSlot(playerInventory.player, merchant, this.merchantInventory, 2, 120, 53));
		int i;

		for (i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.addSlot(new Slot2(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (i = 0; i < 9; ++i) {
			this.addSlot(new Slot2(playerInventory, i, 8 + i * 18, 142));
		}
	}

	public MerchantInventory getMerchantInventory() {
		return this.merchantInventory;
	}

	@Override
	public void addListener(ContainerListener listener) {
		super.addListener(listener);
	}

	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();
	}

	/**
	 * Callback for when the crafting matrix is changed.
	 */
	@Override
	public void onCraftMatrixChanged(IInventory inventory) {
		// The offered result is recomputed before the base class handles the change.
		this.merchantInventory.updateOutput();
		super.onCraftMatrixChanged(inventory);
	}

	/**
	 * Selecting another offer reruns the lookup with the new index.
	 */
	public void setCurrentRecipeIndex(int index) {
		this.merchantInventory.setCurrentRecipeIndex(index);
	}

	@Override
	public void updateProgressBar(int id, int value) {
	}

	/**
	 * Determines whether supplied player can use this container
	 */
	@Override
	public boolean canInteractWith(EntityPlayer entityPlayer) {
		// Use is tied to the merchant's current customer, so clearing or changing it ends access
		// for this player.
		return this.merchant.getCustomer() == entityPlayer;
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

			// The result goes to the player slots filling from the end, payments go to the player
			// slots, the main inventory moves to the hotbar and the hotbar moves to the main
			// inventory. The method returns a copy of the original stack, or null when nothing
			// moved.
			if (index == 2) {
				if (!this.mergeItemStack(slotStack, 3, 39, true)) {
					return null;
				}

				slot.onSlotChanged(slotStack, copiedStack);
			} else if (index != 0 && index != 1) {
				if (index >= 3 && index < 30) {
					if (!this.mergeItemStack(slotStack, 30, 39, false)) {
						return null;
					}
				} else if (index >= 30 && index < 39 && !this.mergeItemStack(slotStack, 3, 30, false)) {
					return null;
				}
			} else if (!this.mergeItemStack(slotStack, 3, 39, false)) {
				return null;
			}

			if (slotStack.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.markDirty();
			}

			if (slotStack.stackSize == copiedStack.stackSize) {
				return null;
			}

			// For the result slot this runs the trade through MerchantResultSlot.onTake.
			slot.onTake(player, slotStack);
		}

		return copiedStack;
	}

	/**
	 * Clears the merchant's customer and, on the server side, gives the items
	 * left in the trade slots back to the player.
	 */
	@Override
	public void returnCarriedItem(EntityPlayer player) {
		super.returnCarriedItem(player);
		this.merchant.setCustomer(null);
		super.returnCarriedItem(player);
		// Only the server side drops the two payment slots back to the player; the result slot is
		// not returned.
		if (this.world.isRemote)
			return;
		ItemStack itemstack = this.merchantInventory.removeStackFromSlot(0);

		if (itemstack != null) {
			player.dropPlayerItem(itemstack);
		}

		itemstack = this.merchantInventory.removeStackFromSlot(1);

		if (itemstack != null) {
			player.dropPlayerItem(itemstack);
		}
	}
}
