// Stand-in for the host game's class InventoryTileEntity: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Furnace: input, fuel and result slots. Burning fuel cooks the input into its smelting result in
 * 200 ticks; the block shows lit while fuel burns.
 */
public class InventoryTileEntity extends TileEntity implements IInventory {

    /** What each input item or block id smelts into. */
    private static final Map smeltingResults = new HashMap();
    private ItemStack[] slots = new ItemStack[3];
    /** The furnace window's properties: ticks cooked, fuel ticks left, and the fuel's full time. */
    public int cookTime;
    public int burnTime;
    public int currentItemBurnTime;

    static {
        // Only these nine recipes exist in this stub, while the game's furnace also cooks raw
        // meat, fish, clay and more.
        smeltingResults.put(Integer.valueOf(Block.oreIronBlock.blockId), new ItemStack(Item.ironIngot));
        smeltingResults.put(Integer.valueOf(Block.oreGoldBlock.blockId), new ItemStack(Item.goldIngot));
        smeltingResults.put(Integer.valueOf(Block.oreDiamondBlock.blockId), new ItemStack(Item.diamond));
        smeltingResults.put(Integer.valueOf(Block.oreEmeraldBlock.blockId), new ItemStack(Item.emerald));
        smeltingResults.put(Integer.valueOf(Block.oreCoalBlock.blockId), new ItemStack(Item.coal));
        smeltingResults.put(Integer.valueOf(Block.sandBlock.blockId), new ItemStack(Block.glassBlockInstance));
        smeltingResults.put(Integer.valueOf(Block.cobblestoneBlock.blockId), new ItemStack(Block.stoneBlock));
        smeltingResults.put(Integer.valueOf(Block.logBlock.blockId), new ItemStack(Item.coal, 1, 1));
        smeltingResults.put(Integer.valueOf(Block.cactusBlock.blockId), new ItemStack(Item.dyePowder, 1, 2));
    }

    public static ItemStack getSmeltingResult(ItemStack input) {
        return input == null ? null : (ItemStack)smeltingResults.get(Integer.valueOf(input.itemId));
    }

    /** How many ticks the stack burns as fuel: wooden blocks 300, sticks and saplings 100, coal 1600. */
    public static int getItemBurnTime(ItemStack stack) {
        // Fuel is limited to these cases here; the game also burns lava buckets, blaze rods and
        // wooden tools, so those give 0 in this stub.
        if (stack == null) {
            return 0;
        }
        if (stack.itemId < 256 && Block.blocksById[stack.itemId].material == Block.woodMaterial) {
            return 300;
        }
        if (stack.itemId == Item.stick.itemId || stack.itemId == Block.saplingBlock.blockId) {
            return 100;
        }
        return stack.itemId == Item.coal.itemId ? 1600 : 0;
    }

    private boolean canSmelt() {
        ItemStack result = getSmeltingResult(slots[0]);
        return result != null && (slots[2] == null || slots[2].isItemEqual(result) && slots[2].stackSize + result.stackSize <= slots[2].getMaxStackSize());
    }

    /** The furnace's tick: burns fuel while there is something to smelt, and smelts it. */
    public void updateEntity() {
        boolean wasBurning = burnTime > 0;
        if (burnTime > 0) {
            --burnTime;
        }
        if (worldObj.isRemote) {
            return;
        }
        if (burnTime == 0 && canSmelt()) {
            currentItemBurnTime = burnTime = getItemBurnTime(slots[1]);
            if (burnTime > 0) {
                decrStackSize(1, 1);
            }
        }
        if (burnTime > 0 && canSmelt()) {
            if (++cookTime == 200) {
                cookTime = 0;
                ItemStack result = getSmeltingResult(slots[0]);
                if (slots[2] == null) {
                    slots[2] = result.copy();
                } else {
                    slots[2].stackSize += result.stackSize;
                }
                decrStackSize(0, 1);
            }
        } else {
            cookTime = 0;
        }
        if (wasBurning != burnTime > 0) {
            TorchBlock.setTorchLit(burnTime > 0, worldObj, xCoord, yCoord, zCoord);
        }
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

    public String getInventoryName() {
        return "container.furnace";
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
