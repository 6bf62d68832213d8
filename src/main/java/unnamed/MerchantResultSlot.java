/*
 * Result slot of the trading screen. It refuses placed items and counts how many items are taken,
 * so that onCrafting receives the amount. On take it deducts the current recipe's payment from the
 * payment slots and reports the use to the merchant.
 */
package unnamed;

public class MerchantResultSlot extends Slot2 {

	private final MerchantInventory merchantInventory;
	private EntityPlayer player;
	/**
	 * takenCount holds the items taken since the last onPickup, which reports them and resets the
	 * count to 0.
	 */
	private int takenCount;
	private final IMerchant merchant;

	public MerchantResultSlot(EntityPlayer player, IMerchant merchant, MerchantInventory merchantInventory, int slotIndex,
			int displayX, int displayY) {
		super(merchantInventory, slotIndex, displayX, displayY);
		this.player = player;
		this.merchant = merchant;
		this.merchantInventory = merchantInventory;
	}

	/**
	 * Nothing can be placed into the result slot.
	 */
	@Override
	public boolean isItemValid(ItemStack itemStack) {
		return false;
	}

	/**
	 * Takes the given amount from this slot's stack and adds it to the pending
	 * count.
	 */
	@Override
	public ItemStack decrStackSize(int amount) {
		if (this.getHasStack()) {
			// The count adds at most what the slot holds, so asking 10 from a stack of 4 adds 4.
			this.takenCount += Math.min(amount, this.getStack().stackSize);
		}

		return super.decrStackSize(amount);
	}

	/**
	 * Adds the amount to the pending count, then handles the pickup of the
	 * stack.
	 */
	@Override
	protected void onCraft(ItemStack stack, int amount) {
		this.takenCount += amount;
		this.onPickup(stack);
	}

	@Override
	protected void onPickup(ItemStack stack) {
		stack.onCrafting(this.player.worldObj, this.player, this.takenCount);
		this.takenCount = 0;
	}

	@Override
	public void onTake(EntityPlayer player, ItemStack stack) {
		this.onPickup(stack);
		MerchantRecipe recipe = this.merchantInventory.getCurrentRecipe();

		if (recipe != null) {
			ItemStack firstStack = this.merchantInventory.getStackInSlot(0);
			ItemStack secondStack = this.merchantInventory.getStackInSlot(1);

			// The payment may sit in either order, so the trade is tried as placed and then
			// swapped; the || stops at the first match.
			if (this.applyTrade(recipe, firstStack, secondStack) || this.applyTrade(recipe, secondStack, firstStack)) {
				// Emptied stacks are cleared, and writing the payment slots back recomputes the
				// offer.
				if (firstStack != null && firstStack.stackSize <= 0) {
					firstStack = null;
				}

				if (secondStack != null && secondStack.stackSize <= 0) {
					secondStack = null;
				}

				this.merchantInventory.setInventorySlotContents(0, firstStack);
				this.merchantInventory.setInventorySlotContents(1, secondStack);
				this.merchant.useRecipe(recipe);
			}
		}
	}

	/**
	 * Items are matched by id only: the first stack must match the first wanted item, and the
	 * second must match the second wanted item or both must be absent. On a match the wanted
	 * counts are subtracted in place.
	 */
	private boolean applyTrade(MerchantRecipe recipe, ItemStack firstStack, ItemStack secondStack) {
		ItemStack buyItem = recipe.getBuyItem();
		ItemStack buyItem2 = recipe.getBuyItem2();

		if (firstStack != null && firstStack.itemId == buyItem.itemId) {
			if (buyItem2 != null && secondStack != null && buyItem2.itemId == secondStack.itemId) {
				firstStack.stackSize -= buyItem.stackSize;
				secondStack.stackSize -= buyItem2.stackSize;
				return true;
			}

			if (buyItem2 == null && secondStack == null) {
				firstStack.stackSize -= buyItem.stackSize;
				return true;
			}
		}

		return false;
	}
}
