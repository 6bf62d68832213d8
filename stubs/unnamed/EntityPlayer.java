// Stand-in for the host game's class EntityPlayer: only the members this project calls.
package unnamed;

import java.util.Arrays;
import java.util.List;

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

    /**
     * The item in use counts down as long as it is in the inventory; when its time is over the
     * server's player eats or drinks it, and the slot that held it takes what is left. On the
     * server the player gets hungry as it walks, and its food feeds or starves it.
     */
    public void onUpdate() {
        if (itemInUse != null) {
            int slot = Arrays.asList(inventory.mainInventory).indexOf(itemInUse);
            if (slot >= 0 && --itemInUseCount <= 0 && !worldObj.isRemote) {
                ItemStack left = itemInUse.getItem().onFoodEaten(itemInUse, worldObj, this);
                inventory.mainInventory[slot] = left.stackSize > 0 ? left : null;
            }
            if (slot < 0 || itemInUseCount <= 0) {
                stopUsingItem();
            }
        }
        if (!worldObj.isRemote) {
            double dx = posX - prevPosX;
            double dz = posZ - prevPosZ;
            addExhaustion((float)Math.sqrt(dx * dx + dz * dz) * (isSprinting() ? 0.1F : 0.01F));
            foodStats.onUpdate(this);
        }
        super.onUpdate();
    }

    /** A living player touches the entities next to it: it picks up the items among them. */
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (getHealth() > 0) {
            List near = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(1.0D, 0.5D, 1.0D));
            for (int i = 0; i < near.size(); ++i) {
                ((Entity)near.get(i)).onCollideWithPlayer(this);
            }
        }
    }

    /** On the server a player that dies drops all it carries. */
    public void onDeath() {
        super.onDeath();
        if (!worldObj.isRemote) {
            for (int i = 0; i < inventory.getSizeInventory(); ++i) {
                dropPlayerItem(inventory.getStackInSlot(i));
                inventory.setInventorySlotContents(i, null);
            }
        }
    }

    /** Alive again with full health and food, no fire and off what it rode, as a player that respawns. */
    public void respawn() {
        mountEntity(null);
        isDead = false;
        dead = false;
        deathTime = 0;
        health = getMaxHealth();
        foodStats = new FoodStats();
        fallDistance = 0.0F;
        fire = 0;
        hurtResistantTime = 0;
        motionX = motionY = motionZ = 0.0D;
    }

    /** The player's file keeps its inventory (armor in slots 100 to 103), health and food. */
    protected void writeEntityToNBT(NbtCompound nbt) {
        ListTag items = new ListTag();
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            if (inventory.getStackInSlot(i) != null) {
                NbtCompound slot = new NbtCompound();
                slot.putByte("Slot", (byte)(i < 36 ? i : i + 64));
                items.add(inventory.getStackInSlot(i).writeToNBT(slot));
            }
        }
        nbt.putTag("Inventory", items);
        super.writeEntityToNBT(nbt);
        foodStats.writeFoodData(nbt);
    }

    protected void readEntityFromNBT(NbtCompound nbt) {
        ListTag items = nbt.getList("Inventory");
        for (int i = 0; i < items.size(); ++i) {
            NbtCompound slot = (NbtCompound)items.get(i);
            int index = slot.getByte("Slot") & 255;
            inventory.setInventorySlotContents(index < 36 ? index : index - 64, ItemStack.loadItemStackFromNBT(slot));
        }
        super.readEntityFromNBT(nbt);
        foodStats.readFoodData(nbt);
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

    /** Slot 0 is the held item; slot n is armor slot n - 1. */
    public ItemStack getCurrentItemOrArmor(int slot) {
        return slot == 0 ? inventory.getCurrentItem() : inventory.armorInventory[slot - 1];
    }

    public ItemStack[] getLastActiveItems() {
        return inventory.armorInventory;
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

    /** The held tool's speed on the block; where it is of use, its efficiency level adds to it. */
    public float getCurrentPlayerStrVsBlock(Block block) {
        ItemStack held = getCurrentEquippedItem();
        float speed = held != null ? held.getStrVsBlock(block) : 1.0F;
        return speed > 1.0F ? speed + EnchantmentHelper.getFireAspectModifier(this) : speed;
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

    /**
     * Nothing but out-of-world damage, as /kill deals, hurts a player whose game mode makes it
     * invulnerable (creative).
     */
    public boolean attackEntityFrom(DamageSource source, int amount) {
        return (!capabilities.invulnerable || source == DamageSource.OUT_OF_WORLD) && super.attackEntityFrom(source, amount);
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

    /** Experience points fill the bar, a plain ten points to each level. */
    public void addExperience(int points) {
        experienceTotal += points;
        experience += points / 10.0F;
        while (experience >= 1.0F) {
            experience -= 1.0F;
            ++experienceLevel;
        }
    }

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

    /**
     * The held weapon's damage, with its enchantments' bonus against a living target; a hit throws
     * the target back by the weapon's knockback level along the player's yaw, sets it burning by
     * its fire aspect level, and the held item takes the hit (a used-up one goes).
     */
    public void attackTargetEntityWithCurrentItem(Entity entity) {
        int bonus = entity instanceof EntityLivingBase ? EnchantmentHelper.getProtectionFromAttacker(this, (EntityLivingBase)entity) : 0;
        if (entity.attackEntityFrom(DamageSource.causePlayerDamage(this), (getHeldItem() != null ? getHeldItem().getItem().getDamageVsEntity(entity) : 1) + bonus)) {
            int knockback = EnchantmentHelper.getRespiration(this, null);
            if (knockback > 0) {
                entity.addVelocity(-MathHelper.sin(rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F, 0.1D, MathHelper.cos(rotationYaw * 3.1415927F / 180.0F) * knockback * 0.5F);
            }
            int fire = EnchantmentHelper.getDepthStriderModifier(this);
            if (fire > 0) {
                entity.setFire(fire * 4);
            }
            ItemStack held = getHeldItem();
            if (held != null && entity instanceof EntityLivingBase) {
                held.getItem().hitEntity(held, (EntityLivingBase)entity, this);
                if (held.stackSize <= 0) {
                    destroyCurrentEquippedItem();
                }
            }
        }
    }

    /** The mob's own answer to the right click first, else the held item's use on it. */
    public boolean interactWith(Entity entity) {
        if (entity.interact(this)) {
            return true;
        }
        ItemStack held = getHeldItem();
        if (held != null && entity instanceof EntityLivingBase && held.getItem().interactWithEntity(held, (EntityLivingBase)entity)) {
            if (held.stackSize <= 0) {
                destroyCurrentEquippedItem();
            }
            return true;
        }
        return false;
    }

    /** Throws the stack forward from the chest; it can be picked up after two seconds. */
    public DroppedItemEntity dropPlayerItem(ItemStack stack) {
        if (stack == null) {
            return null;
        }
        DroppedItemEntity item = new DroppedItemEntity(worldObj, posX, posY - yOffset + 1.32D, posZ, stack);
        double yaw = Math.toRadians(rotationYaw);
        double pitch = Math.toRadians(rotationPitch);
        item.setVelocityVector(-Math.sin(yaw) * Math.cos(pitch) * 0.3D, -Math.sin(pitch) * 0.3D + 0.1D, Math.cos(yaw) * Math.cos(pitch) * 0.3D);
        item.pickupDelay = 40;
        worldObj.spawnEntityInWorld(item);
        return item;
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

    public void openAnvil(int x, int y, int z) {}

    public void openNoteBlock(NoteBlock noteBlock) {}

    public void openMerchant(IMerchant merchant) {}

    public void onCriticalHit(Entity target) {}

    public void onEnchantmentCritical(Entity target) {}

    public void spawnBeam(Entity target, int count) {}
}
