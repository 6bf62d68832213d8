package unnamed;

import app.controller.ClientPlayer;
import net.minecraft.client.Minecraft;

/**
 * Drives block hitting, placing, item use and container clicks on the client. Each action runs
 * locally and is also sent over the connection. Packet code 0 starts hitting a block, 1 abandons
 * it, 2 completes it, and 5 releases a used item.
 */
public class PlayerController
{
    /**
     * Reference to the Minecraft object.
     */
    private final Minecraft minecraft;
    private final NetClientHandler connection;

    /**
     * The X position of the block currently being hit.
     */
    private int blockX = -1;

    /**
     * The Y position of the block currently being hit.
     */
    private int blockY = -1;

    /**
     * The Z position of the block currently being hit.
     */
    private int blockZ = -1;

    /**
     * The item that was held when hitting the current block started.
     */
    private ItemStack heldItem = null;

    /**
     * Damage dealt to the current block so far; the block breaks once it reaches 1.0F.
     */
    private float curBlockDamage = 0.0F;

    /**
     * This is the previous curBlockDamage value.
     */
    private float prevBlockDamage = 0.0F;

    /**
     * This is how many damage steps have passed during block hit.
     */
    private int stepCountUnused;
    /**
     * Counts calls to continueBlockDamage on the current block. The break sound plays when this is
     * a multiple of 4.
     */
    private float stepCount = 0.0F;

    /**
     * Number of calls to wait between hitting blocks. It is set to 5 after a block was broken.
     */
    private int blockHitDelay = 0;

    /**
     * If true, then the player is currently damaging a block, i.e. holding the button down from hitting it (if not in
     * creative mode).
     */
    private boolean isHittingBlock = false;

    /**
     * Current game type for the player (survival/creative)
     */
    private GameType gameType = GameType.SURVIVAL;

    /**
     * Index of the current item held by the player in the inventory hotbar
     */
    private int currentSlot = 0;

