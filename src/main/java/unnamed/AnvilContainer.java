/*
 * Backs an anvil screen made of two input slots, a result slot and the player's 36 inventory
 * slots. updateRepairOutput recomputes the result whenever the input inventory reports a change
 * through onCraftMatrixChanged, or when setItemName stores a new name. The computed level price is
 * kept in maximumCost and the number of material items used in materialCost, and the result slot
 * reads both when the player takes the item. maximumCost also reaches listeners as progress bar 0.
 * Shift-clicks move stacks between the anvil slots (0–2) and the player slots (3–38).
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class AnvilContainer extends Container {
	private IInventory resultInventory = new ResultInventory();
	IInventory inputInventory = new AnvilRepairInventory(this, "Repair", 2);
	private World world;
	private int posX;
	private int posY;
	private int posZ;
	public int maximumCost = 0;
	int materialCost = 0;
	private String itemName;
	private final EntityPlayer player;

	public AnvilContainer(InventoryPlayer playerInventory, World world, int posX, int posY, int posZ, EntityPlayer player) {
		this.world = world;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.player = player;
		// Slot indices 0 and 1 are the two inputs and 2 is the result; getStackInSlot and
		// AnvilResultSlot depend on this order.
		this.addSlot(new Slot2(this.inputInventory, 0, 27, 47));
		this.addSlot(new Slot2(this.inputInventory, 1, 76, 47));
		this.addSlot(new AnvilResultSlot(this, this.resultInventory, 2, 134, 47, world, posX, posY, posZ));
		int i;

		// Slots 3–29 map to player inventory indices 9–35 in rows of nine; for example, row 1
		// column 0 is index 18, drawn at x=8, y=102.
		for (i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.addSlot(new Slot2(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		// Slots 30–38 map to the hotbar, which is player inventory indices 0–8.
		for (i = 0; i < 9; ++i) {
			this.addSlot(new Slot2(playerInventory, i, 8 + i * 18, 142));
		}
	}

	/**
	 * Callback for when the crafting matrix is changed.
	 */
	@Override
	public void onCraftMatrixChanged(IInventory inventory) {
		super.onCraftMatrixChanged(inventory);

		// Only changes to the two input slots trigger a recompute; changes to the result inventory
		// do not.
		if (inventory == this.inputInventory) {
			this.updateRepairOutput();
		}
	}

	/**
	 * called when the Anvil Input Slot changes, calculates the new result and
	 * puts it in the output slot
	 */
	public void updateRepairOutput() {
		ItemStack inputStack = this.inputInventory.getStackInSlot(0);
		// maximumCost is reset first, so every early return below leaves a price of zero.
		this.maximumCost = 0;
		int workCost = 0;
		int renameCost = 0;
		if (inputStack == null) {
			this.resultInventory.setInventorySlotContents(0, null);
			this.maximumCost = 0;
		} else {
			ItemStack resultStack = inputStack.copy();
			ItemStack materialStack = this.inputInventory.getStackInSlot(1);
			Map enchantments = EnchantmentHelper.getEnchantments(resultStack);
			boolean isEnchantedBook = false;
			// totalCost starts as the prior-work penalty stored on both inputs, while workCost
			// adds up the price of what this operation actually does.
			int totalCost = inputStack.getRepairCost() + (materialStack == null ? 0 : materialStack.getRepairCost());
			this.materialCost = 0;

			if (materialStack != null) {
				// A book counts only when it carries at least one enchantment.
				isEnchantedBook = materialStack.itemId == Item.enchantedBook.itemId
						&& Item.enchantedBook.getEnchantments(materialStack).size() > 0;

				// This is a unit repair, where each material item restores up to a quarter of max
				// damage. For max 100 and damage 60, the first item repairs 25 (damage 35), the
				// second repairs 25 (damage 10) and the third repairs 10 (damage 0), so three
				// items are used. Each item adds at least 1 plus the enchantment count to
				// workCost.
				if (resultStack.isDamageable() && Item.itemsById[resultStack.itemId].getIsRepairable(inputStack, materialStack)) {
					int repairAmount = Math.min(resultStack.getItemDamage(), resultStack.getMaxDamage() / 4);

					// An undamaged item gives no result, even when a rename is pending.
					if (repairAmount <= 0) {
						this.resultInventory.setInventorySlotContents(0, null);
						this.maximumCost = 0;
						return;
					}

					int usedMaterials;

					for (usedMaterials = 0; repairAmount > 0 && usedMaterials < materialStack.stackSize; ++usedMaterials) {
						resultStack.setItemDamage(resultStack.getItemDamage() - repairAmount);
						workCost += Math.max(1, repairAmount / 100) + enchantments.size();
						repairAmount = Math.min(resultStack.getItemDamage(), resultStack.getMaxDamage() / 4);
					}

					// AnvilResultSlot reads this value to know how many material items to remove.
					this.materialCost = usedMaterials;
				} else {
					// Otherwise, the second input must be an enchanted book or a damageable item
					// with the same id.
					if (!isEnchantedBook && (resultStack.itemId != materialStack.itemId || !resultStack.isDamageable())) {
						this.resultInventory.setInventorySlotContents(0, null);
						this.maximumCost = 0;
						return;
					}

					// Two damageable items are combined from the durability left on both plus 12%
					// of max damage. For max 100, 30 left on the input and 50 on the material,
					// added is 50+12=62, combined is 92 and the new damage is 8.
					if (resultStack.isDamageable() && !isEnchantedBook) {
						int inputDurability = inputStack.getMaxDamage() - inputStack.getItemDamage();
						int materialDurability = materialStack.getMaxDamage() - materialStack.getItemDamage();
						int addedDurability = materialDurability + resultStack.getMaxDamage() * 12 / 100;
						int combinedDurability = inputDurability + addedDurability;
						int newDamage = resultStack.getMaxDamage() - combinedDurability;

						// The damage is clamped so that durability above the maximum gives a fully
						// repaired item.
						if (newDamage < 0) {
							newDamage = 0;
						}

						// The repair is applied and charged only when the combined durability is
						// positive.
						if (newDamage < resultStack.getMaxDamage()) {
							resultStack.setItemDamage(newDamage);
							workCost += Math.max(1, addedDurability / 100);
						}
					}

					// Each enchantment of the second input is merged into the copy's map.
					Map materialEnchantments = EnchantmentHelper.getEnchantments(materialStack);
					Iterator materialIterator = materialEnchantments.keySet().iterator();

					while (materialIterator.hasNext()) {
						int enchantmentId = (Integer) materialIterator.next();
						Enchantment enchantment = Enchantment.BY_ID[enchantmentId];
						int currentLevel = enchantments.containsKey(Integer.valueOf(enchantmentId))
								? ((Integer) enchantments.get(Integer.valueOf(enchantmentId))).intValue() : 0;
						int newLevel = ((Integer) materialEnchantments.get(enchantmentId)).intValue();
						int combinedLevel;

						// Equal levels combine to one level higher; otherwise the higher level
						// wins. For example, 2 and 2 give 3, while 1 and 3 give 3.
						if (currentLevel == newLevel) {
							++newLevel;
							combinedLevel = newLevel;
						} else {
							combinedLevel = Math.max(newLevel, currentLevel);
						}

						newLevel = combinedLevel;
						// levelGain is the raise over the level the item already had, and it
						// drives both the conflict charge and the weight charge.
						int levelGain = newLevel - currentLevel;
						// The enchantment is checked against the first input, and instabuild
						// players skip this check.
						boolean canApply = enchantment.canApply(inputStack);

						if (this.player.capabilities.instabuild) {
							canApply = true;
						}

						Iterator currentIterator = enchantments.keySet().iterator();

						// Each existing enchantment that conflicts with the new one blocks it, yet
						// still adds levelGain to the price.
						while (currentIterator.hasNext()) {
							int otherId = (Integer) currentIterator.next();

							if (otherId != enchantmentId && !enchantment.isCompatible(Enchantment.BY_ID[otherId])) {
								canApply = false;
								workCost += levelGain;
							}
						}

						if (canApply) {
							// The merged level is capped at the enchantment's maximum before it is
							// stored.
							if (newLevel > enchantment.getMaxLevel()) {
								newLevel = enchantment.getMaxLevel();
							}

							enchantments.put(Integer.valueOf(enchantmentId), Integer.valueOf(newLevel));
							int weightCost = 0;

							// Lower weight costs more per level: weight 1 costs 8, 2 costs 4, 5
							// costs 2, 10 costs 1 and any other weight costs 0. Case 2 falls
							// through to a break, so it keeps 4.
							switch (enchantment.getWeight()) {
							case 1:
								weightCost = 8;
								break;

							case 2:
								weightCost = 4;

							case 3:
							case 4:
							default:
								break;

							case 5:
								weightCost = 2;
								break;

							case 10:
								weightCost = 1;
							}

							// Book enchantments cost half the weight cost, and at least 1 per
							// level.
							if (isEnchantedBook) {
								weightCost = Math.max(1, weightCost / 2);
							}

							workCost += weightCost * levelGain;
						}
					}
				}
			}

			// A rename is charged only for a non-empty name that differs, ignoring case, from the
			// current display name.
			if (this.itemName != null && !this.itemName.equalsIgnoreCase(inputStack.getDisplayName()) && this.itemName.length() > 0) {
				// Damageable items cost 7 to rename; other items cost 5 each, so a stack of 3
				// costs 15.
				renameCost = inputStack.isDamageable() ? 7 : inputStack.stackSize * 5;
				workCost += renameCost;

				// Renaming an item that already has a name also adds half the rename cost to the
				// base, for example 7/2=3.
				if (inputStack.hasDisplayName()) {
					totalCost += renameCost / 2;
				}

				resultStack.setItemName(this.itemName);
			}

			// Each enchantment on the result adds its running count plus level times weight cost.
			// For example, two weight-10 enchantments at levels 3 and 1 add (1+3)+(2+1)=7.
			int enchantmentCount = 0;

			for (Iterator resultIterator = enchantments.keySet().iterator(); resultIterator.hasNext();) {
				int enchantmentId = (Integer) resultIterator.next();
				Enchantment enchantment = Enchantment.BY_ID[enchantmentId];
				int level = ((Integer) enchantments.get(enchantmentId)).intValue();
				int weightCost = 0;
				++enchantmentCount;

				switch (enchantment.getWeight()) {
				case 1:
					weightCost = 8;
					break;

				case 2:
					weightCost = 4;

				case 3:
				case 4:
				default:
					break;

				case 5:
					weightCost = 2;
					break;

				case 10:
					weightCost = 1;
				}

				if (isEnchantedBook) {
					weightCost = Math.max(1, weightCost / 2);
				}

				totalCost += enchantmentCount + level * weightCost;
			}

			// With an enchanted book as the material, the base price is halved, with a minimum of
			// 1.
			if (isEnchantedBook) {
				totalCost = Math.max(1, totalCost / 2);
			}

			this.maximumCost = totalCost + workCost;

			// An operation that did no repair, merge or rename work gives no result.
			if (workCost <= 0) {
				resultStack = null;
			}

			// When renaming is the only work, a price of 40 or more is cut to 39.
			if (renameCost == workCost && renameCost > 0 && this.maximumCost >= 40) {
				System.out.println("Naming an item only, cost too high; giving discount to cap cost to 39 levels");
				this.maximumCost = 39;
			}

			// A price of 40 levels or more blocks the result, except for instabuild players.
			if (this.maximumCost >= 40 && !this.player.capabilities.instabuild) {
				resultStack = null;
			}

			if (resultStack != null) {
				// The new penalty starts from the larger of the result's and the material's
				// penalty, drops by 9 for a named result, floors at 0 and then adds 2. For
				// example, a penalty of 3 on a named item goes 3−9 to 0, then to 2.
				int repairCost = resultStack.getRepairCost();

				if (materialStack != null && repairCost < materialStack.getRepairCost()) {
					repairCost = materialStack.getRepairCost();
				}

				if (resultStack.hasDisplayName()) {
					repairCost -= 9;
				}

				if (repairCost < 0) {
					repairCost = 0;
				}

				repairCost += 2;
				resultStack.setRepairCost(repairCost);
				// The merged enchantment map is written back only onto a result that is kept.
				EnchantmentHelper.setEnchantments(enchantments, resultStack);
			}

			this.resultInventory.setInventorySlotContents(0, resultStack);
			// The new result and price are pushed to listeners.
			this.detectAndSendChanges();
		}
	}

	@Override
	public void addListener(ContainerListener listener) {
		super.addListener(listener);
		// A new listener receives the current price at once as progress bar 0.
		listener.sendProgressBarUpdate(this, 0, this.maximumCost);
	}

	@Override
	public void updateProgressBar(int id, int value) {
		// This is the receiving side of that bar, where id 0 carries maximumCost.
		if (id == 0) {
			this.maximumCost = value;
		}
	}

	/**
	 * Gives the items left in the input slots back to the player, on the
	 * server side only.
	 */
	@Override
	public void returnCarriedItem(EntityPlayer player) {
		super.returnCarriedItem(player);

		// Only the server-side container drops the input items back to the player.
		if (this.world.isRemote)
			return;
		for (int i = 0; i < this.inputInventory.getSizeInventory(); ++i) {
			ItemStack itemstack = this.inputInventory.removeStackFromSlot(i);

			if (itemstack != null) {
				player.dropPlayerItem(itemstack);
			}
		}
	}

	/**
	 * Determines whether supplied player can use this container
	 */
	@Override
	public boolean canInteractWith(EntityPlayer player) {
		// The container stays usable only while the block at the stored position is an anvil and
		// the player is within 8 blocks (squared distance 64) of its centre.
		if (this.world.getBlockId(this.posX, this.posY, this.posZ) != Block.anvilBlock.blockId) {
			return false;
		} else if (player.getDistanceSq((double) this.posX + 0.5D, (double) this.posY + 0.5D, (double) this.posZ + 0.5D) > 64.0D) {
			return false;
		} else {
			return true;
		}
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

			// The result goes into slots 3–38 filling from the end, the inputs go to the player
			// slots and the player slots go to the two inputs. The method returns a copy of the
			// original stack, or null when nothing moved.
			if (index == 2) {
				if (!this.mergeItemStack(slotStack, 3, 39, true)) {
					return null;
				}

				slot.onSlotChanged(slotStack, copiedStack);
			} else if (index == 0 || index == 1) {
				if (!this.mergeItemStack(slotStack, 3, 39, false)) {
					return null;
				}
			} else if (index >= 3 && index < 39 && !this.mergeItemStack(slotStack, 0, 2, false)) {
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

			// For the result slot this calls AnvilResultSlot.onTake, which charges the levels and
			// consumes the inputs.
			slot.onTake(player, slotStack);
		}

		return copiedStack;
	}

	/**
	 * Sets the name typed for the item and recalculates the result.
	 */
	public void setItemName(String name) {
		this.itemName = name;

		// Any result already shown gets the name first; the recompute then prices the rename.
		if (this.getSlot(2).getHasStack()) {
			ItemStack itemstack = this.getSlot(2).getStack();
			itemstack.setItemName(this.itemName);
		}

		this.updateRepairOutput();
	}
}
