package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * lastSlots runs parallel to slots and caches the last stack sent for each index, so listeners
 * only receive changes.
 */
public abstract class Container {
	public List lastSlots;
	public List slots;
	public int windowId;
	private short transactionCounter;

	protected List listeners;
	private Set excludedPlayers;

	public Container() {
		lastSlots = new ArrayList();
		slots = new ArrayList();
		windowId = 0;
		transactionCounter = 0;
		listeners = new ArrayList();
		excludedPlayers = new HashSet();
	}

	/**
	 * The slot's index is its position, and lastSlots grows in step so both lists keep the same
	 * length.
	 */
	protected Slot2 addSlot(Slot2 slot) {
		slot.index = slots.size();
		slots.add(slot);
		lastSlots.add(null);
		return slot;
	}

	/**
	 * A duplicate listener throws. A new one gets the full contents first, then a diff pass
	 * refreshes the cache.
	 */
	public void addListener(ContainerListener listener) {
		if (listeners.contains(listener)) {
			throw new IllegalArgumentException("Listener already listening");
		} else {
			listeners.add(listener);
			listener.sendAllContents(this, getItemStacks());
			detectAndSendChanges();
			return;
		}
	}

	public void removeListener(ContainerListener listener) {
		listeners.remove(listener);
	}

	public List getItemStacks() {
		List list = new ArrayList();

		for (int i = 0; i < slots.size(); i++) {
			list.add(((Slot2)slots.get(i)).getStack());
		}

		return list;
	}

	/**
	 * One cached copy per changed slot is stored and sent to every listener. The next pass
	 * compares against that copy, not the live stack.
	 */
	public void detectAndSendChanges() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack current = ((Slot2)slots.get(i)).getStack();
			ItemStack cached = (ItemStack)lastSlots.get(i);