    public PlayerController(Minecraft minecraft, NetClientHandler connection)
    {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    /**
     * Breaks the block unless the world handles the click on it first.
     */
    public static void tryBreakBlock(Minecraft minecraft, PlayerController controller, int x, int y, int z, int side)
    {
        // breakBlock runs only when extinguishFire returns false for this position and side.
        if (!minecraft.theWorld.extinguishFire(minecraft.thePlayer, x, y, z, side))
        {
            controller.breakBlock(x, y, z, side);
        }
    }

    public void updateAbilities(EntityPlayer player)
    {
        gameType.applyAbilities(player.capabilities);
    }

    public boolean hasExtendedReach()
    {
        return false;
    }

    /**
     * Sets player capabilities depending on current gametype
     */
    public void setGameType(final GameType gameType)
    {
        this.gameType = gameType;
        this.gameType.applyAbilities(minecraft.thePlayer.capabilities);
    }

    /**
     * Sets the player's yaw to -180 degrees.
     */
    public void resetYaw(EntityPlayer player)
    {
        player.rotationYaw = -180.0F;
    }

    /**
     * Checks if the current game type behaves like survival.
     */
    public boolean isSurvivalMode()
    {
        return gameType.isSurvivalLike();
    }

    /**
     * Called when a player completes the destruction of a block
     */
    public boolean breakBlock(final int x, final int y, final int z, final int side)
    {
        // In adventure mode nothing breaks unless the current tool can harvest the block.
        if (gameType.isAdventure() && !minecraft.thePlayer.canCurrentToolHarvestBlock(x, y, z))
        {
            return false;
        }

        ClientWorld world = minecraft.theWorld;
        Block block = Block.blocksById[world.getBlockId(x, y, z)];

        if (block == null)
        {
            return false;
        }
        else
        {
            // The effect data packs the block id into the low 12 bits and the metadata above them.
            // For example, id 1 with metadata 2 gives 1 + (2 << 12) = 8193.
            world.playAuxEffect(2001, x, y, z, block.blockId + (world.getBlockMetadata(x, y, z) << 12));
            // Metadata must be read before setBlock clears the position to id 0.
            int metaData = world.getBlockMetadata(x, y, z);
            boolean result = world.setBlock(x, y, z, 0);

            if (result)
            {
                block.onBlockBroken(world, x, y, z, metaData);
            }

            // Clearing blockY means isSameBlock no longer matches the broken position.
            blockY = -1;

            if (!gameType.isCreative())
            {
                ItemStack stack = minecraft.thePlayer.getCurrentEquippedItem();

                if (stack != null)
                {
                    // The item is charged for the break only outside creative, and it is removed
                    // once its stack size reaches 0.
                    stack.onBlockDestroyed(world, block.blockId, x, y, z, minecraft.thePlayer);

                    if (stack.stackSize == 0)
                    {
                        minecraft.thePlayer.destroyCurrentEquippedItem();
                    }
                }
            }

            return result;
        }
    }

    /**
     * Starts hitting a block, or breaks it at once when that is possible.
     */
    public void attackBlock(int x, int y, int z, int side)
    {
        if (gameType.isAdventure() && !minecraft.thePlayer.canCurrentToolHarvestBlock(x, y, z))
        {
            return;
        }

        // Creative breaks at once, then sets blockHitDelay so the next 5 continueBlockDamage calls
        // do nothing.
        if (gameType.isCreative())
        {
            connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
            tryBreakBlock(minecraft, this, x, y, z, side);
            blockHitDelay = 5;
        }
        else if (!isHittingBlock || !isSameBlock(x, y, z))
        {
            // When switching from another block, code 1 for the old position is sent before code 0
            // for the new one.
            if (isHittingBlock)
            {
                connection.sendPacket(new BlockActionPacket2(1, blockX, blockY, blockZ, side));
            }

            connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
            int blockId = minecraft.theWorld.getBlockId(x, y, z);

            // onBlockClicked fires only when no damage has built up yet.
            if (blockId > 0 && curBlockDamage == 0.0F)
            {
                Block.blocksById[blockId].onBlockClicked(minecraft.theWorld, x, y, z, minecraft.thePlayer);
            }

            // If one call's relative hardness already reaches 1.0, the block breaks without
            // entering the hitting state.
            if (blockId > 0 && Block.blocksById[blockId].getPlayerRelativeBlockHardness(minecraft.thePlayer, minecraft.thePlayer.worldObj, x, y, z) >= 1.0F)
            {
                breakBlock(x, y, z, side);
            }
            else
            {
                isHittingBlock = true;
                blockX = x;
                blockY = y;
                blockZ = z;
                // The held item is kept so that switching items counts as a different block in
                // isSameBlock.
                heldItem = minecraft.thePlayer.getHeldItem();
                curBlockDamage = 0.0F;
                prevBlockDamage = 0.0F;
                stepCount = 0.0F;
                // The stage is (int)(damage * 10) - 1, so 0.0 gives -1 (no cracks) and 0.55 gives
                // 4. It stays within -1..9 while damage is below 1.0.
                minecraft.theWorld.destroyBlockPartially(minecraft.thePlayer.entityId, blockX, blockY, blockZ, (int)(curBlockDamage * 10.0F) - 1);
            }
        }
    }

    /**
     * Resets current block damage and stops hitting the block
     */
    public void resetBlockRemoving()
    {
        if (isHittingBlock)
        {
            // The server is told only if hitting was actually in progress. The local crack overlay
            // is cleared either way.
            connection.sendPacket(new BlockActionPacket2(1, blockX, blockY, blockZ, -1));
        }

        isHittingBlock = false;
        curBlockDamage = 0.0F;
        minecraft.theWorld.destroyBlockPartially(minecraft.thePlayer.entityId, blockX, blockY, blockZ, -1);
    }

    /**
     * Continues damaging the block being hit and breaks it once it is fully damaged
     */
    public void continueBlockDamage(final int x, final int y, final int z, int side)
    {
        // The held slot is synced first so the server knows the current item before any packet
        // below.
        syncCurrentSlot();

        if (blockHitDelay > 0)
        {
            --blockHitDelay;
        }
        else if (gameType.isCreative())
        {
            blockHitDelay = 5;
            connection.sendPacket(new BlockActionPacket2(0, x, y, z, side));
            tryBreakBlock(minecraft, this, x, y, z, side);
        }
        else if (isSameBlock(x, y, z))
        {
            int blockId = minecraft.theWorld.getBlockId(x, y, z);

            // If the block is gone (id 0), hitting stops silently and no packet is sent.
            if (blockId == 0)
            {
                isHittingBlock = false;
                return;
            }

            Block block = Block.blocksById[blockId];
            curBlockDamage += block.getPlayerRelativeBlockHardness(minecraft.thePlayer, minecraft.thePlayer.worldObj, x, y, z);

            if (stepCount % 4.0F == 0.0F && block != null)
            {
                // Volume is (material volume + 1) / 8; for example, 1.0 gives 0.25. Pitch is half
                // the material pitch.
                minecraft.sndManager.playSound(block.material.getBreakSound(), x + 0.5F, y + 0.5F, z + 0.5F, (block.material.getVolume() + 1.0F) / 8.0F, block.material.getPitch() * 0.5F);
            }

            ++this.stepCount;

            // Damage, steps and delay are reset only after breakBlock, so the overlay below is
            // sent at stage -1.
            if (curBlockDamage >= 1.0F)
            {
                isHittingBlock = false;
                connection.sendPacket(new BlockActionPacket2(2, x, y, z, side));
                breakBlock(x, y, z, side);
                curBlockDamage = 0.0F;
                prevBlockDamage = 0.0F;
                stepCount = 0.0F;
                blockHitDelay = 5;
            }

            minecraft.theWorld.destroyBlockPartially(minecraft.thePlayer.entityId, blockX, blockY, blockZ, (int)(curBlockDamage * 10.0F) - 1);
        }
        else
        {
            // A different position or held item restarts hitting through attackBlock.
            attackBlock(x, y, z, side);
        }
    }

    /**
     * player reach distance: 5F in creative mode, 4.5F otherwise
     */
    public float getBlockReachDistance()
    {
        return gameType.isCreative() ? 5.0F : 4.5F;
    }

    public void endBlockDamage()
    {
        syncCurrentSlot();
        // Stores the damage as of this call.
        prevBlockDamage = curBlockDamage;
        minecraft.sndManager.playRandomMusicIfReady();
    }

    /**
     * The held item is compared by reference, not by contents.
     */
    private boolean isSameBlock(int x, int y, int z)
    {
        return x == blockX && y == blockY && z == blockZ && heldItem == minecraft.thePlayer.getHeldItem();
    }

    /**
     * Synchronize current item with server
     */
    protected void syncCurrentSlot()
    {
        // Sends a packet only when the selected hotbar index has changed since the last sync.
        int newIndex = minecraft.thePlayer.inventory.currentItem;

        if (newIndex != currentSlot)
        {
            currentSlot = newIndex;
            connection.sendPacket(new HeldItemChangePacket(currentSlot));
        }
    }

    public boolean rightClickBlock(EntityPlayer player, World world, ItemStack stack, int x, int y, int z, int side, Vec3 hitVec)
    {
        syncCurrentSlot();
        // Hit coordinates are relative to the block corner. For example, hitVec x 10.25 on block x
        // 10 gives 0.25.
        float hitX = (float)hitVec.xCoord - (float)x;
        float hitY = (float)hitVec.yCoord - (float)y;
        float hitZ = (float)hitVec.zCoord - (float)z;
        boolean usedBlock = false;

        // Sneaking while holding an item skips the block's own activation.
        if (!player.isSneaking() || player.getHeldItem() == null)
        {
            int blockId = world.getBlockId(x, y, z);

            if (blockId > 0 && Block.blocksById[blockId].onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ))
            {
                usedBlock = true;
            }
        }

        // An unplaceable block item on an unused block returns false before any packet is sent.
        if (!usedBlock && stack != null && stack.getItem() instanceof BlockItem && !((BlockItem)stack.getItem()).canPlace(world, x, y, z, side, player, stack))
        {
            return false;
        }
        else
        {
            connection.sendPacket(new PlaceBlockPacket(x, y, z, side, player.inventory.getCurrentItem(), hitX, hitY, hitZ));

            if (usedBlock)
            {
                return true;
            }
            else if (stack == null)
            {
                return false;
            }
            else if (gameType.isCreative())
            {
                // In creative, placement must not consume the stack, so its damage and size are
                // restored afterwards.
                int meta = stack.getItemDamage();
                int size = stack.stackSize;
                boolean result = stack.tryPlaceItemIntoWorld(player, world, x, y, z, side, hitX, hitY, hitZ);
                stack.setItemDamage(meta);
                stack.stackSize = size;
                return result;
            }
            else
            {
                return stack.tryPlaceItemIntoWorld(player, world, x, y, z, side, hitX, hitY, hitZ);
            }
        }
    }

