// Stand-in for the host game's class ChestContainer: only the members this project calls.
package unnamed;

// The chest's rows first (any inventory's slots, nine to a row), then the player's inventory and
// hotbar below them.
public class ChestContainer extends Container {
    private final IInventory chestInventory;
    private final int rows;
    /** A furnace's window properties as last sent: its cook time, burn time and fuel's burn time. */
    private final int[] sentProperties = new int[3];

    public ChestContainer(IInventory playerInventory, IInventory chestInventory) {
        this.chestInventory = chestInventory;
        this.rows = (chestInventory.getSizeInventory() + 8) / 9;
        chestInventory.openInventory();
        for (int i = 0; i < chestInventory.getSizeInventory(); ++i) {
            addSlot(new Slot2(chestInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        // Same distance from the bottom as on the player's own inventory screen.
        int top = rows * 18 + 32;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                addSlot(new Slot2(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            addSlot(new Slot2(playerInventory, col, 8 + col * 18, top + 58));
        }
    }

    /**
     * A furnace's window sends its properties too, when they change.
     */
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        if (chestInventory instanceof InventoryTileEntity) {
            InventoryTileEntity furnace = (InventoryTileEntity) chestInventory;
            int[] properties = {furnace.cookTime, furnace.burnTime, furnace.currentItemBurnTime};
            for (int bar = 0; bar < properties.length; ++bar) {
                if (properties[bar] != sentProperties[bar]) {
                    sentProperties[bar] = properties[bar];
                    for (int i = 0; i < listeners.size(); ++i) {
                        ((ContainerListener) listeners.get(i)).sendProgressBarUpdate(this, bar, properties[bar]);
                    }
                }
            }
        }
    }

    public void updateProgressBar(int bar, int value) {
        if (chestInventory instanceof InventoryTileEntity) {
            InventoryTileEntity furnace = (InventoryTileEntity) chestInventory;
            if (bar == 0) {
                furnace.cookTime = value;
            } else if (bar == 1) {
                furnace.burnTime = value;
            } else if (bar == 2) {
                furnace.currentItemBurnTime = value;
            }
        }
    }

    public IInventory getLowerInventory() {
        return chestInventory;
    }

    public boolean canInteractWith(EntityPlayer player) {
        return chestInventory.isUsableByPlayer(player);
    }

    // Shift-click: chest slots go to the player, player slots to the chest.
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        ItemStack copied = null;
        Slot2 slot = (Slot2) slots.get(index);
        if (slot != null && slot.getHasStack()) {
            ItemStack stack = slot.getStack();
            copied = stack.copy();
            int chestSlots = chestInventory.getSizeInventory();
            if (index < chestSlots) {
                if (!mergeItemStack(stack, chestSlots, slots.size(), true)) {
                    return null;
                }
            } else if (!mergeItemStack(stack, 0, chestSlots, false)) {
                return null;
            }
            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.markDirty();
            }
        }
        return copied;
    }

    public void returnCarriedItem(EntityPlayer player) {
        super.returnCarriedItem(player);
        chestInventory.closeInventory();
    }
}
