/*
 * Runs one player's server-side block breaking and item use against a world. tickBlockBreaking
 * advances the tick clock that every dig is measured against. startDestroyBlock opens a dig, and
 * checkDestroyBlock either finishes it or moves it to a delayed state that later ticks complete;
 * abortDestroyBlock cancels it. Every completed dig goes through breakBlock, which plays the
 * effect, removes the block through destroyBlockInternal and, outside creative, wears the tool and
 * harvests drops. The player field must be assigned before setGameType runs, because that method
 * reads its capabilities.
 */
package unnamed;

public class PlayerInteractionController {

    public World world;
    public EntityPlayerMP player;
    /**
     * NOT_SET marks that no mode has been chosen yet; initGameType replaces the mode only in this
     * state.
     */
    private GameType gameType = GameType.NOT_SET;
    private boolean isDestroying;
    private int destroyStartTick;
    private int destroyX;
    private int destroyY;
    private int destroyZ;
    private int currentTick;
    private boolean hasDelayedDestroy;
    private int delayedX;
    private int delayedY;
    private int delayedZ;
    private int delayedStartTick;
    /**
     * This is the last crack stage sent for this player, where -1 means no overlay; stages are
     * resent only when they change.
     */
    private int lastSentProgress = -1;

    public PlayerInteractionController(World world) {
        this.world = world;
    }

    /**
     * Requires player to be set; applies the mode's abilities and then pushes them to the client.
     */
    public void setGameType(GameType type) {
        this.gameType = type;
        type.applyAbilities(this.player.capabilities);
        this.player.sendPlayerAbilities();
    }

    public GameType getGameType() {
        return this.gameType;
    }

    public boolean isCreative() {
        return this.gameType.isCreative();
    }

    /**
     * Keeps a mode that was already chosen. If the mode is already survival,
     * initGameType(creative) just reapplies survival.
     */
    public void initGameType(GameType type) {
        if (this.gameType == GameType.NOT_SET) {
            this.gameType = type;
        }

        this.setGameType(this.gameType);
    }

    /**
     * Must run once per tick. A delayed dig is checked before a normal one, so while one is
     * pending the normal dig's overlay is not updated.
     */
    public void tickBlockBreaking() {
        ++this.currentTick;
        if (this.hasDelayedDestroy) {
            int elapsed = this.currentTick - this.delayedStartTick;
            int blockId = this.world.getBlockId(this.delayedX, this.delayedY, this.delayedZ);
            // The block became air, so the delayed dig is dropped without clearing its overlay.
            if (blockId == 0) {
                this.hasDelayedDestroy = false;
            } else {
                // Progress is the per-tick relative hardness times the elapsed ticks, counting the
                // current one. For example, 0.05 per tick with 9 elapsed ticks gives 0.5, which is
                // stage 5.
                float progress = Block.blocksById[blockId].getPlayerRelativeBlockHardness(this.player, this.player.worldObj, this.delayedX, this.delayedY, this.delayedZ) * (float) (elapsed + 1);
                int stage = (int) (progress * 10.0F);
                if (stage != this.lastSentProgress) {
                    this.world.destroyBlockPartially(this.player.entityId, this.delayedX, this.delayedY, this.delayedZ, stage);
                    this.lastSentProgress = stage;
                }

                // A delayed dig ends only at full progress, not at checkDestroyBlock's 0.7.
                if (progress >= 1.0F) {
                    this.hasDelayedDestroy = false;
                    this.breakBlock(this.delayedX, this.delayedY, this.delayedZ);
                }
            }
        } else if (this.isDestroying) {
            int blockId = this.world.getBlockId(this.destroyX, this.destroyY, this.destroyZ);
            Block block = Block.blocksById[blockId];
            // The target is gone, so -1 clears the overlay and the dig stops.
            if (block == null) {
                this.world.destroyBlockPartially(this.player.entityId, this.destroyX, this.destroyY, this.destroyZ, -1);
                this.lastSentProgress = -1;
                this.isDestroying = false;
            } else {
                int elapsed = this.currentTick - this.destroyStartTick;
                // This branch only updates the overlay and never breaks the block; completion
                // comes through checkDestroyBlock.
                int stage = (int) (block.getPlayerRelativeBlockHardness(this.player, this.player.worldObj, this.destroyX, this.destroyY, this.destroyZ) * (float) (elapsed + 1) * 10.0F);
                if (stage != this.lastSentProgress) {
                    this.world.destroyBlockPartially(this.player.entityId, this.destroyX, this.destroyY, this.destroyZ, stage);
                    this.lastSentProgress = stage;
                }
            }
        }

    }