    public boolean useItem(EntityPlayer player, World world, ItemStack stack)
    {
        syncCurrentSlot();
        // BlockPos2 -1,-1,-1 with side 255 is what gets sent for item use with no target block.
        connection.sendPacket(new PlaceBlockPacket(-1, -1, -1, 255, player.inventory.getCurrentItem(), 0.0F, 0.0F, 0.0F));
        int size = stack.stackSize;
        ItemStack stack1 = stack.useItemRightClick(world, player);

        // The use counts only if it replaced the stack or changed its size. The slot is then
        // updated, and emptied when the size is 0.
        if (stack1 != stack || stack1 != null && stack1.stackSize != size)
        {
            player.inventory.mainInventory[player.inventory.currentItem] = stack1;

            if (stack1.stackSize == 0)
            {
                player.inventory.mainInventory[player.inventory.currentItem] = null;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    public ClientPlayer createContainer(World world)
    {
        return new ClientPlayer(minecraft, world, minecraft.session, connection);
    }

    public void attackEntity(EntityPlayer player, Entity entity)
    {
        syncCurrentSlot();
        connection.sendPacket(new UseEntityPacket(player.entityId, entity.entityId, 1));
        player.attackTargetEntityWithCurrentItem(entity);
    }

    /**
     * Handles player right-clicking on an entity. A packet is sent directly to the server to inform about this.
     */
    public boolean interactWithEntity(EntityPlayer player, Entity entity)
    {
        syncCurrentSlot();
        connection.sendPacket(new UseEntityPacket(player.entityId, entity.entityId, 0));
        return player.interactWith(entity);
    }

    /**
     * Clicks a slot of the open container and tells the server about it.
     */
    public ItemStack windowClick(int containerId, int slot, int mouseButton, int modifier, EntityPlayer player)
    {
        // The transaction id is taken before the click is applied locally. The packet carries the
        // resulting stack.
        short transactionId = player.openContainer.getNextTransactionId(player.inventory);
        ItemStack stack = player.openContainer.clickSlot(slot, mouseButton, modifier, player);
        connection.sendPacket(new PacketSetItem(containerId, slot, mouseButton, modifier, stack, transactionId));
        return stack;
    }

    /**
     * Tells the server that a button of a container window was clicked.
     */
    public void clickButton(int containerId, int buttonId)
    {
        connection.sendPacket(new PacketCoords(containerId, buttonId));
    }

    /**
     * Sends the ItemStack of a slot to the server in creative mode.
     */
    public void setCreativeSlot(ItemStack stack, int slotId)
    {
        if (gameType.isCreative())
        {
            connection.sendPacket(new ItemSlotPacket(slotId, stack));
        }
    }

    public void dropItem(ItemStack stack)
    {
        if (gameType.isCreative() && stack != null)
        {
            // Slot -1 in a creative slot packet is used for dropping the stack.
            connection.sendPacket(new ItemSlotPacket(-1, stack));
        }
    }

    /**
     * Stop using item
     */
    public void releaseUsingItem(EntityPlayer player)
    {
        syncCurrentSlot();
        connection.sendPacket(new BlockActionPacket2(5, 0, 0, 0, 255));
        player.stopUsingItem();
    }

    public boolean isFixedCameraMode()
    {
        return false;
    }

    public boolean isHittingBlock()
    {
        return isHittingBlock;
    }

    public boolean canSyncInventory()
    {
        return true;
    }

    public boolean isNotCreative()
    {
        return !gameType.isCreative();
    }

    public boolean isCreative()
    {
        return gameType.isCreative();
    }

    public boolean isCreativeModeActive()
    {
        return gameType.isCreative();
    }
}
