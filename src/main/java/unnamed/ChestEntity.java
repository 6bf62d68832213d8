/*
 * Holds a chest's item slots, saves them to NBT under the "Item" list and loads them back, and
 * tracks the adjacent chests and how many players have it open. Each updateEntity tick first
 * refreshes the cached north, east, west and south links through findNeighbors. On the server it
 * then recounts users from time to time, and finally moves lidAngle toward open or closed.
 * openInventory and closeInventory change playersUsing and broadcast it as block event 1, which
 * receiveClientEvent copies back into playersUsing. neighborsChecked is a cache flag shared by
 * findNeighbors, checkNeighbor and updateContainingBlockInfo, and clearing it forces the next
 * findNeighbors to rescan.
 */
package unnamed;

import java.util.List;

public class ChestEntity extends TileEntity implements IInventory {

    /**
     * readFromNBT replaces this array with a fresh one of getSizeInventory() entries, so any slot
     * not in the saved list ends up empty.
     */
    private ItemStack slots[] = new ItemStack[36];
    /**
     * True while the four neighbor fields reflect the last scan; findNeighbors returns at once
     * while it is set.
     */
    public boolean neighborsChecked = false;
    /**
     * Neighbor links filled by findNeighbors; each is null where no chest block sits on that side.
     */
    public ChestEntity northChest;
    public ChestEntity eastChest;
    public ChestEntity westChest;
    public ChestEntity southChest;
    /**
     * Lid openness from 0 (closed) to 1 (open), moved by 0.1 per tick; prevLidAngle keeps the
     * previous tick's value.
     */
    public float lidAngle;
    public float prevLidAngle;
    /**
     * Changed by openInventory and closeInventory, and overwritten by receiveClientEvent and by
     * the periodic server recount.
     */
    public int playersUsing;
    /**
     * Tick counter used only to time the recount.
     */
    private int ticks;

    public int getSizeInventory() {
        return 27;
    }

    public ItemStack getStackInSlot(int i) {
        return slots[i];
    }

    /**
     * If slot i holds j or fewer items, the whole stack object is taken out. Otherwise splitStack
     * hands back j items and the rest stays, e.g. 10 items with j=4 returns 4 and leaves 6. An
     * empty slot returns null without calling markDirty.
     */
    public ItemStack decrStackSize(int i, int j) {
        if (slots[i] != null) {
            if (slots[i].stackSize <= j) {
                ItemStack itemstack = slots[i];
                slots[i] = null;
                markDirty();
                return itemstack;
            }
            ItemStack itemstack1 = slots[i].splitStack(j);
            // Clears the slot if the split left nothing, so no zero-size stack stays stored.
            if (slots[i].stackSize == 0) {
                slots[i] = null;
            }
            markDirty();
            return itemstack1;
        } else {
            return null;
        }
    }

