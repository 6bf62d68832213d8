// Stand-in for the host game's class NetClientHandler: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/**
 * The net handler at one end of a connection: the client's, made with the Minecraft it serves,
 * or the server's for one player, made with the server and that player. The server's end carries
 * out what its player's client sends (moves, digging, attacks, item use, slots, actions); the
 * client's end puts what the server sends into the client's world, player and screens.
 */
public class NetClientHandler extends PacketHandler {

    private final Minecraft mc;
    private final MinecraftServer server;
    private final EntityPlayerMP player;
    private NetworkConnection netManager;
    /**
     * Packets sent and not yet passed to a connection.
     */
    private final List sendQueue = new ArrayList();
    /**
     * Entries of the player list shown on the client.
     */
    public List playerInfoList = new ArrayList();
    private boolean disconnected;

    public NetClientHandler(Minecraft mc, NetworkConnection netManager) {
        this.mc = mc;
        this.server = null;
        this.player = null;
        setNetManager(netManager);
    }

    public NetClientHandler(MinecraftServer server, NetworkConnection netManager, EntityPlayerMP player) {
        this.mc = null;
        this.server = server;
        this.player = player;
        setNetManager(netManager);
    }

    /**
     * Attaches the connection; what was queued before goes out.
     */
    private void setNetManager(NetworkConnection netManager) {
        this.netManager = netManager;

        if (netManager != null) {
            netManager.setListener(this);
            flushSendQueue();
        }
    }

    /**
     * Queues the packet and hands the queue to the connection when there is one.
     */
    public synchronized void sendPacket(Packet packet) {
        this.sendQueue.add(packet);
        flushSendQueue();
    }

    private synchronized void flushSendQueue() {
        if (this.netManager != null) {
            while (!this.sendQueue.isEmpty()) {
                this.netManager.sendPacket((Packet) this.sendQueue.remove(0));
            }
        }
    }

    /**
     * The packets sent while no connection was attached.
     */
    public List getSendQueue() {
        return this.sendQueue;
    }

    /**
     * Handles the packets the connection has received.
     */
    public void processReceivedPackets() {
        if (this.netManager != null && !this.disconnected) {
            this.netManager.processQueue();
        }
    }

    /**
     * Leaves the connection, which closes once what was sent is out.
     */
    public void close() {
        this.disconnected = true;
        this.netManager.close();
    }

    /**
     * The connection ended: on the server its player leaves; the client says why on a screen.
     */
    public void onDisconnect(String reason, Object[] args) {
        if (this.disconnected) {
            return;
        }

        this.disconnected = true;

        if (this.player != null) {
            MinecraftServer.logger.info(this.player.getUsername() + " lost connection: " + Translations.translate(reason, args));
            this.server.getPlayerList().removePlayer(this.player);
        } else if (this.mc != null) {
            this.mc.displayGuiScreen(new MessageScreen("disconnect.lost", reason, args));
        }
    }

    /**
     * The client makes the connection's key and sends it and the token encrypted with the
     * server's public key (see NetLoginHandler); from then on what it sends is encrypted with the
     * key.
     */
    public void handle(EncryptionRequestPacket packet) {
        if (this.mc != null) {
            SecretKey key = RsaUtil.generateSecretKey();
            ((ConnectionManager) this.netManager).setSecretKey(key);
            sendPacket(new SecretKeyPacket(key, packet.getPublicKey(), packet.getVerifyToken()));
        }
    }

    public void handle(KickPacket packet) {
        if (this.mc != null) {
            this.netManager.disconnect("disconnect.kicked", packet.reason);
        }
    }

    /**
     * The packets still waiting to go out on this connection.
     */
    public synchronized int getViewDistance() {
        return this.netManager == null ? this.sendQueue.size() : this.netManager.getCompressionThreshold();
    }

    public boolean isServerHandler() {
        return this.server != null;
    }

    /**
     * The server's end handles the packets that allow it as they arrive.
     */
    public boolean canProcessPacketsAsync() {
        return this.server != null;
    }

