// Stand-in for the host game's class EntityLivingBase: only the members this project calls.
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class EntityLivingBase extends Entity {
    protected int health;
    public int hurtTime;
    public int maxHurtTime;
    public int hurtResistantTime;
    public int maxHurtResistantTime = 20;
    protected int lastDamage;
    /** What protection left of the last hurts, in 25ths of a point. */
    private int protectedRemainder;
    protected boolean dead;
    /** Ticks since the health ran out. */
    public int deathTime;
    protected int air = 300;
    public String texture;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevRotationYawHead;
    public float limbSwing;
    public float limbSwingAmount;
    public float prevLimbSwingAmount;
    public float swingAmount;
    public float prevSwingAmount;
    public float swingProgress;
    public boolean isSwingInProgress;
    public float moveStrafing;
    public float moveForward;
    /** The speed the mob walks at. */
    public float moveSpeed = 0.7F;
    protected float randomYawVelocity;
    protected float landMovementFactor = 0.1F;
    protected float jumpMovementFactor = 0.02F;
    protected boolean isJumping;
    protected int jumpTicks;
    protected int idleTicks;
    protected int newPosRotationIncrements;
    protected double newPosX;
    protected double newPosY;
    protected double newPosZ;
    protected double newRotationYaw;
    protected double newRotationPitch;
    protected int damageTier;
    protected int attackTicks;
    protected boolean canPickUpLoot;
    protected boolean persistenceRequired;
    protected final ItemStack[] equipment = new ItemStack[5];
    /** What the players tracking it were last told it holds and wears. */
    private final ItemStack[] sentEquipment = new ItemStack[5];
    protected float[] equipmentDropChances = new float[5];
    protected final HashMap activePotionsMap = new HashMap();
    private BlockPos2 homePosition = new BlockPos2(0, 0, 0);
    private float homeRadius = -1.0F;
    private EntityLivingBase attackTarget;
    protected EntityLivingBase revengeTarget;
    /** Whoever hurt this mob last. */
    private EntityLivingBase attacker;
    protected EntityLivingBase lastRevengeTarget;
    protected final GoalSelector goalSelector;
    protected final GoalSelector targetSelector;
    private final LookHelper lookHelper;
    private final MovementHelper moveHelper;
    private final JumpHelper jumpHelper;
    private final PathNavigator navigator;
    private final VisibilityCache senses;
    private final BodyRotationHelper bodyHelper;

    public EntityLivingBase(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.health = getMaxHealth();
        this.eyeHeight = height * 0.85F;
        Profiler profiler = world != null ? world.theProfiler : null;
        this.goalSelector = new GoalSelector(profiler);
        this.targetSelector = new GoalSelector(profiler);
        this.lookHelper = new LookHelper(this);
        this.moveHelper = new MovementHelper(this);
        this.jumpHelper = new JumpHelper(this);
        this.navigator = new PathNavigator(this, world, 16.0F);
        this.senses = new VisibilityCache(this);
        this.bodyHelper = new BodyRotationHelper(this);
    }

    /** The save keeps the health. */
    protected void writeEntityToNBT(NbtCompound nbt) {
        nbt.putShort("Health", (short)health);
    }

    protected void readEntityFromNBT(NbtCompound nbt) {
        if (nbt.hasKey("Health")) {
            health = nbt.getShort("Health");
        }
    }

    public int getMaxHealth() {
        return 20;
    }

    protected void setSize(float width, float height) {
        super.setSize(width, height);
        this.eyeHeight = height * 0.85F;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void heal(int amount) {
        if (health > 0) {
            health = Math.min(health + amount, getMaxHealth());
        }
    }

    /**
     * The armour's protection against the source takes its amount out of 25 off the damage; what
     * falls short of a whole point is kept for the next hurt.
     */
    protected void applyDamage(DamageSource source, int amount) {
        int taken = amount * (25 - EnchantmentHelper.getProtectionAmount(getLastActiveItems(), source)) + protectedRemainder;
        protectedRemainder = taken % 25;
        health -= taken / 25;
    }

    /** A hit in the first half second after the last one hurts only by what it has over that one. */
    public boolean attackEntityFrom(DamageSource source, int amount) {
        if (isEntityInvulnerable() || health <= 0 || hurtResistantTime > maxHurtResistantTime / 2 && amount <= lastDamage) {
            return false;
        }
        if (hurtResistantTime > maxHurtResistantTime / 2) {
            applyDamage(source, amount - lastDamage);
        } else {
            hurtResistantTime = maxHurtResistantTime;
            hurtTime = maxHurtTime = 10;
            applyDamage(source, amount);
        }
        lastDamage = amount;
        attacker = source.getEntity() instanceof EntityLivingBase ? (EntityLivingBase)source.getEntity() : null;
        if (health <= 0) {
            onDeath();
        }
        return true;
    }

    /**
     * The server side drops the loot, more by its killer's looting level, what it holds and wears by
     * its drop chances, and the experience of a mob a player killed.
     */
    public void onDeath() {
        dead = true;
        if (!worldObj.isRemote) {
            dropLoot(attacker instanceof EntityPlayer, attacker != null ? EnchantmentHelper.getLootingModifier(attacker) : 0);
            for (int slot = 0; slot < 5; ++slot) {
                if (equipment[slot] != null && rand.nextFloat() < equipmentDropChances[slot]) {
                    entityDropItem(equipment[slot], 0.0F);
                }
            }
            int xp = attacker instanceof EntityPlayer ? rollExpDrop((EntityPlayer)attacker) : 0;
            if (xp > 0) {
                worldObj.spawnEntityInWorld(new ExperienceOrb(worldObj, posX, posY, posZ, xp));
            }
        }
    }

    /** A dead mob lies for 20 ticks, then is marked for removal. */
    protected void onDeathUpdate() {
        if (++deathTime >= 20) {
            setDead();
        }
    }

    public boolean isEntityAlive() {
        return !isDead && health > 0;
    }

    /**
     * The tick: the entity's own tick, the effects' countdown, then the living update. The server
     * tells the players tracking it of each slot of what it holds and wears that changed.
     */
    public void onUpdate() {
        super.onUpdate();
        prevRenderYawOffset = renderYawOffset;
        prevRotationYawHead = rotationYawHead;
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (hurtResistantTime > 0) {
            hurtResistantTime--;
        }
        if (attackTicks > 0) {
            attackTicks--;
        }
        if (health <= 0) {
            onDeathUpdate();
        }
        updatePotionEffects();
        onLivingUpdate();
        if (isAIEnabled()) {
            bodyHelper.updateRotation();
        }
        for (int slot = 0; worldObj instanceof ServerWorld && slot < 5; ++slot) {
            ItemStack stack = getCurrentItemOrArmor(slot);
            if (!ItemStack.areItemStacksEqual(stack, sentEquipment[slot])) {
                sentEquipment[slot] = ItemStack.copyStack(stack);
                ((ServerWorld) worldObj).getEntityTracker().sendToTrackingPlayers(this, new EntityEquipmentPacket(entityId, slot, stack));
            }
        }
    }

    /**
     * Follows the interpolation target, runs the mob's thinking and moves along its heading. The
     * undead catch fire in the open by day.
     */
    public void onLivingUpdate() {
        if (getCreatureAttribute() == MobType.UNDEAD && !worldObj.isRemote && worldObj.isDaytime() && !isWet() && worldObj.canBlockSeeSky(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY + getEyeHeight()), MathHelper.floorDouble(posZ))) {
            setFire(8);
        }
        if (newPosRotationIncrements > 0) {
            double x = posX + (newPosX - posX) / newPosRotationIncrements;
            double y = posY + (newPosY - posY) / newPosRotationIncrements;
            double z = posZ + (newPosZ - posZ) / newPosRotationIncrements;
            rotationYaw = (float)(rotationYaw + (newRotationYaw - rotationYaw) / newPosRotationIncrements);
            rotationPitch = (float)(rotationPitch + (newRotationPitch - rotationPitch) / newPosRotationIncrements);
            newPosRotationIncrements--;
            setPosition(x, y, z);
        }
        if (isMovementBlocked()) {
            isJumping = false;
            moveStrafing = 0.0F;
            moveForward = 0.0F;
        } else if (isClientWorld()) {
            if (isAIEnabled()) {
                updateAITasks();
            } else {
                updateEntityActionState();
            }
        }
        if (isJumping && onGround && jumpTicks == 0) {
            jump();
            jumpTicks = 10;
        }
        if (jumpTicks > 0) {
            jumpTicks--;
        }
        moveEntityWithHeading(moveStrafing, moveForward);
        if (!worldObj.isRemote) {
            collideWithNearbyEntities();
            pickUpLoot();
            tickDespawn();
        }
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps) {
        newPosX = x;
        newPosY = y;
        newPosZ = z;
        newRotationYaw = yaw;
        newRotationPitch = pitch;
        newPosRotationIncrements = steps;
    }

    /**
     * Pushes the motion along the heading and moves by it as LivingMovement does, with gravity:
     * slowed in water and lava, and on the ground by the slipperiness of the block below.
     */
    public void moveEntityWithHeading(float strafe, float forward) {
        boolean inWater = isInWater();
        if (inWater || isInLava()) {
            double drag = inWater ? 0.8D : 0.5D;
            moveRelative(strafe, forward, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= drag;
            motionY = motionY * drag - 0.02D;
            motionZ *= drag;
        } else {
            float friction = 0.91F;
            if (onGround) {
                int below = worldObj.getBlockId(MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY) - 1, MathHelper.floorDouble(posZ));
                friction = (below > 0 ? Block.blocksById[below].slipperiness : 0.6F) * 0.91F;
            }
            moveRelative(strafe, forward, onGround ? landMovementFactor * 0.16277136F / (friction * friction * friction) : jumpMovementFactor);
            moveEntity(motionX, motionY, motionZ);
            motionY = (motionY - 0.08D) * 0.98D;
            motionX *= friction;
            motionZ *= friction;
        }
        prevLimbSwingAmount = limbSwingAmount;
        double dx = posX - prevPosX;
        double dz = posZ - prevPosZ;
        float swing = Math.min(1.0F, (float)Math.sqrt(dx * dx + dz * dz) * 4.0F);
        limbSwingAmount += (swing - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }

    /** Adds a push of the given size along the heading given by rotationYaw. */
    public void moveRelative(float strafe, float forward, float amount) {
        float length = strafe * strafe + forward * forward;
        if (length >= 1.0E-4F) {
            length = (float)Math.sqrt(length);
            if (length < 1.0F) {
                length = 1.0F;
            }
            length = amount / length;
            strafe *= length;
            forward *= length;
            double sin = Math.sin(rotationYaw * Math.PI / 180.0D);
            double cos = Math.cos(rotationYaw * Math.PI / 180.0D);
            motionX += strafe * cos - forward * sin;
            motionZ += forward * cos + strafe * sin;
        }
    }

    public void jump() {
        motionY = 0.42D;
        isAirBorne = true;
    }

    /** Falls of more than three blocks hurt a point a block. */
    protected void fall(float distance) {
        int damage = MathHelper.ceilingDouble(distance - 3.0F);
        if (damage > 0) {
            attackEntityFrom(DamageSource.fall, damage);
        }
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    public void setMoveForward(float forward) {
        this.moveForward = forward;
    }

    public float getAIMoveSpeed() {
        return moveSpeed;
    }

    /** The speed the mob walks forward at this tick, as its movement helper asks; it pushes as much. */
    public void setAIMoveSpeed(float speed) {
        landMovementFactor = speed;
        setMoveForward(speed);
    }

    public boolean hasHome() {
        return homeRadius != -1.0F;
    }

    public BlockPos2 getHomePosition() {
        return homePosition;
    }

    public float getHomeRadius() {
        return homeRadius;
    }

    public void setHomeArea(int x, int y, int z, int radius) {
        homePosition = new BlockPos2(x, y, z);
        homeRadius = radius;
    }

    public void detachHome() {
        homeRadius = -1.0F;
    }

    /** Takes the nearest village within 32 blocks as the mob's home, or none. */
    protected Path findHomeVillage() {
        Path village = worldObj.villageManager.getNearestVillage(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY), MathHelper.floorDouble(posZ), 32);
        if (village == null) {
            detachHome();
        } else {
            BlockPos2 center = village.getCenter();
            setHomeArea(center.x, center.y, center.z, (int)(village.getRadius() * 0.6F));
        }
        return village;
    }

    public boolean isWithinHomeDistance(int x, int y, int z) {
        return !hasHome() || homePosition.distanceSquared(x, y, z) < homeRadius * homeRadius;
    }

    public float getSpeedModifier() {
        return 1.0F;
    }

    protected boolean isMovementBlocked() {
        return health <= 0;
    }

    /** Whether this side moves the entity: the server, or the client for its own player. */
    protected boolean isClientWorld() {
        return worldObj == null || !worldObj.isRemote || this instanceof EntityPlayer && ((EntityPlayer)this).isClientPlayer();
    }

    protected boolean isAIEnabled() {
        return false;
    }

    /** Runs the goal-driven thinking with the mob's helpers. */
    protected void updateAITasks() {
        senses.clear();
        targetSelector.tick();
        goalSelector.tick();
        navigator.update();
        moveHelper.updateMovement();
        lookHelper.updateLook();
        jumpHelper.doJump();
    }

    /** With nothing to do the mob stands, and swims up in water. */
    protected void updateEntityActionState() {
        moveStrafing = 0.0F;
        moveForward = 0.0F;
        isJumping = isInWater() || isInLava();
    }

    protected void updateWander() {}

    protected void updateMovementState() {}

    /**
     * A monster with no player within 128 blocks goes, and one with none within 32 now and then,
     * which leaves the spawn cap room for monsters near the players.
     */
    public void tickDespawn() {
        EntityPlayer player = worldObj.getClosestPlayer(posX, posY, posZ, -1.0D);
        double distance = player != null ? getDistanceSqToEntity(player) : 0.0D;
        if (this instanceof FilterableTarget && (distance > 16384.0D || distance > 1024.0D && rand.nextInt(800) == 0)) {
            setDead();
        }
    }

    /** Each entity the box touches pushes itself apart from this one by its own rule. */
    protected void collideWithNearbyEntities() {
        List touched = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox);
        for (int i = 0; i < touched.size(); ++i) {
            ((Entity)touched.get(i)).pushEntityApart(this);
        }
    }

    public LookHelper getLookHelper() {
        return lookHelper;
    }

    public MovementHelper getMoveHelper() {
        return moveHelper;
    }

    public JumpHelper getJumpHelper() {
        return jumpHelper;
    }

    public PathNavigator getNavigator() {
        return navigator;
    }

    public VisibilityCache getSenses() {
        return senses;
    }

    public EntityLivingBase getAttackTarget() {
        return attackTarget;
    }

    public void setAttackTarget(EntityLivingBase target) {
        this.attackTarget = target;
    }

    public EntityLivingBase getAITarget() {
        return attacker;
    }

    public int getIdleTime() {
        return idleTicks;
    }

    protected boolean isValidTarget(EntityPlayer player) {
        return player.isEntityAlive();
    }

    public boolean attackEntityAsMob(Entity entity) {
        return false;
    }

    /** Hands the shot to the mob's ranged attack, if it has one. */
    public void shootAt(EntityLivingBase target) {
        if (this instanceof Visitor) {
            ((Visitor)this).handle(target);
        }
    }

    public void swingItem() {
        isSwingInProgress = true;
    }

    /** Turns toward the entity by at most the given steps. */
    public void faceEntity(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.posX - posX;
        double dz = entity.posZ - posZ;
        double dy = entity.posY + entity.getEyeHeight() - (posY + getEyeHeight());
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float)(-(Math.atan2(dy, flat) * 180.0D / Math.PI));
        rotationPitch = turn(rotationPitch, pitch, maxPitch);
        rotationYaw = turn(rotationYaw, yaw, maxYaw);
    }

    private float turn(float from, float to, float max) {
        float delta = MathHelper.wrapDegrees(to - from);
        if (delta > max) {
            delta = max;
        }
        if (delta < -max) {
            delta = -max;
        }
        return from + delta;
    }

    public int getVerticalFaceSpeed() {
        return 0;
    }

    /** True when no block that stops walkers, as grass and flowers do not, lies on the line between the two eyes. */
    public boolean canEntityBeSeen(Entity entity) {
        double x = posX, y = posY + getEyeHeight(), z = posZ;
        double dx = entity.posX - x, dy = entity.posY + entity.getEyeHeight() - y, dz = entity.posZ - z;
        int steps = (int)(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0D);
        for (int i = 1; i < steps; i++) {
            double f = (double)i / steps;
            int bx = MathHelper.floorDouble(x + dx * f), by = MathHelper.floorDouble(y + dy * f), bz = MathHelper.floorDouble(z + dz * f);
            Block block = Block.blocksById[worldObj.getBlockId(bx, by, bz)];
            if (block != null && block.getCollisionBoundingBox(worldObj, bx, by, bz) != null) {
                return false;
            }
        }
        return true;
    }

    /** An effect of a kind the entity has already replaces it, so a renewed one lasts anew. */
    public void addPotionEffect(PotionEffect effect) {
        activePotionsMap.put(Integer.valueOf(effect.getPotionID()), effect);
    }

    public void removePotionEffect(int potionID) {
        activePotionsMap.remove(Integer.valueOf(potionID));
    }

    /** Counts every effect down a tick and ends those that ran out. */
    protected void updatePotionEffects() {
        for (Iterator it = activePotionsMap.values().iterator(); it.hasNext();) {
            PotionEffect effect = (PotionEffect)it.next();
            if (!effect.onUpdate()) {
                it.remove();
                onFinishedPotionEffect(effect);
            }
        }
    }

    protected void onFinishedPotionEffect(PotionEffect effect) {}

    public boolean isPotionActive(Potion potion) {
        return activePotionsMap.containsKey(Integer.valueOf(potion.id));
    }

    public PotionEffect getActivePotionEffect(Potion potion) {
        return (PotionEffect)activePotionsMap.get(Integer.valueOf(potion.id));
    }

    public Collection getActivePotionEffects() {
        return activePotionsMap.values();
    }

    public ItemStack getHeldItem() {
        return equipment[0];
    }

    public ItemStack getCurrentItemOrArmor(int slot) {
        return equipment[slot];
    }

    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        equipment[slot] = stack;
    }

    public ItemStack[] getLastActiveItems() {
        return equipment;
    }

    /**
     * A mob let pick up loot takes a dropped item it walks over into the slot getArmorPosition
     * gives it, when that is better than what it has there.
     */
    protected void pickUpLoot() {
        if (!worldObj.isRemote && canPickUpLoot && !dead && worldObj.getGameRules().getBoolean("mobGriefing"))
            for (DroppedItemEntity item : (List<DroppedItemEntity>) worldObj.getEntitiesWithinAABB(DroppedItemEntity.class, boundingBox.expand(1.0D, 0.0D, 1.0D))) {
                if (item.isDead || item.getItemStack() == null)
                    continue;
                ItemStack pickedStack = item.getItemStack();
                int slot = getArmorPosition(pickedStack);
                if (slot > -1) {
                    int shouldEquip = 1;
                    ItemStack currentStack = getCurrentItemOrArmor(slot);
                    if (currentStack != null)
                        if (slot == 0) {
                            if (pickedStack.getItem() instanceof ShieldItem && !(currentStack.getItem() instanceof ShieldItem))
                                shouldEquip = 1;
                            else if (pickedStack.getItem() instanceof ShieldItem && currentStack.getItem() instanceof ShieldItem) {
                                ShieldItem pickedSword = (ShieldItem) pickedStack.getItem();
                                ShieldItem currentSword = (ShieldItem) currentStack.getItem();
                                if (pickedSword.getEnchantability() == currentSword.getEnchantability())
                                    shouldEquip = pickedStack.getItemDamage() > currentStack.getItemDamage() || pickedStack.hasTagCompound() && !currentStack.hasTagCompound() ? 1 : 0;
                                else
                                    shouldEquip = pickedSword.getEnchantability() > currentSword.getEnchantability() ? 1 : 0;
                            } else
                                shouldEquip = 0;
                        } else if (pickedStack.getItem() instanceof ItemArmor && !(currentStack.getItem() instanceof ItemArmor))
                            shouldEquip = 1;
                        else if (pickedStack.getItem() instanceof ItemArmor && currentStack.getItem() instanceof ItemArmor) {
                            ItemArmor pickedArmor = (ItemArmor) pickedStack.getItem();
                            ItemArmor currentArmor = (ItemArmor) currentStack.getItem();
                            if (pickedArmor.damageReduceAmount == currentArmor.damageReduceAmount)
                                shouldEquip = pickedStack.getItemDamage() > currentStack.getItemDamage() || pickedStack.hasTagCompound() && !currentStack.hasTagCompound() ? 1 : 0;
                            else
                                shouldEquip = pickedArmor.damageReduceAmount > currentArmor.damageReduceAmount ? 1 : 0;
                        } else
                            shouldEquip = 0;
                    if (shouldEquip != 0) {
                        if (currentStack != null && rand.nextFloat() - 0.1F < equipmentDropChances[slot])
                            entityDropItem(currentStack, 0.0F);
                        setCurrentItemOrArmor(slot, pickedStack);
                        equipmentDropChances[slot] = 2.0F;
                        persistenceRequired = true;
                        onItemPickup(item, 1);
                        item.setDead();
                    }
                }
            }
    }

    /** Armour goes to its slot, 1 boots to 4 helmet; anything else to the hand, 0. */
    public int getArmorPosition(ItemStack stack) {
        return stack.getItem() instanceof ItemArmor ? 4 - ((ItemArmor) stack.getItem()).armorSlot : 0;
    }

    public int getItemIcon(ItemStack stack, int renderPass) {
        return stack.getIconIndex();
    }

    protected void onItemPickup(Entity entity, int count) {}

    public DroppedItemEntity dropItem(int itemId, int count) {
        return entityDropItem(itemId, count, 0.0F);
    }

    protected int getDropItemId() {
        return 0;
    }

    protected void dropLoot(boolean wasRecentlyHit, int looting) {
        int id = getDropItemId();
        if (id > 0) {
            dropItem(id, 1);
        }
    }

    /** The experience a player gets for the kill: what a hostile mob sets as its damage tier. */
    public int getExperienceValue() {
        return damageTier;
    }

    protected int rollExpDrop(EntityPlayer player) {
        return getExperienceValue();
    }

    protected String getLivingSound() {
        return null;
    }

    protected String getHurtSound() {
        return null;
    }

    protected String getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public void playSpawnSound() {
        String sound = getLivingSound();
        if (sound != null) {
            playSound(sound, getSoundVolume(), 1.0F);
        }
    }

    public int getAir() {
        return air;
    }

    public void setAir(int air) {
        this.air = air;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    protected boolean hasAirSupply() {
        return false;
    }

    public void updateAir() {}

    public boolean isInMaterial(BlockBehavior material) {
        int id = worldObj.getBlockId(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY + getEyeHeight()), MathHelper.floorDouble(posZ));
        return id > 0 && Block.blocksById[id].blockMaterial == material;
    }

    /** What kind of creature it is, for the weapons that hurt a kind more. */
    public MobType getCreatureAttribute() {
        return MobType.UNDEFINED;
    }

    public boolean isAquatic() {
        return false;
    }

    public boolean isImmuneToFreeze() {
        return false;
    }

    public boolean isOnLadder() {
        return false;
    }

    public boolean isChild() {
        return false;
    }

    public float getScale() {
        return 1.0F;
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    public boolean isNight() {
        return !worldObj.isDaytime();
    }

    public boolean isSaddled() {
        return false;
    }

    public int getMaxSpawnedInChunk() {
        return 4;
    }

    public boolean getCanSpawnHere() {
        return worldObj.checkNoEntityCollision(boundingBox);
    }

    /** A mob may pick up items, more likely the harder the game. */
    public void initCreature() {
        canPickUpLoot = rand.nextFloat() < 0.15F * worldObj.difficulty;
    }

    public float getRotationYawHead() {
        return rotationYawHead;
    }
}
