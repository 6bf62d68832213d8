package unnamed;

/**
 * This class is used by the anvil GUI to store and interact with the two input
 * slots.
 */
class AnvilRepairInventory extends BasicInventory {
	final AnvilContainer anvil;

	AnvilRepairInventory(AnvilContainer anvil, String name, int size) {
		super(name, size);
		this.anvil = anvil;
	}

	/**
	 * Lets the anvil recalculate its result whenever the inputs change.
	 */
	@Override
	public void markDirty() {
		super.markDirty();
		// Any change to either input recomputes the anvil result.
		this.anvil.onCraftMatrixChanged(this);
	}
}
