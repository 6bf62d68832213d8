// Stand-in for the host game's class TileEntityDispenser: only the members this project calls.
package unnamed;

import java.util.Random;

import net.minecraft.server.MinecraftServer;

/**
 * Nine-slot inventory of a dispenser.
 */
public class TileEntityDispenser extends TileEntity implements IInventory {

    private ItemStack[] slots = new ItemStack[9];
    private Random random = new Random();

    /**
     * Gives the items that dispensers handle their own way their behaviours, as the game does at
     * start: arrows are shot, buckets scoop up or pour liquids, boats are launched.
     */
    public static void registerBehaviors(MinecraftServer server) {
        BoundingBoxCollisionBehavior pour = new BoundingBoxCollisionBehavior(server);
        BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.arrow, new WorldGenFactory(server));
        BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.emptyBucket, new BlockSpreadBehavior(server));
        BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.waterBucket, pour);
        BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.lavaBucket, pour);
        BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.boat, new FlowingWaterBehavior(server));
    }

    public int getSizeInventory() {
        return this.slots.length;
    }

    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    public ItemStack decrStackSize(int index, int count) {
        ItemStack taken = BasicInventory.takeFrom(this.slots, index, count);
        if (taken != null) {
            this.markDirty();
        }
        return taken;
    }

    public ItemStack removeStackFromSlot(int index) {
        ItemStack stack = this.slots[index];
        this.slots[index] = null;
        return stack;
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
        this.markDirty();
    }

    // A random filled slot, or -1 when the dispenser is empty
    public int getDispenseSlot() {
        int chosen = -1;
        int filled = 0;
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null && this.random.nextInt(++filled) == 0) {
                chosen = i;
            }
        }
        return chosen;
    }

    // Puts the stack into the first empty slot; returns that slot, or -1 when full
    public int addItemStack(ItemStack stack) {
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) {
                this.setInventorySlotContents(i, stack);
                return i;
            }
        }
        return -1;
    }

    public String getInventoryName() {
        return "container.dispenser";
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.worldObj.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this && player.getDistanceSq((double)this.xCoord + 0.5D, (double)this.yCoord + 0.5D, (double)this.zCoord + 0.5D) <= 64.0D;
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