    /**
     * On the server a line starting with "/" runs as the player's command and any other line goes
     * to every player; on the client the line is shown in the chat.
     */
    public void handle(ChatPacket packet) {
        if (this.server != null) {
            if (packet.message.startsWith("/")) {
                this.server.getCommandManager().execute(this.player, packet.message);
            } else {
                this.server.getPlayerList().broadcastMessage("<" + this.player.getUsername() + "> " + packet.message);
            }
        } else if (this.mc != null && this.mc.ingameGUI != null) {
            this.mc.ingameGUI.getChatGui().addMessage(packet.message);
        }
    }

    /**
     * A move, look and ground flag of the server's player, once per client tick: the player's
     * living update runs, it takes the position and angles sent (a rider sends y -999 and its
     * motion in x and z, which its vehicle goes by), falls by the ground flag and watches the
     * chunks around its new place. The client takes a position the server sets.
     */
    public void handle(BaseEntityPacket packet) {
        if (this.server != null) {
            double oldY = this.player.posY;
            double x = this.player.posX;
            double y = oldY;
            double z = this.player.posZ;
            float yaw = this.player.rotationYaw;
            float pitch = this.player.rotationPitch;
            this.player.onUpdateEntity();

            if (packet.moving && packet.posY != -999.0D) {
                x = packet.posX;
                y = packet.posY;
                z = packet.posZ;
            } else if (packet.moving) {
                this.player.motionX = packet.posX;
                this.player.motionZ = packet.posZ;
            }

            if (packet.rotating) {
                yaw = packet.yaw;
                pitch = packet.pitch;
            }

            this.player.setPositionAndRotation(x, y, z, yaw, pitch);
            this.player.onGround = packet.onGround;
            this.player.updateFallState(y - oldY, packet.onGround);
            this.player.onMoved();
            ((ServerWorld) this.player.worldObj).getPlayerChunkManager().updatePlayerPertinentChunks(this.player);
        } else if (packet.moving) {
            this.mc.thePlayer.setPositionAndRotation(packet.posX, packet.posW, packet.posZ, packet.yaw, packet.pitch);
            // The feet go where the server says: the eye height, a float, misses it by a hair.
            this.mc.thePlayer.boundingBox.move(0.0D, packet.posY - this.mc.thePlayer.boundingBox.minY, 0.0D);
            closeTerrainScreenOnceLoaded();
        }
    }

    /**
     * The terrain screen stays until the chunks around the player have come; till then the
     * player does not move (see ClientWorld.blockExists).
     */
    private void closeTerrainScreenOnceLoaded() {
        int x = MathHelper.floorDouble(this.mc.thePlayer.posX);
        int z = MathHelper.floorDouble(this.mc.thePlayer.posZ);

        for (int dx = -16; dx <= 16; dx += 16) {
            for (int dz = -16; dz <= 16; dz += 16) {
                if (!this.mc.theWorld.blockExists(x + dx, 0, z + dz)) {
                    return;
                }
            }
        }

        if (this.mc.currentScreen instanceof DownloadingTerrainScreen) {
            this.mc.displayGuiScreen(null);
        }
    }

    /**
     * The server gets a dead player's request to come back; the client, told that it came back,
     * has its player alive again in its world, waiting for the terrain around the place the
     * server puts it.
     */
    public void handle(MapInfoPacket packet) {
        if (this.server != null && this.player.getHealth() <= 0) {
            this.server.getPlayerList().respawnPlayer(this.player);
        } else if (this.mc != null) {
            this.mc.thePlayer.respawn();

            if (!this.mc.theWorld.loadedEntityList.contains(this.mc.thePlayer)) {
                this.mc.theWorld.spawnEntityInWorld(this.mc.thePlayer);
            }

            this.mc.playerController.setGameType(packet.mode);
            this.mc.theWorld.difficulty = packet.scale;
            this.mc.displayGuiScreen(new DownloadingTerrainScreen(this));
        }
    }

