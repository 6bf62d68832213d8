// Stand-in for the host game's class Entity: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class Entity {
    private static int nextEntityId = 0;

    public int entityId;
    public World worldObj;
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    public final AxisAlignedBB boundingBox = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    public boolean onGround;
    public boolean isCollidedHorizontally;
    public boolean isCollidedVertically;
    public boolean isCollided;
    public boolean isInWeb;
    public boolean isAirBorne;
    public boolean isDead;
    private boolean sneaking;
    private boolean sprinting;
    public float width = 0.6F;
    public float height = 1.8F;
    public float eyeHeight;
    public float yOffset;
    public float ySize;
    public float stepHeight;
    public boolean noClip;
    /** Keeps the other axes moving when one is blocked. */
    public boolean slidesAlongWalls = true;
    public float fallDistance;
    public float distanceWalkedModified;
    public float distanceWalkedOnStepModified;
    public float entityCollisionReduction;
    public double renderDistanceWeight = 1.0D;
    public boolean ignoreFrustumCheck;
    public boolean preventEntitySpawning;
    public boolean isImmuneToFire;
    /** Ticks in fire before the entity catches fire. */
    public int fireResistance = 1;
    protected int fire;
    protected Random rand = new Random();
    public int ticksExisted;
    public Entity ridingEntity;
    public Entity riddenByEntity;
    protected DataWatcher dataWatcher = new DataWatcher();
    protected boolean inPortal;
    protected int timeInPortal;
    public int portalCooldown;
    public int dimension;
    public int chunkX;
    public int chunkZ;
    public boolean forceUpdate;
    public boolean needsVelocityUpdate;
    public boolean isRemoved;
    public final PositionEncoder positionEncoder = new PositionEncoder();

    /** Turns a coordinate into the 1/32-block fixed point sent to clients. */
    public static class PositionEncoder {
        public int encode(double value) {
            return (int)Math.floor(value * 32.0D);
        }
    }

    public Entity(World world) {
        this.entityId = nextEntityId++;
        this.worldObj = world;
        setPosition(0.0D, 0.0D, 0.0D);
        entityInit();
    }

    protected void entityInit() {}

    protected void readEntityFromNBT(NbtCompound nbt) {}

    protected void writeEntityToNBT(NbtCompound nbt) {}

    public void writeToNBT(NbtCompound nbt) {
        nbt.putDouble("X", posX);
        nbt.putDouble("Y", posY);
        nbt.putDouble("Z", posZ);
        nbt.putFloat("Yaw", rotationYaw);
        nbt.putFloat("Pitch", rotationPitch);
        nbt.putBoolean("OnGround", onGround);
        nbt.putInt("PortalCooldown", portalCooldown);
        writeEntityToNBT(nbt);
    }

    public String getEntityName() {
        return EntityNames.getName(this);
    }

    public BlockPos2 getPosition() {
        return new BlockPos2((int)Math.floor(posX), (int)Math.floor(posY), (int)Math.floor(posZ));
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }

    public World getWorld() {
        return worldObj;
    }

    public Random getRandom() {
        return rand;
    }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        setPosition(posX, posY, posZ);
    }

    protected void setRotation(float yaw, float pitch) {
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    /** Places the entity and its box, the box bottom being yOffset below posY. */
    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        double half = width / 2.0F;
        double minY = y - yOffset + ySize;
        boundingBox.setBounds(x - half, minY, z - half, x + half, minY + height, z + half);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = this.lastTickPosX = this.posX = x;
        this.prevPosY = this.lastTickPosY = this.posY = y + yOffset;
        this.prevPosZ = this.lastTickPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
        setPosition(this.posX, this.posY, this.posZ);
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        setRotation(yaw, pitch);
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps) {
        setPosition(x, y, z);
        setRotation(yaw, pitch);
    }

    /**
     * The tick: remembers the last position and counts the ticks lived; fire hurts once a second.
     * On the server a box in fire or lava is hurt and, after fireResistance ticks there, set on
     * fire unless wet; water puts the fire out.
     */
    public void onUpdate() {
        // This tick does less than the game's. It neither removes an entity that falls below the
        // world nor sets one on fire and halves its fall for touching lava. It does none of the
        // game's splash handling either.
        prevPosX = lastTickPosX = posX;
        prevPosY = lastTickPosY = posY;
        prevPosZ = lastTickPosZ = posZ;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
        if (portalCooldown > 0) {
            portalCooldown--;
        }
        if (fire > 0) {
            if (ticksExisted % 20 == 0 && !worldObj.isRemote) {
                dealFireDamage(1);
            }
            fire--;
        }
        if (!worldObj.isRemote) {
            boolean wet = isWet();
            if (worldObj.isBoundingBoxBurning(boundingBox.contract(0.001D, 0.001D, 0.001D))) {
                dealFireDamage(1);
                if (!wet && ++fire == 0) {
                    setFire(8);
                }
            } else if (fire <= 0) {
                fire = -fireResistance;
            }
            if (wet && fire > 0) {
                playSound("random.fizz", 0.7F, 1.6F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
                fire = -fireResistance;
            }
        }
        ticksExisted++;
    }

    /**
     * Moves box and position by the given amounts as far as the blocks' collision boxes let it, on
     * the y axis first, then x, then z. A move blocked sideways on the ground is tried again
     * stepHeight higher. Sets the collision flags and onGround, counts the fall and stops the
     * motion on every blocked axis.
     */
    public void moveEntity(double x, double y, double z) {
        // Neither isInWeb, set by setInWeb, nor sneaking is read or cleared here. The game cuts
        // the move while the entity is in a web and clears the flag. It also keeps a sneaking
        // player from stepping off an edge.
        if (noClip) {
            boundingBox.move(x, y, z);
        } else {
            double wantedX = x;
            double wantedY = y;
            double wantedZ = z;
            AxisAlignedBB start = boundingBox.copy();
            double[] moved = moveBox(x, y, z);
            boolean landed = wantedY != moved[1] && wantedY < 0.0D;
            if (stepHeight > 0.0F && (onGround || landed) && (wantedX != moved[0] || wantedZ != moved[2])) {
                AxisAlignedBB flat = boundingBox.copy();
                boundingBox.setFrom(start);
                double[] stepped = moveBox(wantedX, stepHeight, wantedZ);
                double[] down = moveBox(0.0D, -stepped[1], 0.0D);
                if (stepped[0] * stepped[0] + stepped[2] * stepped[2] > moved[0] * moved[0] + moved[2] * moved[2]) {
                    moved = new double[] {stepped[0], stepped[1] + down[1], stepped[2]};
                    landed = true;
                } else {
                    boundingBox.setFrom(flat);
                }
            }
            isCollidedHorizontally = wantedX != moved[0] || wantedZ != moved[2];
            isCollidedVertically = wantedY != moved[1];
            onGround = landed;
            isCollided = isCollidedHorizontally || isCollidedVertically;
            updateFallState(moved[1], onGround);
            if (wantedX != moved[0]) {
                motionX = 0.0D;
            }
            if (wantedY != moved[1]) {
                motionY = 0.0D;
            }
            if (wantedZ != moved[2]) {
                motionZ = 0.0D;
            }
        }
        posX = (boundingBox.minX + boundingBox.maxX) / 2.0D;
        posY = boundingBox.minY + yOffset - ySize;
        posZ = (boundingBox.minZ + boundingBox.maxZ) / 2.0D;
        if (!noClip) {
            doBlockCollisions();
        }
    }

    /** Moves the box on y, x, then z, each cut short by the collision boxes; the moves made. */
    private double[] moveBox(double x, double y, double z) {
        List boxes = worldObj.getCollidingBoundingBoxes(this, boundingBox.expandTowards(x, y, z));
        double wantedY = y;
        for (int i = 0; i < boxes.size(); ++i) {
            y = ((AxisAlignedBB)boxes.get(i)).calculateYOffset(boundingBox, y);
        }
        boundingBox.move(0.0D, y, 0.0D);
        if (!slidesAlongWalls && wantedY != y) {
            x = z = 0.0D;
        }
        double wantedX = x;
        for (int i = 0; i < boxes.size(); ++i) {
            x = ((AxisAlignedBB)boxes.get(i)).calculateXOffset(boundingBox, x);
        }
        boundingBox.move(x, 0.0D, 0.0D);
        if (!slidesAlongWalls && wantedX != x) {
            z = 0.0D;
        }
        for (int i = 0; i < boxes.size(); ++i) {
            z = ((AxisAlignedBB)boxes.get(i)).calculateZOffset(boundingBox, z);
        }
        boundingBox.move(0.0D, 0.0D, z);
        return new double[] {x, y, z};
    }

    public void addVelocity(double x, double y, double z) {
        motionX += x;
        motionY += y;
        motionZ += z;
        isAirBorne = true;
    }

    public void setVelocityVector(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    /** Sends the entity off along the given direction at the given speed. */
    public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0.0D) {
            return;
        }
        motionX = x / length * velocity;
        motionY = y / length * velocity;
        motionZ = z / length * velocity;
        double flat = Math.sqrt(motionX * motionX + motionZ * motionZ);
        prevRotationYaw = rotationYaw = (float)(Math.atan2(motionX, motionZ) * 180.0D / Math.PI);
        prevRotationPitch = rotationPitch = (float)(Math.atan2(motionY, flat) * 180.0D / Math.PI);
    }

    public void setDead() {
        isDead = true;
    }

    public boolean isEntityAlive() {
        return !isDead;
    }

    public boolean isEntityInvulnerable() {
        return false;
    }

    public boolean attackEntityFrom(DamageSource source, int amount) {
        // In this stub, a hit on an entity that is not invulnerable gives true and does nothing
        // else. The game's base method calls setBeenAttacked and gives false.
        return !isEntityInvulnerable();
    }

    public boolean hitByEntity(Entity entity) {
        return false;
    }

    public boolean interact(EntityPlayer player) {
        return false;
    }

    public void onCollideWithPlayer(EntityPlayer player) {}

    public void pushEntityApart(Entity entity) {}

    /**
     * Goes to the world of the dimension as ServerPlayerList.transferPlayerToDimension moves a
     * player: the same kind of entity with the same saved data is made there, at the place scaled
     * by eight into the Nether and out of it, where that world's PortalPlacer puts it by a portal,
     * and this one is removed.
     */
    public void markKilled(int dimension) {
        ServerWorld to = ((ServerWorld) worldObj).getServer().getWorld(dimension);
        double scale = dimension == -1 ? 0.125D : worldObj.provider.dimensionId == -1 ? 8.0D : 1.0D;
        Entity copy = EntityRegistry.createEntityByName(EntityRegistry.getNameForClass(getClass()), to);
        NbtCompound data = new NbtCompound();
        writeToNBT(data);
        copy.readEntityFromNBT(data);
        copy.setLocationAndAngles(posX * scale, posY, posZ * scale, rotationYaw, rotationPitch);
        copy.portalCooldown = portalCooldown;
        to.getPortalPlacer().teleportEntity(copy, copy.posX, copy.posY, copy.posZ, copy.rotationYaw);
        to.spawnEntityInWorld(copy);
        setDead();
    }

    public void mountEntity(Entity entity) {
        // On getting off, this stub only unlinks the two entities. The game also places the rider
        // on top of the mount it leaves.
        if (entity == null || entity == ridingEntity) {
            if (ridingEntity != null) {
                ridingEntity.riddenByEntity = null;
            }
            ridingEntity = null;
        } else {
            if (ridingEntity != null) {
                ridingEntity.riddenByEntity = null;
            }
            ridingEntity = entity;
            entity.riddenByEntity = this;
        }
    }

    public boolean isRiding() {
        return ridingEntity != null;
    }

    public Entity getRidingEntity() {
        return ridingEntity;
    }

    /** How high above its feet a mount carries its rider's feet. */
    public double getMountedYOffset() {
        return height * 0.75D;
    }

    /** Puts the rider, if any, on this entity, getMountedYOffset above its posY. */
    public void updateRiderPosition() {
        if (riddenByEntity != null) {
            riddenByEntity.setPosition(posX, posY + getMountedYOffset() + riddenByEntity.getYOffset(), posZ);
        }
    }

    public float getYOffset() {
        return yOffset;
    }

    protected void resetYOffset() {}

    public float getEyeHeight() {
        return eyeHeight;
    }

    /** Whether the block at eye height is a full cube. */
    public boolean isEntityInsideOpaqueBlock() {
        return worldObj.isBlockNormalCube(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY + getEyeHeight()), MathHelper.floorDouble(posZ));
    }

    public float getRotationYawHead() {
        return 0.0F;
    }

    public float getShadowSize() {
        return 0.0F;
    }

    public float getDistanceToEntity(Entity entity) {
        return (float)Math.sqrt(getDistanceSqToEntity(entity));
    }

    public double getDistanceSqToEntity(Entity entity) {
        double dx = posX - entity.posX;
        double dy = posY - entity.posY;
        double dz = posZ - entity.posZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = posX - x;
        double dy = posY - y;
        double dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistance(double x, double y, double z) {
        return Math.sqrt(getDistanceSq(x, y, z));
    }

    public boolean isInRangeToRenderDist(double distance) {
        double size = boundingBox.getAverageEdgeLength() * 64.0D * renderDistanceWeight;
        return distance < size * size;
    }

    protected boolean canBeCollidedWith() {
        return false;
    }

    public boolean isCollidable() {
        return false;
    }

    public AxisAlignedBB getCollisionWith(Entity entity) {
        return null;
    }

    public AxisAlignedBB getDefaultBox() {
        return null;
    }

    protected boolean canBeSteered() {
        return false;
    }

    protected boolean canBePushed() {
        return false;
    }

    protected boolean canTriggerWalking() {
        return true;
    }

    public boolean doesNotTriggerPressurePlate() {
        return false;
    }

    public boolean isEntityEqual(Entity entity) {
        return this == entity;
    }

    public Entity[] getParts() {
        return null;
    }

    public ItemStack[] getLastActiveItems() {
        return null;
    }

    public DroppedItemEntity entityDropItem(int itemId, int count, float offsetY) {
        return entityDropItem(new ItemStack(itemId, count, 0), offsetY);
    }

    public DroppedItemEntity entityDropItem(ItemStack stack, float offsetY) {
        // The item here can be picked up at once, since pickupDelay stays 0. The game sets a
        // pick-up delay of 10 ticks on an item an entity drops.
        DroppedItemEntity item = new DroppedItemEntity(worldObj, posX, posY + offsetY, posZ, stack);
        worldObj.spawnEntityInWorld(item);
        return item;
    }

    public float getBlockExplosionResistance(Explosion explosion, Block block, int x, int y, int z) {
        return block.getExplosionResistanceFor(this);
    }

    /** Fire protection shortens the burn. */
    public void setFire(int seconds) {
        int ticks = ProtectionEnchantment.reduceFireDamage(this, seconds * 20);
        if (!isImmuneToFire && fire < ticks) {
            fire = ticks;
        }
    }

    public boolean isBurning() {
        return fire > 0;
    }

    public boolean canRenderOnFire() {
        return isBurning();
    }

    public boolean isInvisible() {
        // In this stub, invisibility is always false, and sneaking and sprinting are plain fields.
        // The game keeps all three as flag bits in the DataWatcher, so they reach clients.
        return false;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isWet() {
        // Here only water makes an entity wet. The game also counts rain falling on its position.
        return isInWater();
    }

    /** Whether water lies in the box, less its top 0.4. */
    public boolean isInWater() {
        return worldObj.isMaterialInBB(boundingBox.expand(0.0D, -0.4D, 0.0D).contract(0.001D, 0.001D, 0.001D), BlockBehavior.iceType, this);
    }

    public boolean isInLava() {
        return worldObj.isMaterialInBB(boundingBox.expand(-0.1D, -0.4D, -0.1D), BlockBehavior.waterType, this);
    }

    public boolean isInLiquid() {
        return isInWater() || isInLava();
    }

    public boolean handleLavaMovement() {
        return isInLava();
    }

    public void setInWeb() {
        isInWeb = true;
    }

    /**
     * A portal's touch: while its cooldown lasts the entity is not in the portal and the cooldown
     * starts again, so it has to step out before it can travel back.
     */
    public void setInPortal() {
        if (portalCooldown > 0) {
            portalCooldown = getPortalCooldown();
        } else {
            inPortal = true;
        }
    }

    public int getPortalCooldown() {
        return 10;
    }

    public int getMaxInPortalTime() {
        return 0;
    }

    public int getPortalDirection() {
        return 0;
    }

    /** How far a mob's path may drop: a living entity's fall hurts only beyond three blocks. */
    public int getMaxFallHeight() {
        return 3;
    }

    public void setBeenAttacked() {
        needsVelocityUpdate = true;
    }

    public void boostDamage() {}

    public void handleStatusUpdate(byte id) {}

    /** Tells every block the box stands in that the entity touches it. */
    public void doBlockCollisions() {
        int minX = MathHelper.floorDouble(boundingBox.minX + 0.001D);
        int minY = MathHelper.floorDouble(boundingBox.minY + 0.001D);
        int minZ = MathHelper.floorDouble(boundingBox.minZ + 0.001D);
        int maxX = MathHelper.floorDouble(boundingBox.maxX - 0.001D);
        int maxY = MathHelper.floorDouble(boundingBox.maxY - 0.001D);
        int maxZ = MathHelper.floorDouble(boundingBox.maxZ - 0.001D);
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    int blockId = worldObj.getBlockId(x, y, z);
                    if (blockId > 0) {
                        Block.blocksById[blockId].onEntityCollided(worldObj, x, y, z, this);
                    }
                }
            }
        }
    }

    public void dealFireDamage(int amount) {
        if (!isImmuneToFire) {
            attackEntityFrom(DamageSource.inFire, amount);
        }
    }

    /** Counts the distance fallen; on landing the block below and fall are told of it. */
    protected void updateFallState(double y, boolean onGround) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                int blockId = worldObj.getBlockId(MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY - 0.2D), MathHelper.floorDouble(posZ));
                if (blockId > 0) {
                    Block.blocksById[blockId].onFallenOn(worldObj, MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY - 0.2D), MathHelper.floorDouble(posZ), this, fallDistance);
                }
                fall(fallDistance);
                fallDistance = 0.0F;
            }
        } else if (y < 0.0D) {
            fallDistance = (float)(fallDistance - y);
        }
    }

    protected void fall(float distance) {}

    public void playSound(String sound, float volume, float pitch) {
        worldObj.playSoundAtEntity(this, sound, volume, pitch);
    }

    protected void playStepSound(int x, int y, int z, int blockId) {}

    public void addEntityCrashInfo(CrashReportCategory category) {
        category.addCrashSection("Entity Type", getClass().getName());
        category.addCrashSection("Entity ID", Integer.valueOf(entityId));
        category.addCrashSection("Entity's Exact location", CrashReportCategory.getCoordinateInfo(posX, posY, posZ));
    }

    public int getBrightnessForRender(float partialTicks) {
        return worldObj.getBrightness((int)Math.floor(posX), (int)Math.floor(posY), (int)Math.floor(posZ), 0);
    }

    public float getBrightness(float partialTicks) {
        return worldObj.getLightLevel((int)Math.floor(posX), (int)Math.floor(posY), (int)Math.floor(posZ));
    }

    /** The position the server last sent, in 1/32 block; kept by the client's net handler. */
    public int serverPosX, serverPosY, serverPosZ;
}
