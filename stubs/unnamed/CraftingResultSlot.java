// Stand-in for the host game's class CraftingResultSlot: only the members this project calls.
package unnamed;

// Taking the result uses up one item from every filled cell of the grid.
public class CraftingResultSlot extends Slot2 {
    private final EntityPlayer player;
    private final IInventory craftMatrix;
    private int amountCrafted;

    public CraftingResultSlot(EntityPlayer player, IInventory craftMatrix, IInventory craftResult, int slotIndex, int xPos, int yPos) {
        super(craftResult, slotIndex, xPos, yPos);
        this.player = player;
        this.craftMatrix = craftMatrix;
    }

    public boolean isItemValid(ItemStack stack) {
        return false;
    }

    public ItemStack decrStackSize(int amount) {
        if (getHasStack()) {
            amountCrafted += Math.min(amount, getStack().stackSize);
        }
        return super.decrStackSize(amount);
    }

    protected void onCraft(ItemStack stack, int amount) {
        amountCrafted += amount;
        onPickup(stack);
    }

    protected void onPickup(ItemStack stack) {
        stack.onCrafting(player.worldObj, player, amountCrafted);
        amountCrafted = 0;
    }

    public void onTake(EntityPlayer player, ItemStack stack) {
        onPickup(stack);
        for (int i = 0; i < craftMatrix.getSizeInventory(); ++i) {
            ItemStack ingredient = craftMatrix.getStackInSlot(i);
            if (ingredient != null) {
                craftMatrix.decrStackSize(i, 1);
                Item item = ingredient.getItem();
                if (item.hasContainerItem()) {
                    ItemStack left = new ItemStack(item.getContainerItem());
                    if (craftMatrix.getStackInSlot(i) == null) {
                        craftMatrix.setInventorySlotContents(i, left);
                    } else if (!player.inventory.addItemStackToInventory(left)) {
                        player.dropPlayerItem(left);
                    }
                }
            }
        }
    }
}
