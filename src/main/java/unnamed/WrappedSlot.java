/*
 * A Slot2 that forwards every method it overrides to the slot passed to its constructor. It shows
 * that slot's stack, limits and validity checks and writes changes through to it. Its own index
 * and 0, 0 position come from its superclass, which is built on the wrapped slot's inventory.
 * owner is stored but not read by the overrides here.
 */
package unnamed;

class WrappedSlot extends Slot2 {
    final Slot2 slot;
    final CreativeInventoryScreen owner;

    public WrappedSlot(CreativeInventoryScreen owner, Slot2 slot, int index) {
        super(slot.inventory, index, 0, 0);
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.slot.onTake(player, stack);
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return this.slot.isItemValid(stack);
    }

    @Override
    public ItemStack getStack() {
        return this.slot.getStack();
    }

    @Override
    public boolean getHasStack() {
        return this.slot.getHasStack();
    }

    @Override
    public void putStack(ItemStack stack) {
        this.slot.putStack(stack);
    }

    @Override
    public void markDirty() {
        this.slot.markDirty();
    }

    @Override
    public int getSlotStackLimit() {
        return this.slot.getSlotStackLimit();
    }

    @Override
    public int getSlotLimitOverride() {
        return this.slot.getSlotLimitOverride();
    }

    @Override
    public ItemStack decrStackSize(int amount) {
        return this.slot.decrStackSize(amount);
    }

    @Override
    public boolean isHere(IInventory inventory, int index) {
        return this.slot.isHere(inventory, index);
    }
}