			if (!ItemStack.areItemStacksEqual(cached, current)) {
				cached = current != null ? current.copy() : null;
				lastSlots.set(i, cached);
				for (int j = 0; j < listeners.size(); j++) {
					((ContainerListener)listeners.get(j)).sendSlotContents(this, i, cached);
				}
			}
		}
	}

	public boolean canDragIntoSlot(EntityPlayer player, int slot) {
		return false;
	}

	public Slot2 findSlotMatching(IInventory inventory, int slotIndex) {
		for (int i = 0; i < slots.size(); i++) {
			Slot2 slot = (Slot2)slots.get(i);
			if (slot.isHere(inventory, slotIndex)) {
				return slot;
			}
		}

		return null;
	}

	public Slot2 getSlot(int index) {
		return (Slot2)slots.get(index);
	}

	/**
	 * Moves the slot's stack on a shift-click and returns what it held, or null when nothing moved.
	 * This base moves nothing, so the shift-click ends at once.
	 */
	public ItemStack getStackInSlot(EntityPlayer player, int index) {
		return null;
	}

	/**
	 * Click slot.
	 * @param slotID the id of the slot to click on
	 * @param mouseButton the mouse button used to click on the slot, or the hotbar slot for a swap
	 * @param type the type of click used (0 normal, 1 shift, 2 hotbar swap, 3 creative clone)
	 * @param player the player who is clicking on the slot
	 * @return the stack used for this click
	 */
	public ItemStack clickSlot(int slotID, int mouseButton, int type, EntityPlayer player) {
		ItemStack itemstack = null;
		InventoryPlayer inventory = player.inventory;

		if ((type == 0 || type == 1) && (mouseButton == 0 || mouseButton == 1)) {

			// slot ID is -999, player carrying an item

			if (slotID == -999) {
				// Slot -999 means clicking outside the slots. Left button drops the whole carried
				// stack, right button drops one item.
				if (inventory.getItemStack() != null && slotID == -999) {
					if (mouseButton == 0) {
						player.dropPlayerItem(inventory.getItemStack());
						inventory.setItemStack(null);
					}

					if (mouseButton == 1) {
						player.dropPlayerItem(inventory.getItemStack().splitStack(1));
						if (inventory.getItemStack().stackSize == 0) {
							inventory.setItemStack(null);
						}
					}

				}
			}

			// shift-clicking a slot

			else if (type == 1) {
				// An out-of-range slot returns before anything changes.
				if (slotID < 0 || slotID >= slots.size()) return null;

				Slot2 slot = (Slot2)slots.get(slotID);
				if (slot != null && slot.canTakeStack(player)) {
					ItemStack clonedItemstack = getStackInSlot(player, slotID);
					if (clonedItemstack != null) {
						int id = clonedItemstack.itemId;
						itemstack = clonedItemstack.copy();

						if (slot != null && slot.getStack() != null && slot.getStack().itemId == id) {
							quickMoveItem(slotID, mouseButton, true, player);
						}
					}
				}
			}

			// regular mouse click

			else {
				if (slotID < 0 || slotID >= slots.size()) return null;

				// Fetch the slot we just clicked

				Slot2 slot = (Slot2)slots.get(slotID);

				if (slot != null) {

					// Clone the stack we just clicked.

					ItemStack slotStack = slot.getStack();
					ItemStack carried = inventory.getItemStack();
					if (slotStack != null) {
						itemstack = slotStack.copy();
					}

					// This may be stackable, so lets check.

					// Behavior model:
					// We have a slot and we have a carried stack.
					// Several behaviors to consider:
					// Carried stack is null:
					//     Slot has null contents: Nothing
					//     Slot has contents:
					//         Slot can be taken from: Pickup stack from slot
					//     [In summary: Pickup all or half stack from/to slot.]
					// Carried stack is not null:
					//     If possible:
					//         Slot has null contents: Drop stack, or smaller concerning stack limit, take from carried
					//         Slot has contents:
					//             Stacks match and resulting stack size below limit:
					//                 Consume from carried. Increase amount in slot.
					//             Stacks do not match:
					//                 Swap contents
					//             Slot does not accept carried, stacks match and all fits into carried:
					//                 Increase count in carried. Decrease in slot.

					if (slotStack == null) {
						if (carried != null && slot.isItemValid(carried)) {

							// Move to slot (in increments according to button clicked).

							int amount = mouseButton == 0 ? carried.stackSize : 1;
							// The move is capped at the slot's limit. Carrying 64 into a slot with
							// limit 1 moves 1.
							if (amount > slot.getSlotStackLimit()) {
								amount = slot.getSlotStackLimit();
							}

							slot.putStack(carried.splitStack(amount));
							if (carried.stackSize == 0) {
								inventory.setItemStack(null);
							}
						}
					} else if (slot.canTakeStack(player)) {

						// We have something in the slot.
						// We also can drag items from this slot.

						if (carried == null) {

							// We aren't carrying anything.
							// Take half or whole stack.

							int slotAmount = mouseButton == 0 ? slotStack.stackSize : (slotStack.stackSize + 1) / 2;
							// Right button takes half, rounded up: from 5, it takes 3 and leaves
							// 2.
							ItemStack splitStack = slot.decrStackSize(slotAmount);
							inventory.setItemStack(splitStack);

							// The slot is cleared explicitly once nothing is left in it.
							if (slotStack.stackSize == 0) {
								slot.putStack(null);
							}

							slot.onTake(player, inventory.getItemStack());

						} else if (slot.isItemValid(carried)) {

							// If carried item check succeeds...

							if (slotStack.itemId == carried.itemId && slotStack.getItemDamage() == carried.getItemDamage() && ItemStack.areStackTagsEqual(slotStack, carried)) {

								// Right, in case we have an item stack match, try and join up.
								// First find out how much to join up.

								int amount = mouseButton == 0 ? carried.stackSize : 1;
								// The move is capped by both the slot limit and the item's max.
								// With 60 in the slot, a max of 64 and 10 carried, 4 move and 6
								// stay carried.
								if (amount > slot.getSlotStackLimit() - slotStack.stackSize) {
									amount = slot.getSlotStackLimit() - slotStack.stackSize;
								}

								if (amount > carried.getMaxStackSize() - slotStack.stackSize) {
									amount = carried.getMaxStackSize() - slotStack.stackSize;
								}

								carried.splitStack(amount);
								if (carried.stackSize == 0) {
									inventory.setItemStack(null);
								}

								slotStack.stackSize += amount;
							} else if (carried.stackSize <= slot.getSlotStackLimit()) {
								slot.putStack(carried);
								inventory.setItemStack(slotStack);
							}

						} else if (slotStack.itemId == carried.itemId && carried.getMaxStackSize() > 1 && slotStack.getItemDamage() == carried.getItemDamage() && ItemStack.areStackTagsEqual(slotStack, carried)) {

							// We found that the stacks match, so try and merge.
							// First, lets see if they have single size limits.
							// Then, check if there is room in the carried stack to fit these two into.
							// If so, move the whole slot stack into it.

							int stackSize = slotStack.stackSize;
							// The slot does not accept the carried item, so matching items are
							// pulled the other way, only if the slot's whole stack fits into the
							// carried one.
							if (stackSize > 0 && stackSize + carried.stackSize <= carried.getMaxStackSize()) {
								carried.stackSize += stackSize;
								if (slot.decrStackSize(stackSize).stackSize == 0) {
									slot.putStack(null);
								}

								slot.onTake(player, inventory.getItemStack());
							}
						}
					}

					// Every regular click on an existing slot marks it dirty, even when nothing
					// moved.
					slot.markDirty();
				}
			}
		} else if (type == 2 && mouseButton >= 0 && mouseButton < 9 && slotID >= 0 && slotID < slots.size()) {
			Slot2 slot = (Slot2)slots.get(slotID);
			if (slot.canTakeStack(player)) {
				ItemStack hotbarStack = inventory.getStackInSlot(mouseButton);
				// A swap is direct when the hotbar slot is empty, or when this slot is in the
				// player's own inventory and accepts the hotbar item. Otherwise it needs a free
				// inventory slot.
				boolean canSwap = hotbarStack == null || slot.inventory == inventory && slot.isItemValid(hotbarStack);
				int emptySlot = -1;
				if (!canSwap) {
					emptySlot = inventory.getFirstEmptySlot();
					canSwap |= emptySlot > -1;
				}
				if (slot.getHasStack() && canSwap) {
					ItemStack slotStack = slot.getStack();
					inventory.setInventorySlotContents(mouseButton, slotStack);
					// A hotbar stack that cannot go into the clicked slot is moved into the
					// inventory, and the clicked slot is emptied.
					if ((slot.inventory != inventory || !slot.isItemValid(hotbarStack)) && hotbarStack != null) {
						if (emptySlot > -1) {
							inventory.addItemStackToInventory(hotbarStack);
							slot.decrStackSize(slotStack.stackSize);
							slot.putStack(null);
							slot.onTake(player, slotStack);
						}
					} else {
						slot.decrStackSize(slotStack.stackSize);
						slot.putStack(hotbarStack);
						slot.onTake(player, slotStack);
					}
				} else if (!slot.getHasStack() && hotbarStack != null && slot.isItemValid(hotbarStack)) {
					inventory.setInventorySlotContents(mouseButton, null);
					slot.putStack(hotbarStack);
				}
			}
		} else if (type == 3 && player.capabilities.instabuild && inventory.getItemStack() == null && slotID >= 0 && slotID < slots.size()) {
			Slot2 slot = (Slot2)slots.get(slotID);
			if (slot != null && slot.getHasStack()) {
				ItemStack cloned = slot.getStack().copy();
				cloned.stackSize = cloned.getMaxStackSize();
				inventory.setItemStack(cloned);
			}
		}

		return itemstack;
	}

	protected void quickMoveItem(int slotID, int mouseButton, boolean shiftClick, EntityPlayer player)
	{
		clickSlot(slotID, mouseButton, 1, player);
	}

	public void returnCarriedItem(EntityPlayer player) {
		InventoryPlayer inventory = player.inventory;

		if (inventory.getItemStack() != null) {
			player.dropPlayerItem(inventory.getItemStack());
			inventory.setItemStack(null);
		}
	}

	/**
	 * Called when the given inventory changes.
	 */
	public void onCraftMatrixChanged(IInventory inventory) {
		detectAndSendChanges();
	}

	public void putStackInSlot(int index, ItemStack itemstack) {
		getSlot(index).putStack(itemstack);
	}

	public void putStacksInSlots(ItemStack[] items) {
		for (int i = 0; i < items.length; i++) {
			getSlot(i).putStack(items[i]);
		}
	}

	public void updateProgressBar(int id, int value) {
	}

	/**
	 * The short wraps after 32767 to -32768. The first id returned is 1.
	 */
	public short getNextTransactionId(InventoryPlayer inventory) {
		transactionCounter = (short)(transactionCounter + 1);
		return transactionCounter;
	}

	public abstract boolean canInteractWith(EntityPlayer player);

	/**
	 * Try to merge an item stack into inventory slots.
	 */
	protected boolean mergeItemStack(ItemStack itemstack, int startslot, int endslot, boolean reverseDirection) {
		// Covers slots from startslot up to, but not including, endslot, walking backwards when
		// reversed. The first pass tops up matching stacks, the second fills an empty slot. The
		// caller's stackSize is reduced in place.
		boolean merged = false;
		int i = startslot;

		if (reverseDirection) {
			i = endslot - 1;
		}

		if (itemstack.isStackable()) {
			while (itemstack.stackSize > 0 && ((!reverseDirection && i < endslot) || (reverseDirection && i >= startslot))) {
				Slot2 slot = (Slot2)slots.get(i);
				ItemStack slotStack = slot.getStack();

				if (slotStack != null && slotStack.itemId == itemstack.itemId && itemstack.getItemDamage() == slotStack.getItemDamage() && ItemStack.areStackTagsEqual(itemstack, slotStack)) {
					int total = slotStack.stackSize + itemstack.stackSize;

					if (total <= itemstack.getMaxStackSize()) {
						itemstack.stackSize = 0;
						slotStack.stackSize = total;
						slot.markDirty();
						merged = true;
					} else if (slotStack.stackSize < itemstack.getMaxStackSize()) {
						// With 60 in the slot, a max of 64 and 10 incoming, 6 remain incoming and
						// the slot holds 64.
						itemstack.stackSize -= itemstack.getMaxStackSize() - slotStack.stackSize;
						slotStack.stackSize = itemstack.getMaxStackSize();
						slot.markDirty();
						merged = true;
					}
				}

				if (reverseDirection) {
					i--;
				} else {
					i++;
				}
			}
		}

		if (itemstack.stackSize > 0) {
			if (reverseDirection) {
				i = endslot - 1;
			} else {
				i = startslot;
			}

			while ((!reverseDirection && i < endslot) || (reverseDirection && i >= startslot)) {
				Slot2 slot = (Slot2)slots.get(i);
				ItemStack slotStack = slot.getStack();

				// The remainder goes whole into the first empty slot and the scan stops.
				if (slotStack == null) {
					slot.putStack(itemstack.copy());
					slot.markDirty();
					itemstack.stackSize = 0;
					merged = true;
					break;
				}

				if (reverseDirection) {
					i--;
				} else {
					i++;
				}
			}
		}

		return merged;
	}

	/**
	 * Players are allowed unless setPlayerAllowed has excluded them.
	 */
	public boolean isPlayerAllowed(EntityPlayer player) {
		return !excludedPlayers.contains(player);
	}

	public void setPlayerAllowed(EntityPlayer player, boolean allowed) {
		if (allowed) {
			excludedPlayers.remove(player);
		} else {
			excludedPlayers.add(player);
		}
	}
}
