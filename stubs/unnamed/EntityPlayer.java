// Stand-in for the host game's class EntityPlayer: only the members this project calls.
package unnamed;

public abstract class EntityPlayer extends EntityLivingBase {
    public String username;
    public InventoryPlayer inventory = new InventoryPlayer(this);
    public PlayerAbilities capabilities = new PlayerAbilities();
    public Container inventoryContainer;
    public Container openContainer;
    public MovementInput movementInput;
    public FishingBobber fishEntity;
    public float experience;
    public int experienceLevel;
    public int experienceTotal;
    protected FoodStats foodStats = new FoodStats();
    public String skinUrl;
    public String cloakUrl;
    public String cloakTexture;
    protected int flyToggleTimer;
    public float cameraYaw;
    public float prevCameraYaw;
    public float cameraPitch;
    protected float speedInAir = 0.02F;
    protected boolean sleeping;
    protected boolean noSneakCheck;
    protected float walkSpeed = 1.0F;
    protected float maxSpeed = 1.0F;
    private ItemStack itemInUse;
    private int itemInUseCount;

    public EntityPlayer(World world) {
        super(world);
        this.yOffset = 1.62F;
        setSize(0.6F, 1.8F);
        // posY is at the eyes.
        this.eyeHeight = 0.12F;
        this.moveSpeed = 1.0F;
        this.inventoryContainer = new PlayerContainer(this.inventory, !world.isRemote, this);
        this.openContainer = this.inventoryContainer;
    }

    public String getEntityName() {
        return username;
    }

    public String getUsername() {
        return username;
    }

    public ItemStack getCurrentEquippedItem() {
        return inventory.getCurrentItem();
    }

    public ItemStack getHeldItem() {
        return inventory.getCurrentItem();
    }

    public EyeOfEnder getHeldItemEye() {
        ItemStack held = getCurrentEquippedItem();
        return held instanceof EyeOfEnder ? (EyeOfEnder)held : null;
    }

    public void setHeldItem(ItemStack stack) {
        inventory.mainInventory[inventory.currentItem] = stack;
    }

    public void destroyCurrentEquippedItem() {
        inventory.mainInventory[inventory.currentItem] = null;
    }

    /** Whether the block's material needs no tool, or the held tool can harvest it. */
    public boolean canHarvestBlock(Block block) {
        ItemStack held = getCurrentEquippedItem();
        return block.blockMaterial.isVisible() || held != null && held.getItem().canHarvestBlock(block);
    }

    public boolean canCurrentToolHarvestBlock(int x, int y, int z) {
        int id = worldObj.getBlockId(x, y, z);
        return id > 0 && canHarvestBlock(Block.blocksById[id]);
    }

    public float getCurrentPlayerStrVsBlock(Block block) {
        ItemStack held = getCurrentEquippedItem();
        return held != null ? held.getStrVsBlock(block) : 1.0F;
    }

    public boolean canPlayerEdit(int x, int y, int z, int side, ItemStack stack) {
        return capabilities.mayBuild;
    }

    public boolean canPlayerEdit(int x, int y, int z) {
        return capabilities.mayBuild;
    }

    public FoodStats getFoodStats() {
        return foodStats;
    }

    public void addExhaustion(float exhaustion) {
        if (!capabilities.invulnerable) {
            foodStats.addExhaustion(exhaustion);
        }
    }

    /** Nothing hurts a player whose game mode makes it invulnerable (creative). */
    public boolean isEntityInvulnerable() {
        return capabilities.invulnerable;
    }

    public boolean canEat(boolean alwaysEdible) {
        return (alwaysEdible || foodStats.needFood()) && !capabilities.invulnerable;
    }

    public int getMaxHealth() {
        return 20;
    }

    /** A flying player does not fall: it keeps its climb or drop, slowed. */
    public void moveEntityWithHeading(float strafe, float forward) {
        double climb = motionY;
        super.moveEntityWithHeading(strafe, forward);
        if (capabilities.flying) {
            motionY = climb * 0.6D;
        }
    }

    public boolean shouldHeal() {
        return getHealth() > 0 && getHealth() < getMaxHealth();
    }

    public void triggerEating() {}

    /** The player moves by its input, not by thinking. */
    protected void updateEntityActionState() {}

    public void addExperienceLevel(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
        }
    }

    public void addStat(ItemProperty stat, int amount) {}

    public ItemStack getItemInUse() {
        return itemInUse;
    }

    public int getItemInUseCount() {
        return itemInUseCount;
    }

    public boolean isUsingItem() {
        return itemInUse != null;
    }

    public void setItemInUse(ItemStack stack, int count) {
        itemInUse = stack;
        itemInUseCount = count;
    }

    public void stopUsingItem() {
        itemInUse = null;
        itemInUseCount = 0;
    }

    public boolean isHoldingItem() {
        return isUsingItem();
    }

    /** The held weapon's damage, with its enchantments' bonus against a living target. */
    public void attackTargetEntityWithCurrentItem(Entity entity) {
        int bonus = entity instanceof EntityLivingBase ? EnchantmentHelper.getProtectionFromAttacker(this, (EntityLivingBase)entity) : 0;
        entity.attackEntityFrom(DamageSource.causePlayerDamage(this), (getHeldItem() != null ? getHeldItem().getItem().getDamageVsEntity(entity) : 1) + bonus);
    }

    public boolean interactWith(Entity entity) {
        return entity.interact(this);
    }

    public DroppedItemEntity dropPlayerItem(ItemStack stack) {
        return stack == null ? null : entityDropItem(stack, 0.0F);
    }

    /** Drops the held stack, or one item of it. */
    public DroppedItemEntity dropOneItem(boolean dropAll) {
        ItemStack held = inventory.mainInventory[inventory.currentItem];
        if (held == null) {
            return null;
        }
        if (dropAll || held.stackSize <= 1) {
            inventory.mainInventory[inventory.currentItem] = null;
            return dropPlayerItem(held);
        }
        held.stackSize--;
        return dropPlayerItem(new ItemStack(held.itemId, 1, held.getItemDamage()));
    }

    protected void onItemPickup(DroppedItemEntity item) {}

    protected boolean pushOutOfBlocks(double x, double y, double z) {
        return false;
    }

    public boolean isPlayerSleeping() {
        return sleeping;
    }

    public void wakeUp() {
        sleeping = false;
    }

    public void disconnect() {
        openContainer = inventoryContainer;
    }

    public void sendPlayerAbilities() {}

    public void sendInput() {}

    public boolean isClientPlayer() {
        return false;
    }

    public void updateCloak() {}

    public void sendChatMessage(String message) {}

    public void printChatMessage(String message) {}

    public boolean canUseCommand(int level, String command) {
        return false;
    }

    public void openTileEntity(TileEntity tileEntity) {}

    public void openBook(ItemStack stack) {}

    public void openInventoryScreen(IInventory inventory) {}

    public void openFurnace(int x, int y, int z) {}

    public void openEnchantTable(int x, int y, int z) {}

    public void openDispenser(int x, int y, int z) {}

    public void openBlockGui(int x, int y, int z) {}

    public void openHorse(HorseInventory horseInventory) {}

    public void openBrewingStand(BrewingStand brewingStand) {}

    public void openBeacon(Beacon beacon) {}

    public void openNoteBlock(NoteBlock noteBlock) {}

    public void openMerchant(IMerchant merchant) {}

    public void onCriticalHit(Entity target) {}

    public void onEnchantmentCritical(Entity target) {}

    public void spawnBeam(Entity target, int count) {}
}