    /**
     * Digging: 0 starts, 1 aborts and 2 finishes (after which a block still there is sent back),
     * 3 and 4 drop the held stack or one item, 5 stops using the held item.
     */
    public void handle(BlockActionPacket2 packet) {
        if (this.server == null) {
            return;
        }

        PlayerInteractionController controller = this.player.interactionController;

        if (packet.action == 0) {
            controller.startDestroyBlock(packet.posX, packet.posY, packet.posZ, packet.data);
        } else if (packet.action == 1) {
            controller.abortDestroyBlock(packet.posX, packet.posY, packet.posZ);
        } else if (packet.action == 2) {
            controller.checkDestroyBlock(packet.posX, packet.posY, packet.posZ);

            if (this.player.worldObj.getBlockId(packet.posX, packet.posY, packet.posZ) != 0) {
                sendPacket(new BlockChangePacket(packet.posX, packet.posY, packet.posZ, this.player.worldObj));
            }
        } else if (packet.action == 3 || packet.action == 4) {
            this.player.dropOneItem(packet.action == 3);
        } else if (packet.action == 5) {
            this.player.stopUsingItem();
        }
    }

    /**
     * Face 255 uses the held item, unless it is in use already; any other face uses it on that
     * block, and the block and its neighbour on that face are sent back.
     */
    public void handle(PlaceBlockPacket packet) {
        if (this.server == null) {
            return;
        }

        World world = this.player.worldObj;
        ItemStack stack = this.player.inventory.getCurrentItem();
        int x = packet.getBlockX();
        int y = packet.getBlockY();
        int z = packet.getBlockZ();

        if ((packet.getFace() & 255) == 255) {
            if (stack != null && stack != this.player.getItemInUse()) {
                this.player.interactionController.replaceHeldItem(this.player, world, stack);
            }
        } else {
            this.player.interactionController.useItemOn(this.player, world, stack, x, y, z, packet.getFace(), packet.getHitX(), packet.getHitY(), packet.getHitZ());
            sendPacket(new BlockChangePacket(x, y, z, world));
            int[] offset = FACE_OFFSETS[packet.getFace() % 6];
            sendPacket(new BlockChangePacket(x + offset[0], y + offset[1], z + offset[2], world));
        }

        stack = this.player.inventory.getCurrentItem();

        if (stack != null && stack.stackSize == 0) {
            this.player.inventory.mainInventory[this.player.inventory.currentItem] = null;
        }
    }

    private static final int[][] FACE_OFFSETS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

    /**
     * The player interacts with (action 0) or attacks (action 1) the entity with that id.
     */
    public void handle(UseEntityPacket packet) {
        if (this.server == null) {
            return;
        }

        Entity target = ((ServerWorld) this.player.worldObj).getEntityByID(packet.targetId);

        if (target != null && packet.action == 0) {
            this.player.interactWith(target);
        } else if (target != null && packet.action == 1) {
            this.player.attackTargetEntityWithCurrentItem(target);
        }
    }

    public void handle(HeldItemChangePacket packet) {
        EntityPlayer target = this.server != null ? this.player : this.mc.thePlayer;

        if (packet.slot >= 0 && packet.slot < 9) {
            target.inventory.currentItem = packet.slot;
        }
    }

    public void handle(AnimationPacket packet) {
        if (this.server != null && packet.animationType == 1) {
            this.player.swingItem();
        }
    }

    /**
     * 1 and 2 start and stop sneaking, 4 and 5 sprinting.
     */
    public void handle(EntityActionPacket packet) {
        if (this.server == null) {
            return;
        }

        if (packet.action == 1 || packet.action == 2) {
            this.player.setSneaking(packet.action == 1);
        } else if (packet.action == 4 || packet.action == 5) {
            this.player.setSprinting(packet.action == 4);
        }
    }

    /**
     * The client closed its window: what the player carried drops, and its own inventory is open
     * again.
     */
    public void handle(PacketSingleByte packet) {
        if (this.server != null) {
            this.player.openContainer.returnCarriedItem(this.player);
            this.player.disconnect();
        }
    }

    /**
     * A click in the open window, whose changes go out at once; when the server's result differs
     * from the client's, the whole window is sent again.
     */
    public void handle(PacketSetItem packet) {
        if (this.server != null && this.player.openContainer.windowId == packet.windowId) {
            ItemStack result = this.player.openContainer.clickSlot(packet.slot, packet.mode, packet.count, this.player);
            this.player.openContainer.detectAndSendChanges();

            if (!ItemStack.areItemStacksEqual(packet.item, result)) {
                this.player.sendContainerToPlayer(this.player.openContainer);
            }
        }
    }

