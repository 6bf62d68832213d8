package unnamed;

/**
 * Armor slots hold one item each and accept only armor of their own type.
 */
class ArmorSlot extends Slot2 {
	/**
	 * The armor type that can be placed on that slot, it uses the same values
	 * as the armorSlot field on ItemArmor.
	 */
	final int armorType;
	final PlayerContainer container;

	ArmorSlot(PlayerContainer container, IInventory inventory, int slotIndex, int displayX, int displayY, int armorType) {
		super(inventory, slotIndex, displayX, displayY);
		this.container = container;
		this.armorType = armorType;
	}

	/**
	 * Returns the maximum stack size for this slot, which is 1 for armor slots.
	 */
	@Override
	public int getSlotStackLimit() {
		return 1;
	}

	/**
	 * Only armor of this slot's type is valid; a pumpkin or a skull is also
	 * valid for the first slot.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		if (stack == null) {
			return false;
		} else if (stack.getItem() instanceof ItemArmor) {
			return ((ItemArmor) stack.getItem()).armorSlot == this.armorType;
		} else {
			// Pumpkins and skulls are accepted only in slot type 0; the pumpkin check compares the
			// item ID against the block ID.
			return stack.getItem().itemId != Block.pumpkinBlock.blockId && stack.getItem().itemId != Item.skullItem.itemId ? false
					: this.armorType == 0;
		}
	}

	@Override
	public int getSlotLimitOverride() {
		// Yields 15, 31, 47 or 63 for armor types 0 to 3.
		return 15 + this.armorType * 16;
	}
}
