/*
 * Container for a scrollable item list. Its first 45 slots form a 5 by 9 grid backed by the
 * item-list inventory from CreativeInventoryScreen. Nine more slots show player inventory indices
 * 0 to 8. items holds the full list, and scrollTo copies a 45-entry window of it into the grid
 * inventory. Shift-moving does nothing, and a click on one of the last nine slots clears that
 * slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ItemListContainer extends Container {
    /**
     * Raw list of ItemStack entries. It is empty when the constructor's scrollTo runs, so that
     * first call fills the grid with nulls; items must be filled before scrollTo can show
     * anything.
     */
    public List items = new ArrayList();

    public ItemListContainer(EntityPlayer player) {
        InventoryPlayer inventory = player.inventory;

        int row;
        int col;
        for(row = 0; row < 5; ++row) {
            for(col = 0; col < 9; ++col) {
                this.addSlot(new Slot2(CreativeInventoryScreen.getItemListInventory(), row * 9 + col, 9 + col * 18, 18 + row * 18));
            }
        }

        for(row = 0; row < 9; ++row) {
            this.addSlot(new Slot2(inventory, row, 9 + row * 18, 112));
        }

        this.scrollTo(0.0F);
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    public void scrollTo(float position) {
        // Rounds the position times the number of rows past the first screen, where rows come from
        // items.size() / 9 with integer division. For 100 items, 11 - 5 + 1 = 7, so position 0.5
        // gives 4.0, and the grid shows rows 4 to 8. With fewer than 45 items the factor is 0 or
        // negative, and the result is 0.
        int firstRow = (int)((double)(position * (float)(this.items.size() / 9 - 5 + 1)) + 0.5D);
        if (firstRow < 0) {
            firstRow = 0;
        }

        for(int row = 0; row < 5; ++row) {
            for(int col = 0; col < 9; ++col) {
                int index = col + (row + firstRow) * 9;
                if (index >= 0 && index < this.items.size()) {
                    CreativeInventoryScreen.getItemListInventory().setInventorySlotContents(col + row * 9, (ItemStack)this.items.get(index));
                } else {
                    // Grid cells past the end of the list are set to null, so an earlier page
                    // leaves nothing behind.
                    CreativeInventoryScreen.getItemListInventory().setInventorySlotContents(col + row * 9, (ItemStack)null);
                }
            }
        }

    }

    public boolean canScroll() {
        // True only when the list needs more than one 45-slot page.
        return this.items.size() > 45;
    }

    @Override
    protected void quickMoveItem(int slotId, int button, boolean shift, EntityPlayer player) {
    }

    @Override
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        // clicking one of the hotbar slots (the last nine) empties it
        if (index >= this.slots.size() - 9 && index < this.slots.size()) {
            Slot2 slot = (Slot2)this.slots.get(index);
            if (slot != null && slot.getHasStack()) {
                slot.putStack(null);
            }
        }

        return null;
    }

}
