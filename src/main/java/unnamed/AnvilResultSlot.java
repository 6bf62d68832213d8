/*
 * Result slot of the anvil. It refuses placed items and lets a player take the result only when
 * maximumCost is positive and affordable. On take it charges the levels, clears or reduces the
 * inputs and may damage the anvil block. It reads and resets state held on AnvilContainer:
 * maximumCost, materialCost and inputInventory.
 */
package unnamed;

class AnvilResultSlot extends Slot2 {
	final World world;
	final int posX;
	final int posY;
	final int posZ;
	final AnvilContainer anvil;

	AnvilResultSlot(AnvilContainer anvil, IInventory inventory, int slotIndex, int displayX, int displayY, World world, int posX,
			int posY, int posZ) {
		super(inventory, slotIndex, displayX, displayY);
		this.anvil = anvil;
		this.world = world;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}

	/**
	 * Nothing can be placed into the result slot.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		return false;
	}

	/**
	 * Return whether this slot's stack can be taken from this slot.
	 */
	@Override
	public boolean canTakeStack(EntityPlayer player) {
		// Instabuild players skip the level check, but they still need a positive price and an
		// item in the slot.
		return (player.capabilities.instabuild || player.experienceLevel >= this.anvil.maximumCost)
				&& this.anvil.maximumCost > 0 && this.getHasStack();
	}

	/**
	 * Called when the item in this slot is taken
	 */
	@Override
	public void onTake(EntityPlayer player, ItemStack stack) {
		if (!player.capabilities.instabuild) {
			player.addExperienceLevel(-this.anvil.maximumCost);
		}

		// The first input is always consumed.
		this.anvil.inputInventory.setInventorySlotContents(0, null);

		// A unit repair removes materialCost items from the second input, for example 5 minus 3
		// leaves 2, and clears it if that would use everything. Any other operation clears the
		// second input.
		if (this.anvil.materialCost > 0) {
			ItemStack materialStack = this.anvil.inputInventory.getStackInSlot(1);

			if (materialStack != null && materialStack.stackSize > this.anvil.materialCost) {
				materialStack.stackSize -= this.anvil.materialCost;
				this.anvil.inputInventory.setInventorySlotContents(1, materialStack);
			} else {
				this.anvil.inputInventory.setInventorySlotContents(1, null);
			}
		} else {
			this.anvil.inputInventory.setInventorySlotContents(1, null);
		}

		this.anvil.maximumCost = 0;

		// On the server and for players without instabuild, each use has a 12% chance to damage
		// the anvil. Metadata keeps the orientation in the low two bits and the damage above them,
		// so metadata 6 (orientation 2, damage 1) becomes damage 2 and is stored as 10. Damage
		// above 2 removes the block instead.
		if (!player.capabilities.instabuild && !this.world.isRemote
				&& this.world.getBlockId(this.posX, this.posY, this.posZ) == Block.anvilBlock.blockId
				&& player.getRandom().nextFloat() < 0.12F) {
			int metadata = this.world.getBlockMetadata(this.posX, this.posY, this.posZ);
			int orientation = metadata & 3;
			int damage = metadata >> 2;
			damage++;

			if (damage > 2) {
				this.world.setBlock(this.posX, this.posY, this.posZ, 0);
				this.world.playAuxEffect(1020, this.posX, this.posY, this.posZ, 0);
			} else {
				this.world.setBlockMetadata(this.posX, this.posY, this.posZ, orientation | damage << 2);
				this.world.playAuxEffect(1021, this.posX, this.posY, this.posZ, 0);
			}
		} else if (!this.world.isRemote) {
			this.world.playAuxEffect(1021, this.posX, this.posY, this.posZ, 0);
		}
	}
}