    /**
     * Empties the slot and returns its stack, or null if it was empty; unlike decrStackSize, it
     * does not call markDirty.
     */
    public ItemStack removeStackFromSlot(int i) {
        if (slots[i] != null) {
            ItemStack itemstack = slots[i];
            slots[i] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    public void setInventorySlotContents(int i, ItemStack itemstack) {
        slots[i] = itemstack;
        // The caller's own stack object is clamped in place, e.g. 70 becomes 64.
        if (itemstack != null && itemstack.stackSize > getInventoryStackLimit()) {
            itemstack.stackSize = getInventoryStackLimit();
        }
        markDirty();
    }

    public String getInventoryName() {
        return "container.chest";
    }

    @Override
    public void readFromNBT(NbtCompound nbttagcompound) {
        super.readFromNBT(nbttagcompound);
        ListTag nbttaglist = nbttagcompound.getList("Item");
        // Starts from an empty array so slots absent from the list stay null.
        slots = new ItemStack[getSizeInventory()];
        for (int i = 0; i < nbttaglist.size(); i++) {
            NbtCompound nbttagcompound1 = (NbtCompound)nbttaglist.get(i);
            // The slot byte is read unsigned, giving 0 to 255; entries at or past slots.length are
            // skipped.
            int j = nbttagcompound1.getByte("Slot") & 0xff;
            if (j >= 0 && j < slots.length) {
                slots[j] = ItemStack.loadItemStackFromNBT(nbttagcompound1);
            }
        }
    }

    @Override
    public void writeToNBT(NbtCompound nbttagcompound) {
        super.writeToNBT(nbttagcompound);
        ListTag nbttaglist = new ListTag();
        // Only occupied slots are written, each tagged with its index so readFromNBT can put it
        // back in the same place.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                NbtCompound nbttagcompound1 = new NbtCompound();
                nbttagcompound1.putByte("Slot", (byte)i);
                slots[i].writeToNBT(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }
        nbttagcompound.putTag("Item", nbttaglist);
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    /**
     * Usable only while this object is still the tile at its own position and the player is within
     * 8 blocks of its centre (squared distance 64).
     */
    public boolean isUsableByPlayer(EntityPlayer entityplayer) {
        if (worldObj.getTileEntity(xCoord, yCoord, zCoord) != this) {
            return false;
        }
        if (entityplayer.getDistanceSq((double)xCoord + 0.5D, (double)yCoord + 0.5D, (double)zCoord + 0.5D) > 64D) {
            return false;
        }
        return true;
    }

    /**
     * Clears the neighbor cache so the next findNeighbors rescans the adjacent blocks.
     */
    @Override
    public void updateContainingBlockInfo() {
        super.updateContainingBlockInfo();
        neighborsChecked = false;
    }

    /**
     * A neighbor calls this during its own findNeighbors. side names which of this chest's links
     * should point back at that neighbor: 0 south, 1 west, 2 north, 3 east. If the caller is
     * invalid or the link differs, the cache is cleared and this chest rescans on its next update.
     */
    private void checkNeighbor(ChestEntity neighbor, int side) {
        if (neighbor.isInvalid()) {
            neighborsChecked = false;
        } else if (neighborsChecked) {
            switch (side) {
                case 0:
                    if (southChest != neighbor) {
                        neighborsChecked = false;
                    }
                    break;
                case 1:
                    if (westChest != neighbor) {
                        neighborsChecked = false;
                    }
                    break;
                case 2:
                    if (northChest != neighbor) {
                        neighborsChecked = false;
                    }
                    break;
                case 3:
                    if (eastChest != neighbor) {
                        neighborsChecked = false;
                    }
                    break;
            }
        }
    }

    public void findNeighbors() {
        if (neighborsChecked) {
            return;
        }
        neighborsChecked = true;
        // Links are cleared first so that a side with no chest ends up null.
        northChest = null;
        eastChest = null;
        westChest = null;
        southChest = null;
        // Only positions whose block id matches the chest block are cast to ChestEntity.
        if (worldObj.getBlockId(xCoord - 1, yCoord, zCoord) == Block.chestBlock.blockId) {
            westChest = (ChestEntity)worldObj.getTileEntity(xCoord - 1, yCoord, zCoord);
        }
        if (worldObj.getBlockId(xCoord + 1, yCoord, zCoord) == Block.chestBlock.blockId) {
            eastChest = (ChestEntity)worldObj.getTileEntity(xCoord + 1, yCoord, zCoord);
        }
        if (worldObj.getBlockId(xCoord, yCoord, zCoord - 1) == Block.chestBlock.blockId) {
            northChest = (ChestEntity)worldObj.getTileEntity(xCoord, yCoord, zCoord - 1);
        }
        if (worldObj.getBlockId(xCoord, yCoord, zCoord + 1) == Block.chestBlock.blockId) {
            southChest = (ChestEntity)worldObj.getTileEntity(xCoord, yCoord, zCoord + 1);
        }
        // Each found neighbor checks that its own link points back here; e.g. the north chest
        // compares its southChest with this chest.
        if (northChest != null) {
            northChest.checkNeighbor(this, 0);
        }
        if (southChest != null) {
            southChest.checkNeighbor(this, 2);
        }
        if (eastChest != null) {
            eastChest.checkNeighbor(this, 1);
        }
        if (westChest != null) {
            westChest.checkNeighbor(this, 3);
        }
    }

    @Override
    public void updateEntity() {
        super.updateEntity();
        findNeighbors();
        // The recount runs only on the server and only while someone is counted, once every 200
        // ticks. Adding the coordinates shifts the tick on which different chests recount.
        ticks++;
        if (!worldObj.isRemote && playersUsing != 0 && (ticks + xCoord + yCoord + zCoord) % 200 == 0) {
            playersUsing = 0;
            float f = 5F;
            // Searches a box reaching 5 blocks past the chest on every side. It counts each player
            // whose open chest container has a lower inventory that is this chest, or a chest-like
            // inventory whose isPartOf reports this chest.
            for (EntityPlayer ep : (List<EntityPlayer>)worldObj.getEntitiesWithinAABB(
                EntityPlayer.class, AxisAlignedBB.getPool().obtain(
                    xCoord - f, yCoord - f, zCoord - f,
                    xCoord + 1 + f, yCoord + 1 + f, zCoord + 1 + f))) {
                if (ep.openContainer instanceof ChestContainer) {
                    IInventory inv = ((ChestContainer)ep.openContainer).getLowerInventory();
                    if (inv == this || inv instanceof IChestLike && ((IChestLike)inv).isPartOf(this)) {
                        playersUsing++;
                    }
                }
            }
        }
        prevLidAngle = lidAngle;
        float f = 0.1F;
        // The open sound plays as the lid starts from fully closed. A chest with a north or west
        // neighbor stays silent, so a joined pair sounds once, from the member whose position is
        // shifted half a block toward its south or east partner, the middle of the pair.
        if (playersUsing > 0 && lidAngle == 0.0F && northChest == null && westChest == null) {
            double d1 = (double)xCoord + 0.5D;
            double d2 = (double)zCoord + 0.5D;
            if (southChest != null) {
                d2 += 0.5D;
            }
            if (eastChest != null) {
                d1 += 0.5D;
            }
            worldObj.playSound(d1, (double)yCoord + 0.5D, d2, "random.chestopen", 0.5F, worldObj.random.nextFloat() * 0.1F + 0.9F);
        }
        // The lid moves 0.1 per tick toward 1 while players use the chest and toward 0 otherwise,
        // so a full swing takes about 10 ticks.
        if (playersUsing == 0 && lidAngle > 0.0F || playersUsing > 0 && lidAngle < 1.0F) {
            float f1 = lidAngle;
            if (playersUsing > 0) {
                lidAngle += f;
            } else {
                lidAngle -= f;
            }
            if (lidAngle > 1.0F) {
                lidAngle = 1.0F;
            }
            float f2 = 0.5F;
            // The close sound fires on the tick the lid passes below half open, e.g. from 0.5 to
            // 0.4. It follows the same single-member and centering rule as the open sound.
            if (lidAngle < f2 && f1 >= f2 && northChest == null && westChest == null) {
                double d3 = (double)xCoord + 0.5D;
                double d4 = (double)zCoord + 0.5D;
                if (southChest != null) {
                    d4 += 0.5D;
                }
                if (eastChest != null) {
                    d3 += 0.5D;
                }
                worldObj.playSound(d3, (double)yCoord + 0.5D, d4, "random.chestclosed", 0.5F, worldObj.random.nextFloat() * 0.1F + 0.9F);
            }
            // The lower clamp comes after the sound check, so a step that goes below 0 still
            // counts as passing 0.5.
            if (lidAngle < 0.0F) {
                lidAngle = 0.0F;
            }
        }
    }

    @Override
    public void receiveClientEvent(int i, int j) {
        // Only event 1 is handled; its parameter is the user count sent by openInventory and
        // closeInventory.
        if (i == 1) {
            playersUsing = j;
        }
    }

    public void openInventory() {
        // Each call broadcasts the new count as block event 1 on the chest block id.
        playersUsing++;
        worldObj.addBlockEvent(xCoord, yCoord, zCoord, Block.chestBlock.blockId, 1, playersUsing);
    }

    public void closeInventory() {
        playersUsing--;
        worldObj.addBlockEvent(xCoord, yCoord, zCoord, Block.chestBlock.blockId, 1, playersUsing);
    }

    /**
     * After the base validation, clears the neighbor cache and rescans at once so the links are
     * ready before the first tick.
     */
    @Override
    public void validate() {
        super.validate();
        updateContainingBlockInfo();
        findNeighbors();
    }
}