    /**
     * The name typed on the anvil in the client's window, the beacon's effects chosen there
     * ("primary secondary"), or the page of the villager's trades chosen there.
     */
    public void handle(PacketCustomPayload packet) {
        Container window = this.server != null ? this.player.openContainer : null;

        if (AnvilScreen.ITEM_NAME_CHANNEL.equals(packet.getChannel()) && window instanceof AnvilContainer) {
            ((AnvilContainer) window).setItemName(packet.getPayload());
        } else if (BeaconScreen.EFFECTS_CHANNEL.equals(packet.getChannel()) && window instanceof BeaconContainer) {
            String[] effects = packet.getPayload().split(" ");
            ((BeaconContainer) window).setEffects(Integer.parseInt(effects[0]), Integer.parseInt(effects[1]));
        } else if (MerchantScreen.TRADE_SELECT_CHANNEL.equals(packet.getChannel()) && window instanceof MerchantContainer) {
            ((MerchantContainer) window).setCurrentRecipeIndex(packet.getId());
        }
    }

    /**
     * The pages written in the book and quill the player holds, when they make a valid book.
     */
    public void handle(BookEditPacket packet) {
        ItemStack held = this.server != null ? this.player.inventory.getCurrentItem() : null;

        if (held != null && held.itemId == Item.writableBook.itemId && packet.book.itemId == held.itemId && WritableBookItem.isValidBook(packet.book.getTagCompound())) {
            held.setTagInfo("pages", packet.book.getTagCompound().getTag("pages"));
        }
    }

