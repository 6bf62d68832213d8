// Stand-in for the host game's class EntityPlayerMP: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * A player on the server. Its position is where its client last said it was, with the feet at
 * posY; its tick sends the client what changed for it: its slots, the chunks it now watches, the
 * entities gone from its view, its health and food.
 */
public class EntityPlayerMP extends EntityPlayer implements CommandSource, ContainerListener {
    public NetClientHandler connection;
    public final List chunksToSend = new LinkedList();
    public final List destroyedEntityIds = new LinkedList();
    public final PlayerInteractionController interactionController;
    /** Where the chunks it watches were last chosen. */
    public double managedPosX;
    public double managedPosZ;
    private int lastHealth = Integer.MIN_VALUE;
    private int lastFoodLevel = Integer.MIN_VALUE;
    private float lastSaturation = -1.0F;
    private int lastExperienceLevel = -1;
    private int lastExperienceTotal;
    private int windowCounter;

    public EntityPlayerMP(World world) {
        super(world);
        this.yOffset = 0.0F;
        this.interactionController = new PlayerInteractionController(world);
        this.interactionController.player = this;
        this.inventoryContainer.addListener(this);
    }

    public MinecraftServer getServer() {
        return MinecraftServer.getServer();
    }

    /**
     * Digging goes on, the carried items are told of the tick, then the open window's changed
     * slots, the entities that left the view, up to five chunks that are ready (and the tile
     * entities and entities in them), what the carried usable items (maps) have to send, and
     * health, food and the experience level when they changed.
     */
    public void onUpdate() {
        interactionController.tickBlockBreaking();
        inventory.decrementAnimations();
        openContainer.detectAndSendChanges();

        // A packet holds at most 127 ids.
        while (!destroyedEntityIds.isEmpty()) {
            int[] ids = new int[Math.min(destroyedEntityIds.size(), 127)];
            for (int i = 0; i < ids.length; ++i) {
                ids[i] = ((Integer) destroyedEntityIds.remove(0)).intValue();
            }
            connection.sendPacket(new DestroyEntitiesPacket(ids));
        }

        List chunks = new ArrayList();
        for (Iterator it = chunksToSend.iterator(); it.hasNext() && chunks.size() < 5;) {
            ChunkPos pos = (ChunkPos) it.next();
            if (worldObj.chunkProvider.chunkExists(pos.x, pos.z)) {
                chunks.add(worldObj.getChunkFromChunkCoords(pos.x, pos.z));
                it.remove();
            }
        }
        if (!chunks.isEmpty()) {
            connection.sendPacket(new ChunkBulkPacket(chunks));
            for (int i = 0; i < chunks.size(); ++i) {
                Chunk chunk = (Chunk) chunks.get(i);
                List tileEntities = worldObj.getTileEntitiesInBox(chunk.chunkX * 16, 0, chunk.chunkZ * 16, chunk.chunkX * 16 + 16, 256, chunk.chunkZ * 16 + 16);
                for (int j = 0; j < tileEntities.size(); ++j) {
                    Packet description = ((TileEntity) tileEntities.get(j)).getDescriptionPacket();
                    if (description != null) {
                        connection.sendPacket(description);
                    }
                }
                ((ServerWorld) worldObj).getEntityTracker().updateEntitiesForPlayerInChunk(this, chunk);
            }
        }

        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack != null && stack.getItem().isUsable()) {
                Packet packet = ((ItemUsable) stack.getItem()).getContainerItem(stack, worldObj, this);
                if (packet != null) {
                    connection.sendPacket(packet);
                }
            }
        }

        if (getHealth() != lastHealth || foodStats.getFoodLevel() != lastFoodLevel || foodStats.getSaturationLevel() != lastSaturation) {
            lastHealth = getHealth();
            lastFoodLevel = foodStats.getFoodLevel();
            lastSaturation = foodStats.getSaturationLevel();
            connection.sendPacket(new WindowPropertyPacket(lastHealth, lastFoodLevel, lastSaturation));
        }

        if (experienceLevel != lastExperienceLevel || experienceTotal != lastExperienceTotal) {
            lastExperienceLevel = experienceLevel;
            lastExperienceTotal = experienceTotal;
            connection.sendPacket(new ExperiencePacket(experience, experienceLevel, experienceTotal));
        }
    }

    /**
     * The living update, run once for each move its client reports; a sneaking rider gets off.
     */
    public void onUpdateEntity() {
        super.onUpdate();
        if (isSneaking() && ridingEntity != null) {
            mountEntity(null);
        }
    }

    /**
     * Gets on or off as Entity does, and tells its client.
     */
    public void mountEntity(Entity entity) {
        super.mountEntity(entity);
        if (connection != null) {
            connection.sendPacket(new AttachEntityPacket(this, ridingEntity));
        }
    }

    /**
     * After each move its client reports: the blocks it stands in touch it, and once it has stood
     * in a portal for its portal time it goes to the Nether, or back from it.
     */
    public void onMoved() {
        doBlockCollisions();
        if (!inPortal) {
            timeInPortal = 0;
        } else if (timeInPortal++ >= getMaxInPortalTime()) {
            timeInPortal = 0;
            portalCooldown = getPortalCooldown();
            markKilled(worldObj.provider.dimensionId == -1 ? 0 : -1);
        }
        inPortal = false;
    }

    public int getMaxInPortalTime() {
        return 80;
    }

    /**
     * Goes to the world of the dimension: see ServerPlayerList.transferPlayerToDimension.
     */
    public void markKilled(int dimension) {
        getServer().getPlayerList().transferPlayerToDimension(this, dimension);
    }

    /**
     * Its client moves it, so it neither walks nor falls by itself; a push it got has gone to its
     * client by then.
     */
    public void moveEntityWithHeading(float strafe, float forward) {
        motionX = motionY = motionZ = 0.0D;
    }

    /**
     * What the server counts goes to the player's client, which keeps its statistics.
     */
    public void addStat(ItemProperty stat, int amount) {
        if (stat != null) {
            connection.sendPacket(new StatisticPacket(stat.name, amount));
        }
    }

    /**
     * Its client learns of each effect it gets, and of each that ends.
     */
    public void addPotionEffect(PotionEffect effect) {
        super.addPotionEffect(effect);
        if (connection != null) {
            connection.sendPacket(new EntityEffectPacket(entityId, effect));
        }
    }

    protected void onFinishedPotionEffect(PotionEffect effect) {
        if (connection != null) {
            connection.sendPacket(new EntityEffectPacket2(this, effect.getPotionID()));
        }
    }

    /**
     * The players who see the item or orb, this one among them, see it collected.
     */
    protected void onItemPickup(Entity item, int count) {
        ((ServerWorld) worldObj).getEntityTracker().sendToTrackingPlayers(item, new CollectPacket(item.entityId, entityId));
    }

    /**
     * Opens the container on the server under the next window id and tells the client: the id,
     * the number of slots, the title and the kind (0 a chest, 1 a crafting table, 2 a furnace, 3 a
     * dispenser, 4 an enchanting table, 5 a brewing stand, 6 a villager's trades, 7 a beacon, 8 an
     * anvil); then it sends the slots.
     */
    private void openWindow(Container container, int kind, IInventory inventory) {
        windowCounter = windowCounter % 100 + 1;
        connection.sendPacket(new PacketTextInfo(windowCounter, inventory.getSizeInventory(), inventory.getInventoryName(), kind));
        openContainer = container;
        openContainer.windowId = windowCounter;
        openContainer.addListener(this);
    }

    public void openInventoryScreen(IInventory inventory) {
        openWindow(new ChestContainer(this.inventory, inventory), 0, inventory);
    }

    public void sendPlayerAbilities() {
        if (connection != null) {
            connection.sendPacket(new InputPacket(capabilities));
        }
    }

    /**
     * Every slot of the container, and the stack held on the cursor.
     */
    public void sendContainerToPlayer(Container container) {
        sendAllContents(container, container.getItemStacks());
        if (connection != null) {
            connection.sendPacket(new SetSlotPacket(-1, -1, inventory.getItemStack()));
        }
    }

    public void sendAllContents(Container container, List stacks) {
        for (int i = 0; i < stacks.size(); ++i) {
            sendSlotContents(container, i, (ItemStack) stacks.get(i));
        }
    }

    public void sendSlotContents(Container container, int slot, ItemStack stack) {
        if (connection != null) {
            connection.sendPacket(new SetSlotPacket(container.windowId, slot, stack));
        }
    }

    public void sendProgressBarUpdate(Container container, int bar, int value) {
        if (connection != null) {
            connection.sendPacket(new ProgressBarPacket(container.windowId, bar, value));
        }
    }

    public void openFurnace(int x, int y, int z) {
        IInventory furnace = (IInventory) worldObj.getTileEntity(x, y, z);
        openWindow(new ChestContainer(inventory, furnace), 2, furnace);
    }

    public void openDispenser(int x, int y, int z) {
        IInventory dispenser = (IInventory) worldObj.getTileEntity(x, y, z);
        openWindow(new ChestContainer(inventory, dispenser), 3, dispenser);
    }

    public void openBrewingStand(BrewingStand brewingStand) {
        openWindow(new ChestContainer(inventory, brewingStand), 5, brewingStand);
    }

    public void openMerchant(IMerchant merchant) {
        MerchantContainer container = new MerchantContainer(inventory, merchant, worldObj);
        openWindow(container, 6, container.getMerchantInventory());
        connection.sendPacket(new TradeListPacket(windowCounter, merchant.getRecipes(this)));
    }

    public void openBlockGui(int x, int y, int z) {
        CraftingTableContainer container = new CraftingTableContainer(inventory, worldObj, x, y, z);
        openWindow(container, 1, container.craftMatrix);
    }

    public void openEnchantTable(int x, int y, int z) {
        EnchantmentContainer container = new EnchantmentContainer(inventory, worldObj, x, y, z);
        openWindow(container, 4, container.tableInventory);
    }

    public void openBeacon(Beacon beacon) {
        openWindow(new BeaconContainer(inventory, beacon), 7, beacon);
    }

    public void openAnvil(int x, int y, int z) {
        AnvilContainer container = new AnvilContainer(inventory, worldObj, x, y, z, this);
        openWindow(container, 8, container.inputInventory);
    }

    public String getCommandSenderName() {
        return username;
    }

    public void sendMessage(String message) {
        if (connection != null) {
            connection.sendPacket(new ChatPacket(message));
        }
    }

    /**
     * Level 0 commands are open to every player, the others to the owner of a single player game.
     */
    public boolean canUseCommand(int level, String command) {
        return level <= 0 || username.equals(getServer().getServerOwner());
    }

    public String translate(String key, Object... args) {
        return Translations.translate(key, args);
    }

    public BlockPos2 getSearchBounds() {
        return getPosition();
    }
}