    /**
     * Adventure players need edit permission. In creative the block breaks at once unless the
     * click put out a fire.
     */
    public void startDestroyBlock(int x, int y, int z, int side) {
        if (this.gameType.isAdventure() && !this.player.canPlayerEdit(x, y, z)) {
            return;
        }

        if (this.isCreative()) {
            if (!this.world.extinguishFire(null, x, y, z, side)) {
                this.breakBlock(x, y, z);
            }
        } else {
            // Outside creative, putting out a fire does not stop the dig from starting.
            this.world.extinguishFire(this.player, x, y, z, side);
            this.destroyStartTick = this.currentTick;
            float hardness = 1.0F;
            int blockId = this.world.getBlockId(x, y, z);
            if (blockId > 0) {
                Block.blocksById[blockId].onBlockClicked(this.world, x, y, z, this.player);
                hardness = Block.blocksById[blockId].getPlayerRelativeBlockHardness(this.player, this.player.worldObj, x, y, z);
            }

            // A hardness of 1 or more finishes in one tick. Air keeps hardness 1.0 but fails the
            // id test, so it enters the digging state with stage 10.
            if (blockId > 0 && hardness >= 1.0F) {
                this.breakBlock(x, y, z);
            } else {
                this.isDestroying = true;
                this.destroyX = x;
                this.destroyY = y;
                this.destroyZ = z;
                int stage = (int) (hardness * 10.0F);
                this.world.destroyBlockPartially(this.player.entityId, x, y, z, stage);
                this.lastSentProgress = stage;
            }
        }
    }

    /**
     * This is ignored unless the coordinates match the dig that is in progress. Progress of 0.7 or
     * more is accepted as a break; for example, 0.1 per tick with 6 elapsed ticks gives 0.7. Below
     * that, the dig moves to the delayed state and keeps its original start tick.
     */
    public void checkDestroyBlock(int x, int y, int z) {
        if (x == this.destroyX && y == this.destroyY && z == this.destroyZ) {
            int elapsed = this.currentTick - this.destroyStartTick;
            int blockId = this.world.getBlockId(x, y, z);
            if (blockId != 0) {
                float progress = Block.blocksById[blockId].getPlayerRelativeBlockHardness(this.player, this.player.worldObj, x, y, z) * (float) (elapsed + 1);
                if (progress >= 0.7F) {
                    this.isDestroying = false;
                    this.world.destroyBlockPartially(this.player.entityId, x, y, z, -1);
                    this.breakBlock(x, y, z);
                } else if (!this.hasDelayedDestroy) {
                    this.isDestroying = false;
                    this.hasDelayedDestroy = true;
                    this.delayedX = x;
                    this.delayedY = y;
                    this.delayedZ = z;
                    this.delayedStartTick = this.destroyStartTick;
                }
            }

        }
    }

    /**
     * The arguments are ignored; the overlay is cleared at the stored dig position.
     */
    public void abortDestroyBlock(int x, int y, int z) {
        this.isDestroying = false;
        this.world.destroyBlockPartially(this.player.entityId, this.destroyX, this.destroyY, this.destroyZ, -1);
    }

    /**
     * Block and metadata are read before removal so that both callbacks see the old values.
     * onBlockBroken fires only when setBlock reports a change.
     */
    private boolean destroyBlockInternal(int x, int y, int z) {
        Block block = Block.blocksById[this.world.getBlockId(x, y, z)];
        int metadata = this.world.getBlockMetadata(x, y, z);
        if (block != null) {
            block.onBlockHarvested(this.world, x, y, z, metadata, this.player);
        }

        boolean removed = this.world.setBlock(x, y, z, 0);
        if (block != null && removed) {
            block.onBlockBroken(this.world, x, y, z, metadata);
        }

        return removed;
    }

