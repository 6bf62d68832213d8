/*
 * Runs a beacon that, every 80 world ticks, rechecks its pyramid and then gives potion effects to
 * nearby players. updateLevels sets the shared active and levels fields from open sky above and
 * the complete block tiers below. applyEffects reads those fields to choose range, amplifier and
 * whether a secondary effect applies. setPrimaryEffect and setSecondaryEffect accept only ids from
 * the beaconEffects rows that the current levels unlocks, so levels must be set first. NBT and the
 * description packet carry primary, secondary and levels. A single inventory slot holds one
 * payment item.
 */
package unnamed;

import java.util.List;

public class Beacon extends TileEntity implements IInventory {

    /**
     * The row index is the tier that unlocks it: setPrimaryEffect searches the rows below
     * min(levels, 3), and setSecondaryEffect searches all four rows once levels reaches 4.
     */
    public static final Potion[][] beaconEffects = new Potion[][] { { Potion.speed, Potion.digSpeed },
            { Potion.resistance, Potion.jump }, { Potion.strength }, { Potion.regeneration } };
    private long lastTick;
    private float animation;
    private boolean active;
    private int levels;
    private int primaryEffect;
    private int secondaryEffect;
    private ItemStack paymentItem;

    public Beacon() {
        // -1 marks levels as not yet computed; applyEffects treats any value at or below 0 as off
        // until the first updateLevels call.
        levels = -1;
    }

    @Override
    public void updateEntity() {
        // Runs only on ticks that are multiples of 80, and refreshes levels before applying
        // effects so range and amplifier match the current pyramid.
        if (worldObj.getWorldTime() % 80L == 0L) {
            updateLevels();
            applyEffects();
        }
    }

    private void applyEffects() {
        if (!active || levels <= 0 || worldObj.isRemote || primaryEffect <= 0) {
            return;
        }
        // Range grows by 8 per tier: levels 1 gives 16 and levels 4 gives 40, and the one-block
        // box is expanded by that amount on every side.
        double range = (levels * 8) + 8;
        int amplifier = 0;
        // A level-4 beacon whose secondary equals its primary boosts the primary to amplifier 1
        // instead of adding a second effect.
        if (levels >= 4 && primaryEffect == secondaryEffect) {
            amplifier = 1;
        }
        AxisAlignedBB area = AxisAlignedBB.getPool().obtain(xCoord, yCoord, zCoord, xCoord + 1, yCoord + 1,
                zCoord + 1).expand(range, range, range);

        List players = worldObj.getEntitiesWithinAABB(EntityPlayer.class, area);
        for (EntityPlayer player : (List<EntityPlayer>) players) {
            // Each pulse lasts 180 ticks, longer than the 80-tick interval, so a player who stays
            // in range keeps the effect without a gap.
            player.addPotionEffect(new PotionEffect(primaryEffect, 180, amplifier, true));
        }

        // The secondary effect is given only at level 4, only when it is set, and only when it
        // differs from the primary.
        if (levels >= 4 && primaryEffect != secondaryEffect && secondaryEffect > 0) {
            for (EntityPlayer player : (List<EntityPlayer>) players) {
                player.addPotionEffect(new PotionEffect(secondaryEffect, 180, 0, true));
            }
        }
    }

    private void updateLevels() {
        if (!worldObj.canBlockSeeSky(xCoord, yCoord + 1, zCoord)) {
            active = false;
            levels = 0;
            return;
        }
        active = true;
        levels = 0;

        // Tier n needs a full (2n+1) by (2n+1) square n blocks below, so tier 1 is 3x3 and tier 4
        // is 9x9. The first incomplete or below-world tier stops the count, so levels is the
        // number of consecutive complete tiers.
        for (int tier = 1; tier <= 4; tier++) {
            int checkY = yCoord - tier;
            if (checkY < 0) {
                break;
            }

            boolean allValid = true;
            // The allValid test in the outer condition ends the x loop once the inner break has
            // found a block of the wrong type.
            for (int x = xCoord - tier; x <= xCoord + tier && allValid; x++) {
                for (int z = zCoord - tier; z <= zCoord + tier; z++) {
                    int blockId = worldObj.getBlockId(x, checkY, z);
                    if (blockId == Block.blockEmeraldBlock.blockId || blockId == Block.blockGoldBlock.blockId
                            || blockId == Block.blockDiamondBlock.blockId || blockId == Block.blockIronBlock.blockId) {
                        continue;
                    }
                    allValid = false;
                    break;
                }

            }

            if (!allValid) {
                break;
            }
            levels = tier;
        }

        // Open sky alone is not enough: with no complete tier the beacon stays inactive.
        if (levels == 0) {
            active = false;
        }
    }

