// Stand-in for the host game's crafting table container: only the members this project calls.
package unnamed;

// Slot 0 is the result, 1-9 the 3x3 grid, 10-36 the main inventory and 37-45 the hotbar.
public class CraftingTableContainer extends Container {
    public final InventoryCrafting craftMatrix = new InventoryCrafting(this, 3, 3);
    private final IInventory craftResult = new ResultInventory();
    private final World world;
    private final int posX;
    private final int posY;
    private final int posZ;

    public CraftingTableContainer(InventoryPlayer playerInventory, World world, int posX, int posY, int posZ) {
        this.world = world;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        addSlot(new CraftingResultSlot(playerInventory.player, craftMatrix, craftResult, 0, 124, 35));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                addSlot(new Slot2(craftMatrix, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                addSlot(new Slot2(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            addSlot(new Slot2(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public void onCraftMatrixChanged(IInventory inventory) {
        craftResult.setInventorySlotContents(0, CraftingManager.getInstance().findMatchingRecipe(craftMatrix, world));
    }

    // What is left on the grid goes back to the player.
    public void returnCarriedItem(EntityPlayer player) {
        super.returnCarriedItem(player);
        if (!world.isRemote) {
            for (int i = 0; i < craftMatrix.getSizeInventory(); ++i) {
                ItemStack stack = craftMatrix.removeStackFromSlot(i);
                if (stack != null) {
                    player.dropPlayerItem(stack);
                }
            }
        }
    }

    public boolean canInteractWith(EntityPlayer player) {
        return world.getBlockId(posX, posY, posZ) == Block.craftingTableBlock.blockId && player.getDistanceSq((double) posX + 0.5D, (double) posY + 0.5D, (double) posZ + 0.5D) <= 64.0D;
    }

    // Shift-click: the result (crafting again while the grid lasts) and the grid go to the
    // player's slots, the player's slots to the grid.
    public ItemStack getStackInSlot(EntityPlayer player, int index) {
        Slot2 slot = (Slot2) slots.get(index);
        if (slot == null || !slot.getHasStack()) {
            return null;
        }
        ItemStack stack = slot.getStack();
        ItemStack copied = stack.copy();
        if (index < 10 ? !mergeItemStack(stack, 10, slots.size(), index == 0) : !mergeItemStack(stack, 1, 10, false)) {
            return null;
        }
        slot.onSlotChanged(stack, copied);
        if (stack.stackSize == 0) {
            slot.putStack(null);
        } else {
            slot.markDirty();
        }
        slot.onTake(player, stack);
        return copied;
    }
}