    public boolean breakBlock(int x, int y, int z) {
        if (this.gameType.isAdventure() && !this.player.canPlayerEdit(x, y, z)) {
            return false;
        } else {
            int blockId = this.world.getBlockId(x, y, z);
            // Id and metadata must be read before removal, since the world then holds 0. For id 4
            // with metadata 2, the effect data is 4 + (2 << 12) = 8196.
            int metadata = this.world.getBlockMetadata(x, y, z);
            // Block id and metadata are packed into the effect data
            this.world.playAuxSFXAtEntity(this.player, 2001, x, y, z, blockId + (this.world.getBlockMetadata(x, y, z) << 12));
            boolean removed = this.destroyBlockInternal(x, y, z);
            if (this.isCreative()) {
                // Creative only resends the block state to the client, with no tool wear and no
                // drops.
                this.player.connection.sendPacket(new BlockChangePacket(x, y, z, this.world));
            } else {
                ItemStack heldItem = this.player.getCurrentEquippedItem();
                // This is checked before the held item is used, because the next lines can reduce
                // that item to zero and remove it.
                boolean canHarvest = this.player.canHarvestBlock(Block.blocksById[blockId]);
                if (heldItem != null) {
                    heldItem.onBlockDestroyed(this.world, blockId, x, y, z, this.player);
                    if (heldItem.stackSize == 0) {
                        this.player.destroyCurrentEquippedItem();
                    }
                }

                // Drops require both a successful removal and the ability to harvest.
                if (removed && canHarvest) {
                    Block.blocksById[blockId].onBlockHarvested(this.world, this.player, x, y, z, metadata);
                }
            }

            return removed;
        }
    }

    /**
     * Sneaking with a held item skips block activation, so the item acts first. In creative,
     * damage and stack size are restored after placement, so nothing is used up.
     */
    public boolean useItemOn(EntityPlayer playerIn, World worldIn, ItemStack stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        int blockIdOrDamage;
        if (!playerIn.isSneaking() || playerIn.getHeldItem() == null) {
            blockIdOrDamage = worldIn.getBlockId(x, y, z);
            if (blockIdOrDamage > 0 && Block.blocksById[blockIdOrDamage].onBlockActivated(worldIn, x, y, z, playerIn, side, hitX, hitY, hitZ)) {
                return true;
            }
        }

        if (stack == null) {
            return false;
        } else if (this.isCreative()) {
            blockIdOrDamage = stack.getItemDamage();
            int savedStackSize = stack.stackSize;
            boolean result = stack.tryPlaceItemIntoWorld(playerIn, worldIn, x, y, z, side, hitX, hitY, hitZ);
            stack.setItemDamage(blockIdOrDamage);
            stack.stackSize = savedStackSize;
            return result;
        } else {
            return stack.tryPlaceItemIntoWorld(playerIn, worldIn, x, y, z, side, hitX, hitY, hitZ);
        }
    }

    /**
     * Returns false when right-clicking gave back the same stack unchanged: same size, not
     * damageable, same damage. Otherwise the result is written to the selected slot. In creative,
     * size and damage are restored, an emptied stack is removed, and the inventory is synced
     * unless the item is still being used.
     */
    public boolean replaceHeldItem(EntityPlayer playerIn, World worldIn, ItemStack stack) {
        int stackSize = stack.stackSize;
        int damage = stack.getItemDamage();
        ItemStack result = stack.useItemRightClick(worldIn, playerIn);
        if (result == stack && (result == null || result.stackSize == stackSize && result.getMaxDamage() <= 0 && result.getItemDamage() == damage)) {
            return false;
        } else {
            playerIn.inventory.mainInventory[playerIn.inventory.currentItem] = result;
            if (this.isCreative()) {
                result.stackSize = stackSize;
                if (result.isItemDamaged()) {
                    result.setItemDamage(damage);
                }
            }

            if (result.stackSize == 0) {
                playerIn.inventory.mainInventory[playerIn.inventory.currentItem] = null;
            }

            // This cast requires playerIn to be the server-side player type.
            if (!playerIn.isUsingItem()) {
                ((EntityPlayerMP) playerIn).sendContainerToPlayer(playerIn.inventoryContainer);
            }

            return true;
        }
    }

    public void setWorld(ServerWorld world) {
        this.world = world;
    }
}