    public float getAnimationProgress() {
        if (!active) {
            return 0.0F;
        }
        // elapsed is the tick gap since the previous call. A gap of more than one tick first
        // removes elapsed/40, then each call adds 0.025. So 40 back-to-back calls take progress
        // from 0 to 1, and a 20-tick gap costs 0.5 before the 0.025 gain.
        int elapsed = (int) (worldObj.getWorldTime() - lastTick);
        lastTick = worldObj.getWorldTime();
        if (elapsed > 1) {
            animation -= elapsed / 40.0F;
            if (animation < 0.0F) {
                animation = 0.0F;
            }
        }
        animation += 0.025F;
        if (animation > 1.0F) {
            animation = 1.0F;
        }
        return animation;
    }

    public int getPrimaryEffect() {
        return primaryEffect;
    }

    public int getSecondaryEffect() {
        return secondaryEffect;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public void setPrimaryEffect(int effect) {
        primaryEffect = 0;
        // Only effects from the rows unlocked by levels are accepted, capped at three rows. Any
        // other id leaves primaryEffect at 0, which applyEffects treats as off.
        for (int i = 0; i < levels && i < 3; i++) {
            Potion effects[] = beaconEffects[i];
            for (Potion potion : effects) {
                if (potion.id == effect) {
                    primaryEffect = effect;
                    return;
                }
            }
        }
    }

    public void setSecondaryEffect(int effect) {
        // Below level 4 this always clears the secondary; at level 4 any effect in the four rows
        // is accepted.
        secondaryEffect = 0;
        if (levels >= 4) {
            for (int i = 0; i < 4; i++) {
                Potion effects[] = beaconEffects[i];
                for (Potion potion : effects) {
                    if (potion.id == effect) {
                        secondaryEffect = effect;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public Packet getDescriptionPacket() {
        NbtCompound nbt = new NbtCompound();
        writeToNBT(nbt);
        // The client receives the same NBT that writeToNBT saves, so primary, secondary and levels
        // reach it.
        return new WindowClickPacket(xCoord, yCoord, zCoord, 3, nbt);
    }

    @Override
    public double getMaxRenderDistanceSquared() {
        return 65536D;
    }

    @Override
    public void readFromNBT(NbtCompound nbt) {
        super.readFromNBT(nbt);
        primaryEffect = nbt.getInt("Primary");
        secondaryEffect = nbt.getInt("Secondary");
        levels = nbt.getInt("Levels");
    }

    @Override
    public void writeToNBT(NbtCompound nbt) {
        super.writeToNBT(nbt);
        nbt.putInt("Primary", primaryEffect);
        nbt.putInt("Secondary", secondaryEffect);
        nbt.putInt("Levels", levels);
    }

    public int getSizeInventory() {
        return 1;
    }

    public ItemStack getStackInSlot(int slot) {
        if (slot == 0) {
            return paymentItem;
        } else {
            return null;
        }
    }

    public ItemStack decrStackSize(int slot, int amount) {
        if (slot == 0 && paymentItem != null) {
            // Asking for the whole stack or more hands over the stored stack and empties the slot.
            // A smaller amount shrinks the stored stack and returns a new stack with the same id
            // and damage.
            if (amount >= paymentItem.stackSize) {
                ItemStack stack = paymentItem;
                paymentItem = null;
                return stack;
            } else {
                paymentItem.stackSize -= amount;
                return new ItemStack(paymentItem.itemId, amount, paymentItem.getItemDamage());
            }
        } else {
            return null;
        }
    }

    public ItemStack removeStackFromSlot(int slot) {
        if (slot == 0 && paymentItem != null) {
            ItemStack stack = paymentItem;
            paymentItem = null;
            return stack;
        } else {
            return null;
        }
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        if (slot == 0) {
            paymentItem = stack;
        }
    }

    public String getInventoryName() {
        return "container.beacon";
    }

    public int getInventoryStackLimit() {
        return 1;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        if (worldObj.getTileEntity(xCoord, yCoord, zCoord) != this) {
            return false;
        }
        // 64 is a squared distance, so the player must be within 8 blocks of the block's centre.
        if (player.getDistanceSq((double) xCoord + 0.5D, (double) yCoord + 0.5D, (double) zCoord + 0.5D) > 64D) {
            return false;
        } else {
            return true;
        }
    }

    public void openInventory() {
    }

    public void closeInventory() {
    }
}