    /**
     * The lines of a sign, taken when the sign is editable (on the server a new one, which they
     * then close; on the client one not open in the editor) and every character is allowed; the
     * server saves them and sends them to the players who see the sign.
     */
    public void handle(SignUpdatePacket packet) {
        World world = this.server != null ? this.player.worldObj : this.mc.theWorld;
        TileEntity sign = world.getTileEntity(packet.x, packet.y, packet.z);

        if (!(sign instanceof SignBlockEntity) || !((SignBlockEntity) sign).isEditable()) {
            return;
        }

        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < packet.lines[i].length(); ++j) {
                if (!CharUtil.isAllowedCharacter(packet.lines[i].charAt(j))) {
                    return;
                }
            }
        }

        System.arraycopy(packet.lines, 0, ((SignBlockEntity) sign).texts, 0, 4);

        if (this.server != null) {
            ((SignBlockEntity) sign).setEditable(false);
            sign.markDirty();
            world.markBlockForUpdate(packet.x, packet.y, packet.z);
        }
    }

    /**
     * In creative mode the client sets a slot of the player's inventory; slot -1 drops the stack.
     */
    public void handle(ItemSlotPacket packet) {
        if (this.server == null || !this.player.interactionController.isCreative()) {
            return;
        }

        if (packet.slot < 0) {
            this.player.dropPlayerItem(packet.item);
        } else if (packet.slot < this.player.inventoryContainer.slots.size()) {
            this.player.inventoryContainer.putStackInSlot(packet.slot, packet.item);
        }
    }

    /**
     * The server answers with its completions of the text; the client shows them in the open chat.
     */
    public void handle(CompletionRequest packet) {
        if (this.server != null) {
            List completions = this.server.getPossibleCompletions(this.player, packet.getText());
            StringBuilder text = new StringBuilder();

            for (int i = 0; i < completions.size(); ++i) {
                text.append(i > 0 ? "\0" : "").append(completions.get(i));
            }

            sendPacket(new CompletionRequest(text.toString()));
        } else if (this.mc.currentScreen instanceof ChatScreen) {
            ((ChatScreen) this.mc.currentScreen).setSuggestions(packet.getText().split("\0"));
        }
    }

    /**
     * The join data: the player's id on the server, the game mode (for the controller) and the
     * difficulty. Join data of another dimension, sent when the player went through a portal,
     * puts the player into a new client world of that dimension.
     */
    public void handle(ItemDataPacket packet) {
        if (this.mc != null) {
            if (packet.slot != this.mc.theWorld.provider.dimensionId) {
                // The maps the client was sent stay with it in the new world.
                MapStorage maps = this.mc.theWorld.mapStorage;
                this.mc.theWorld = new ClientWorld(new WorldSettings(0L, packet.mode, false, packet.flagSet, packet.type), packet.slot, packet.xByte, this.mc.mcProfiler);
                this.mc.theWorld.mapStorage = maps;
                this.mc.theWorld.addWorldAccess(this.mc.renderGlobal);
                this.mc.thePlayer.worldObj = this.mc.theWorld;
                this.mc.theWorld.spawnEntityInWorld(this.mc.thePlayer);
            }

            this.mc.thePlayer.entityId = packet.windowId;
            this.mc.playerController.setGameType(packet.mode);
            this.mc.theWorld.difficulty = packet.xByte;
        }
    }

    /**
     * The player's abilities.
     */
    public void handle(InputPacket packet) {
        if (this.mc != null) {
            PlayerAbilities abilities = this.mc.thePlayer.capabilities;
            abilities.invulnerable = packet.isForward();
            abilities.flying = packet.isBackward();
            abilities.mayFly = packet.isLeft();
            abilities.instabuild = packet.isRight();
            abilities.setFlySpeed(packet.getForwardSpeed());
            abilities.setWalkSpeed(packet.getStrafeSpeed());
        }
    }

    /**
     * The world's time and time of day.
     */
    public void handle(UuidPacket packet) {
        if (this.mc != null) {
            this.mc.theWorld.getWorldInfo().gameTime = packet.mostSignificantBits;
            this.mc.theWorld.getWorldInfo().dayTime = packet.leastSignificantBits;
        }
    }

    /**
     * A game event from the server (1 the rain starts, 2 it stops), or from the client a click on a
     * button of its window.
     */
    public void handle(PacketCoords packet) {
        // From the client: a button (y) of its window (x) was clicked.
        if (this.server != null && this.player.openContainer.windowId == packet.x && this.player.openContainer.canDragIntoSlot(this.player, packet.y)) {
            this.player.openContainer.detectAndSendChanges();
        }

        if (this.mc != null && (packet.x == 1 || packet.x == 2)) {
            this.mc.theWorld.getWorldInfo().raining = packet.x == 1;
        }
    }

    /**
     * The player's experience.
     */
    public void handle(ExperiencePacket packet) {
        if (this.mc != null) {
            this.mc.thePlayer.setExperience(packet.progress, packet.level, packet.totalExperience);
        }
    }

    /**
     * The player's health, food and saturation.
     */
    public void handle(WindowPropertyPacket packet) {
        if (this.mc != null) {
            this.mc.thePlayer.damageEntity(packet.property);
            this.mc.thePlayer.getFoodStats().setFoodLevel(packet.value);
            this.mc.thePlayer.getFoodStats().setSaturationLevel(packet.ratio);
        }
    }

    /**
     * A slot of the player's inventory (window 0), of the open window, or (window -1) the stack on
     * the cursor.
     */
    public void handle(SetSlotPacket packet) {
        if (this.mc == null) {
            return;
        }

        EntityPlayer target = this.mc.thePlayer;

        if (packet.windowId == -1) {
            target.inventory.setItemStack(packet.getItem());
        } else if (packet.windowId == 0 && packet.slot >= 0 && packet.slot < target.inventoryContainer.slots.size()) {
            target.inventoryContainer.putStackInSlot(packet.slot, packet.getItem());
        } else if (packet.windowId == target.openContainer.windowId && packet.slot >= 0 && packet.slot < target.openContainer.slots.size()) {
            target.openContainer.putStackInSlot(packet.slot, packet.getItem());
        }
    }

    /**
     * The server opened a window: the screen of its kind shows an inventory of the client's, which
     * the server then fills, under the server's window id: for a chest (kind 0) a plain inventory
     * of the slots sent; for the furnace (2) or dispenser (3) looked at, a brewing stand (5) or a
     * villager's trades (6) one of their own; for the crafting table (1), enchanting table (4) or
     * anvil (8) looked at, or a beacon (7), one of their own too.
     */
    public void handle(PacketTextInfo packet) {
        if (this.mc == null) {
            return;
        }

        EntityPlayer player = this.mc.thePlayer;
        MovingObjectPosition target = this.mc.objectMouseOver;

        if (packet.type == 0) {
            player.openInventoryScreen(new BasicInventory(packet.title, packet.slot));
        } else if (packet.type == 2 && target != null) {
            player.openFurnace(target.blockX, target.blockY, target.blockZ);
        } else if (packet.type == 3 && target != null) {
            player.openDispenser(target.blockX, target.blockY, target.blockZ);
        } else if (packet.type == 5) {
            player.openBrewingStand(new BrewingStand());
        } else if (packet.type == 6) {
            player.openMerchant(new PlayerHandle(player));
        } else if (packet.type == 1 && target != null) {
            this.mc.displayGuiScreen(new CraftingTableScreen(player.inventory, this.mc.theWorld, target.blockX, target.blockY, target.blockZ));
        } else if (packet.type == 4 && target != null) {
            player.openEnchantTable(target.blockX, target.blockY, target.blockZ);
        } else if (packet.type == 7) {
            player.openBeacon(new Beacon());
        } else if (packet.type == 8 && target != null) {
            this.mc.displayGuiScreen(new AnvilScreen(player.inventory, this.mc.theWorld, target.blockX, target.blockY, target.blockZ));
        }

        if (this.mc.currentScreen instanceof ContainerScreen) {
            ((ContainerScreen) this.mc.currentScreen).container.windowId = packet.windowId;
        }
    }

    /**
     * A property of the open window, which the client's copy takes.
     */
    public void handle(ProgressBarPacket packet) {
        if (this.mc != null && packet.windowId == this.mc.thePlayer.openContainer.windowId) {
            this.mc.thePlayer.openContainer.updateProgressBar(packet.bar, packet.value);
        }
    }

    /**
     * The trades of the villager whose window is open.
     */
    public void handle(TradeListPacket packet) {
        if (this.mc != null && this.mc.currentScreen instanceof MerchantScreen && packet.windowId == this.mc.thePlayer.openContainer.windowId) {
            ((MerchantScreen) this.mc.currentScreen).getMerchant().setRecipes(packet.recipes);
        }
    }

    /**
     * An entry of the player list joins or leaves.
     */
    public void handle(PlayerListPacket packet) {
        if (this.mc == null) {
            return;
        }

        for (int i = 0; i < this.playerInfoList.size(); ++i) {
            if (((PlayerListEntry) this.playerInfoList.get(i)).name.equals(packet.playerName)) {
                this.playerInfoList.remove(i--);
            }
        }

        if (packet.online) {
            this.playerInfoList.add(new PlayerListEntry(packet.playerName));
        }
    }

    public void handle(ChunkBulkPacket packet) {
        for (int i = 0; this.mc != null && i < packet.chunkX.length; ++i) {
            fillChunk(packet.chunkX[i], packet.chunkZ[i], true, packet.sections[i]);
        }
    }

    /**
     * Changed sections of a chunk; a full packet with none drops the chunk.
     */
    public void handle(ChunkDataPacket packet) {
        if (this.mc == null) {
            return;
        }

        if (packet.full && packet.sectionMask == 0) {
            ((MultiplayerChunkCache) this.mc.theWorld.chunkProvider).unloadChunk(packet.chunkX, packet.chunkZ);
        } else {
            fillChunk(packet.chunkX, packet.chunkZ, packet.full, packet.sections);
        }
    }

    /**
     * Puts the sections into the client's chunk (a new one when full), makes the tile entities of
     * the blocks that own one, for their renderers, and has it drawn again.
     */
    private void fillChunk(int chunkX, int chunkZ, boolean full, ChunkSection[] sections) {
        MultiplayerChunkCache chunks = (MultiplayerChunkCache) this.mc.theWorld.chunkProvider;
        Chunk chunk = full ? chunks.provideChunk(chunkX, chunkZ) : chunks.getChunk(chunkX, chunkZ);

        if (chunk instanceof VoidChunkGenerator) {
            return;
        }

        for (int i = 0; i < sections.length; ++i) {
            if (full || sections[i] != null) {
                chunk.sections[i] = sections[i];
            }
        }

        chunk.generateHeightMap();

        for (int i = 0; i < 16 * 256 * 16; ++i) {
            Block block = Block.blocksById[chunk.getBlockId(i & 15, i >> 8, i >> 4 & 15)];

            if (block instanceof BlockContainer && chunk.getTileEntity(i & 15, i >> 8, i >> 4 & 15) == null) {
                this.mc.theWorld.setTileEntity(chunkX * 16 + (i & 15), i >> 8, chunkZ * 16 + (i >> 4 & 15), ((BlockContainer) block).createTileEntity(this.mc.theWorld));
            }
        }

        this.mc.theWorld.markBlockRangeForRenderUpdate(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, 255, chunkZ * 16 + 15);
        closeTerrainScreenOnceLoaded();
    }

    public void handle(BlockChangePacket packet) {
        if (this.mc != null) {
            this.mc.theWorld.setBlockAndMetadata(packet.blockX, packet.blockY, packet.blockZ, packet.blockId, packet.blockData);
        }
    }

    /**
     * A map's update (x the map item's id, z its number) goes to the client world's copy of the
     * map.
     */
    public void handle(PacketChunk packet) {
        if (this.mc != null) {
            ((ItemMap) Item.itemsById[packet.x]).getMapData(new ItemStack(packet.x, 1, packet.z), this.mc.theWorld).handleUpdate(packet.data);
        }
    }

    public void handle(MultiBlockChangePacket packet) {
        for (int i = 0; this.mc != null && i < packet.positions.length; ++i) {
            short position = packet.positions[i];
            this.mc.theWorld.setBlockAndMetadata(packet.chunkX * 16 + (position >> 12 & 15), position & 255, packet.chunkZ * 16 + (position >> 8 & 15), packet.blockIds[i], packet.metadata[i]);
        }
    }

    /** A sound the server plays near the player. */
    public void handle(NamedSoundPacket packet) {
        if (this.mc != null) {
            this.mc.sndManager.playSound(packet.getName(), (float) packet.getXPos(), (float) packet.getYPos(), (float) packet.getZPos(), packet.getVolume(), packet.getPitch());
        }
    }

    /**
     * Another player, as a RemotePlayer.
     */
    public void handle(SpawnPlayerPacket packet) {
        if (this.mc != null) {
            spawnEntity(new RemotePlayer(this.mc.theWorld, packet.name), packet.entityId, packet.posX, packet.posY, packet.posZ, packet.yaw, packet.pitch);
        }
    }

    public void handle(SpawnMobPacket packet) {
        if (this.mc != null) {
            PacketEntityTeleport position = packet.position;
            spawnEntity(EntityRegistry.createEntityByName(packet.name, this.mc.theWorld), position.entityId, position.x, position.y, position.z, position.yaw, position.pitch);
        }
    }

    public void handle(SpawnObjectPacket packet) {
        Entity entity = this.mc != null ? EntityRegistry.createEntityByName(packet.name, this.mc.theWorld) : null;

        if (entity instanceof DroppedItemEntity) {
            ((DroppedItemEntity) entity).setItemStack(packet.item);
        }

        // Lit TNT burns its fuse here too; the server's copy explodes.
        if (entity instanceof PrimedTnt) {
            ((PrimedTnt) entity).fuse = 80;
        }

        if (entity != null) {
            spawnEntity(entity, packet.entityId, packet.fixedX, packet.fixedY, packet.fixedZ, (byte) 0, (byte) 0);
        }

        // An item frame is sent as the block it hangs on, with its facing as the data.
        if (entity instanceof ItemFrameEntity) {
            ItemFrameEntity frame = (ItemFrameEntity) entity;
            frame.tileX = packet.fixedX / 32;
            frame.tileY = packet.fixedY / 32;
            frame.tileZ = packet.fixedZ / 32;
            frame.setDirection(packet.data);
        }
    }

    public void handle(SpawnExpOrbPacket packet) {
        if (this.mc != null) {
            spawnEntity(new ExperienceOrb(this.mc.theWorld, 0.0D, 0.0D, 0.0D, packet.value), packet.entityId, packet.x, packet.y, packet.z, (byte) 0, (byte) 0);
        }
    }

    public void handle(SpawnPaintingPacket packet) {
        if (this.mc != null) {
            this.mc.theWorld.addEntityToWorld(packet.entityId, new Painting(this.mc.theWorld, packet.x, packet.y, packet.z, packet.direction, packet.title));
        }
    }

    /**
     * Puts the entity (if its kind is known) into the client's world under the server's id, at
     * the position (1/32 block) and angles (1/256 turn) sent.
     */
    private void spawnEntity(Entity entity, int id, int x, int y, int z, byte yaw, byte pitch) {
        if (entity != null) {
            entity.serverPosX = x;
            entity.serverPosY = y;
            entity.serverPosZ = z;
            entity.setPositionAndRotation(x / 32.0D, y / 32.0D, z / 32.0D, yaw * 360 / 256.0F, pitch * 360 / 256.0F);
            this.mc.theWorld.addEntityToWorld(id, entity);
        }
    }

    /**
     * A move (1/32 block) and, for the turning kinds, a look (1/256 turn), eased into over three
     * ticks.
     */
    public void handle(EntityIdPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity != null) {
            entity.serverPosX += packet.deltaX;
            entity.serverPosY += packet.deltaY;
            entity.serverPosZ += packet.deltaZ;
            float yaw = packet.rotating ? packet.yaw * 360 / 256.0F : entity.rotationYaw;
            float pitch = packet.rotating ? packet.pitch * 360 / 256.0F : entity.rotationPitch;
            entity.setPositionAndRotation(entity.serverPosX / 32.0D, entity.serverPosY / 32.0D, entity.serverPosZ / 32.0D, yaw, pitch, 3);
        }
    }

    public void handle(PacketEntityTeleport packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity != null) {
            entity.serverPosX = packet.x;
            entity.serverPosY = packet.y;
            entity.serverPosZ = packet.z;
            entity.setPositionAndRotation(packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F, 3);
        }
    }

    /**
     * An entity, the client's player among them, gets on the vehicle with the holder's id, or off
     * (-1).
     */
    public void handle(AttachEntityPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity != null) {
            entity.mountEntity(this.mc.theWorld.getEntityByID(packet.holderEntityId));
        }
    }

    /**
     * A player collected an item: the item flies to it, and goes.
     */
    public void handle(CollectPacket packet) {
        Entity item = this.mc != null ? this.mc.theWorld.getEntityByID(packet.itemId) : null;
        Entity collector = item != null ? this.mc.theWorld.getEntityByID(packet.collectorId) : null;

        if (collector instanceof EntityPlayer) {
            ((EntityPlayer) collector).spawnBeam(item, 1);
            this.mc.theWorld.removeEntityFromWorld(packet.itemId);
        }
    }

    /**
     * A statistic the server counted for the player, which the client keeps.
     */
    public void handle(StatisticPacket packet) {
        if (this.mc != null) {
            this.mc.thePlayer.addHeldItem((ItemProperty) ItemProperty.byName.get(packet.name), packet.amount);
        }
    }

    public void handle(DestroyEntitiesPacket packet) {
        for (int i = 0; this.mc != null && i < packet.entityIds.length; ++i) {
            this.mc.theWorld.removeEntityFromWorld(packet.entityIds[i]);
        }
    }

    public void handle(EntityVelocityPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity != null) {
            entity.setVelocityVector(packet.velocityX / 8000.0D, packet.velocityY / 8000.0D, packet.velocityZ / 8000.0D);
        }
    }

    /**
     * What the entity holds or wears in one slot.
     */
    public void handle(EntityEquipmentPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).setCurrentItemOrArmor(packet.slot, packet.stack);
        }
    }

    /**
     * An effect the entity got, with its level and time left; one it had of the kind is renewed.
     */
    public void handle(EntityEffectPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).addPotionEffect(new PotionEffect(packet.effectId & 0xFF, packet.duration, packet.amplifier & 0xFF));
        }
    }

    /**
     * An effect of the entity ended.
     */
    public void handle(EntityEffectPacket2 packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).removePotionEffect(packet.effectId & 0xFF);
        }
    }

    /**
     * The turn of a mob's head, in 1/256 turns.
     */
    public void handle(EntityStatusPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.entityId) : null;

        if (entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).rotationYawHead = packet.status * 360 / 256.0F;
        }
    }

    /**
     * Changed values of an entity's data watcher.
     */
    public void handle(WindowContentsPacket packet) {
        Entity entity = this.mc != null ? this.mc.theWorld.getEntityByID(packet.windowId) : null;

        for (int i = 0; entity != null && i < packet.getItems().size(); ++i) {
            ValueHolder item = (ValueHolder) packet.getItems().get(i);
            entity.getDataWatcher().updateObject(item.getSlot(), item.getValue());
        }
    }
}
