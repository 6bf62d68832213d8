/*
 * Simulates a minecart entity whose behaviour depends on cartType: mounting riders, holding a
 * chest inventory, or burning coal to push itself. On the server each tick onUpdate snaps the cart
 * onto the rail in its block and steers its velocity along it, using the railDirections table that
 * getNextRailPos and findRailAt also read. On the client, onUpdate only eases the cart toward
 * targets stored by setPositionAndRotation, restoring the velocity kept by setVelocityVector.
 * Damage, hurt time, facing direction and a smoking flag live in dataWatcher slots 16 to 19 so
 * both sides share them. attackEntityFrom, setDead and NBT read/write handle breaking, item drops
 * and persistence per cart type.
 */
package unnamed;

import java.util.List;


/**
 * Implements IInventory so a cartType 1 cart can be opened as a container; the slots array exists
 * for every type.
 */
public class CartEntity extends Entity implements IInventory
{
    /**
     * Item stacks indexed directly by slot number, so callers must pass indices below the array
     * length; readEntityFromNBT replaces the array with one of getSizeInventory() entries.
     */
    private ItemStack[] slots;
    /**
     * Remaining fuel ticks for a cartType 2 cart: interact adds 3600 per coal, onUpdate subtracts
     * one per server tick and clears the push vector at zero. Saved to NBT as a short.
     */
    private int fuel;
    /**
     * Set when the yaw was turned by 180 degrees; onUpdate toggles it whenever the yaw jumps by
     * 170 degrees or more, and adds 180 to the movement yaw while it is set.
     */
    private boolean flipped;
    /**
     * Selects behaviour: 0 lets players and mobs mount, 1 opens the slots and drops a chest block,
     * 2 burns coal and drops a furnace block; other values get none of these.
     */
    public int cartType;
    /**
     * Horizontal push direction of a cartType 2 cart: set from player toward cart in interact,
     * normalised and then replaced by the cart's motion in onUpdate, zeroed once fuel runs out.
     */
    public double pushX;
    public double pushZ;
    /**
     * Created only when the world is non-null, and updated each tick and on death.
     */
    private final TextureAnimation tracker;
    /**
     * When false, setDead skips spilling the slots; markKilled is the only place that clears it.
     */
    private boolean shouldDropContents;
    // Start and end offsets of each rail shape, indexed by rail metadata
    private static final int[][][] railDirections;
    
    /**
     * Client interpolation state: ticks left to reach lerpX..lerpPitch, set by
     * setPositionAndRotation and counted down in onUpdate.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    /**
     * Last velocity received through setVelocityVector, copied back into motion whenever a new
     * interpolation target arrives.
     */
    private double lastVelX;
    private double lastVelY;
    private double lastVelZ;
    /**
     * Refreshed each server tick to whether the cart's block is accepted by
     * RedstoneWireBlock.isWireBlock; the client tick returns before this assignment.
     */
    public boolean onRails;

    /**
     * Shared by both constructors; the world may be null, in which case no tracker is created.
     */
    public CartEntity(final World world) {
        super(world);
        slots = new ItemStack[36];
        fuel = 0;
        flipped = false;
        shouldDropContents = true;
        preventEntitySpawning = true;
        setSize(0.98f, 0.7f);
        // Half the height, 0.35; the positional constructor and the rail code add it to the rail's
        // y when placing the cart.
        yOffset = height / 2.0f;
        tracker = ((world != null) ? world.createTracker(this) : null);
    }

    @Override
    protected boolean canBeSteered() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Watcher slots must match the accessors below: 16 is a flag byte whose bit 0 marks
        // smoking, 17 hurt time, 18 forward direction starting at 1, 19 accumulated damage.
        dataWatcher.addObject(16, new Byte((byte)0));
        dataWatcher.addObject(17, new Integer(0));
        dataWatcher.addObject(18, new Integer(1));
        dataWatcher.addObject(19, new Integer(0));
    }

    @Override
    public AxisAlignedBB getCollisionWith(final Entity entity) {
        // Another entity blocks this cart only through its own bounding box, and only when that
        // entity reports itself collidable.
        return entity.isCollidable() ? entity.boundingBox : null;
    }

    @Override
    public AxisAlignedBB getDefaultBox() {
        return null;
    }

    @Override
    public boolean isCollidable() {
        return true;
    }

    /**
     * y is raised by yOffset for the position, while prevPosY keeps the raw y, so the previous
     * position starts 0.35 lower than the current one.
     */
    public CartEntity(final World world, final double x, final double y, final double z, final int cartType) {
        this(world);
        setPosition(x, y + yOffset, z);
        motionX = 0.0;
        motionY = 0.0;
        motionZ = 0.0;
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
        this.cartType = cartType;
    }

    @Override
    public double getMountedYOffset() {
        // Always -0.3; the height term is multiplied by zero.
        return height * 0.0 - 0.30000001192092896;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final int amount) {
        // Only a live cart on the server takes damage; on the client or once dead the method still
        // returns true with no change.
        if (!worldObj.isRemote && !isDead) {
            if (isEntityInvulnerable()) {
                return false;
            }
            // Each hit flips the forward direction between 1 and -1 and starts a 10-tick hurt
            // timer.
            setForwardDirection(-getForwardDirection());
            setHurtTime(10);
            setBeenAttacked();
            // Each point of damage adds 10, and over 40 breaks the cart, so 5 damage breaks it in
            // one hit. A creative player always breaks it. Damage decays 1 per tick in onUpdate.
            setDamageTaken(getDamageTaken() + amount * 10);
            if (damageSource.getEntity() instanceof EntityPlayer && ((EntityPlayer)damageSource.getEntity()).capabilities.instabuild) {
                setDamageTaken(100);
            }
            // Breaking detaches the rider, kills the cart through setDead (which spills slots
            // while shouldDropContents is true) and drops one minecart item, then adds the type's
            // extra block.
            if (getDamageTaken() > 40) {
                if (riddenByEntity != null) {
                    riddenByEntity.mountEntity(this);
                }
                setDead();
                entityDropItem(Item.minecart.itemId, 1, 0.0f);
                if (cartType == 1) {
                    for (int slot = 0; slot < getSizeInventory(); ++slot) {
                        final ItemStack stack = getStackInSlot(slot);
                        if (stack != null) {
                            // One random point 0.1 to 0.9 of a block from the cart's corner is
                            // chosen per stack; every clump of that stack spawns there.
                            final float offsetX = rand.nextFloat() * 0.8f + 0.1f;
                            final float offsetY = rand.nextFloat() * 0.8f + 0.1f;
                            final float offsetZ = rand.nextFloat() * 0.8f + 0.1f;
                            while (stack.stackSize > 0) {
                                // Clumps hold 10 to 30 items, capped by what remains, e.g. 45
                                // items with draws of 30 then 20 spawn 30 then 15; the stored
                                // stack is reduced in place until it reaches zero.
                                int count = rand.nextInt(21) + 10;
                                if (count > stack.stackSize) {
                                    count = stack.stackSize;
                                }
                                stack.stackSize -= count;
                                final DroppedItemEntity itemEntity = new DroppedItemEntity(worldObj, posX + offsetX, posY + offsetY, posZ + offsetZ, new ItemStack(stack.itemId, count, stack.getItemDamage()));
                                final float spread = 0.05f;
                                // Gaussian scatter with a 0.05 spread and an upward bias of 0.2.
                                itemEntity.motionX = (float)rand.nextGaussian() * spread;
                                itemEntity.motionY = (float)rand.nextGaussian() * spread + 0.2f;
                                itemEntity.motionZ = (float)rand.nextGaussian() * spread;
                                worldObj.spawnEntityInWorld(itemEntity);
                            }
                        }
                    }
                    entityDropItem(Block.chestBlock.blockId, 1, 0.0f);
                }
                else if (cartType == 2) {
                    entityDropItem(Block.furnaceIdleBlock.blockId, 1, 0.0f);
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public void boostDamage() {
        // Reacts like a hit, flipping direction and restarting the hurt timer, but multiplies
        // damage by 11 (adds ten times the current value), so at zero damage it adds nothing.
        setForwardDirection(-getForwardDirection());
        setHurtTime(10);
        setDamageTaken(getDamageTaken() + getDamageTaken() * 10);
    }

    @Override
    public boolean canBeCollidedWith() {
        return !isDead;
    }

    @Override
    public void setDead() {
        // Spills every slot in clumps like attackEntityFrom unless markKilled cleared the flag.
        if (shouldDropContents) {
            for (int i = 0; i < getSizeInventory(); ++i) {
                final ItemStack stack = getStackInSlot(i);
                if (stack != null) {
                    final float offsetX = rand.nextFloat() * 0.8f + 0.1f;
                    final float offsetY = rand.nextFloat() * 0.8f + 0.1f;
                    final float offsetZ = rand.nextFloat() * 0.8f + 0.1f;
                    while (stack.stackSize > 0) {
                        int count = rand.nextInt(21) + 10;
                        if (count > stack.stackSize) {
                            count = stack.stackSize;
                        }
                        stack.stackSize -= count;
                        final DroppedItemEntity item = new DroppedItemEntity(worldObj, posX + offsetX, posY + offsetY, posZ + offsetZ, new ItemStack(stack.itemId, count, stack.getItemDamage()));
                        // Each clump receives its own copy of the source stack's tag compound, so
                        // clumps don't share one compound.
                        if (stack.hasTagCompound()) {
                            item.getItemStack().setTagCompound((NbtCompound)stack.getTagCompound().copy());
                        }
                        final float spread = 0.05f;
                        item.motionX = (float)rand.nextGaussian() * spread;
                        item.motionY = (float)rand.nextGaussian() * spread + 0.2f;
                        item.motionZ = (float)rand.nextGaussian() * spread;
                        worldObj.spawnEntityInWorld(item);
                    }
                }
            }
        }
        super.setDead();
        // Runs after super.setDead.
        if (tracker != null) {
            tracker.update();
        }
    }

    @Override
    public void markKilled(final int dimension) {
        // Cleared before removal, so a cart leaving through a portal spawns no item entities for
        // its contents in setDead.
        shouldDropContents = false;
        super.markKilled(dimension);
    }

    @Override
    public void onUpdate() {
        // Runs on both sides before any branch, since the client path returns early further down.
        if (tracker != null) {
            tracker.update();
        }
        // Hurt time and damage both decay one per tick toward zero, e.g. a cart at 35 damage is
        // back to 0 after 35 quiet ticks.
        if (getHurtTime() > 0) {
            setHurtTime(getHurtTime() - 1);
        }
        if (getDamageTaken() > 0) {
            setDamageTaken(getDamageTaken() - 1);
        }
        // Below y -64 the cart is killed, spilling contents, but the rest of this tick still runs.
        if (posY < -64.0) {
            setDead();
        }
        // Runs on both sides, reading bit 0 of watcher slot 16; about one tick in four emits
        // smoke.
        if (isSmoking() && rand.nextInt(4) == 0) {
            worldObj.spawnParticle("largesmoke", posX, posY + 0.8, posZ, 0.0, 0.0, 0.0);
        }
        // Portal handling happens only on server worlds.
        if (!worldObj.isRemote && worldObj instanceof ServerWorld) {
            worldObj.theProfiler.startSection("portal");
            final WorldProvider provider = ((ServerWorld)worldObj).getProvider();
            final int maxPortalTime = getMaxInPortalTime();
            if (inPortal) {
                // The timer advances only when the current provider reports canRespawnHere, and
                // inPortal is then cleared each tick, so the portal must set it again for counting
                // to continue.
                if (provider.canRespawnHere()) {
                    // timeInPortal++ compares the value before the increment; a cart that is
                    // itself riding something short-circuits and never counts up.
                    if (ridingEntity == null && timeInPortal++ >= maxPortalTime) {
                        timeInPortal = maxPortalTime;
                        portalCooldown = getPortalCooldown();
                        int targetDimension;
                        // Dimension -1 leads to 0; every other dimension leads to -1.
                        if (worldObj.worldInfo.dimension == -1) {
                            targetDimension = 0;
                        }
                        else {
                            targetDimension = -1;
                        }
                        markKilled(targetDimension);
                    }
                    inPortal = false;
                }
            }
            else {
                // Outside a portal the timer drains by 4 per tick and is clamped at zero, e.g. 10
                // → 6 → 2 → 0.
                if (timeInPortal > 0) {
                    timeInPortal -= 4;
                }
                if (timeInPortal < 0) {
                    timeInPortal = 0;
                }
            }
            if (portalCooldown > 0) {
                portalCooldown--;
            }
            worldObj.theProfiler.endSection();
        }
        if (worldObj.isRemote) {
            // Each tick covers 1/lerpSteps of the remaining gap, giving even steps: a 0.9 gap over
            // 3 steps moves 0.3, 0.3, 0.3. Yaw uses wrapDegrees so it turns the short way round.
            if (lerpSteps > 0) {
                final double nx = posX + (this.lerpX - posX) / this.lerpSteps;
                final double ny = posY + (this.lerpY - posY) / this.lerpSteps;
                final double nz = posZ + (this.lerpZ - posZ) / this.lerpSteps;
                final double yawDiff = MathHelper.wrapDegrees(this.lerpYaw - rotationYaw);
                rotationYaw += (float)(yawDiff / this.lerpSteps);
                rotationPitch += (float)((this.lerpPitch - rotationPitch) / this.lerpSteps);
                --this.lerpSteps;
                this.setPosition(nx, ny, nz);
                this.setRotation(rotationYaw, rotationPitch);
            }
            else {
                this.setPosition(this.posX, this.posY, this.posZ);
                this.setRotation(rotationYaw, rotationPitch);
            }
            // The client never runs the physics below.
            return;
        }
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // Gravity of 0.04 per tick; on rails it is zeroed again by the friction step.
        motionY -= 0.03999999910593033;
        int blockX = MathHelper.floorDouble(posX);
        int blockY = MathHelper.floorDouble(posY);
        final int blockZ = MathHelper.floorDouble(posZ);
        // When the block below counts as a rail, that block is used instead, so a cart whose
        // floored y sits one block above a rail still follows it.
        if (RedstoneWireBlock.isWireAt(worldObj, blockX, blockY - 1, blockZ)) {
            --blockY;
        }
        final double maxSpeed = 0.4;
        final int blockId = worldObj.getBlockId(blockX, blockY, blockZ);
        onRails = RedstoneWireBlock.isWireBlock(blockId);
        if (RedstoneWireBlock.isWireBlock(blockId)) {
            fallDistance = 0.0f;
            // Rail point before this tick's move; compared later with endVec to turn height change
            // into speed.
            final Vec3 startVec = this.findRailAt(posX, posY, posZ);
            int meta = worldObj.getBlockMetadata(blockX, blockY, blockZ);
            // posY snaps to the rail block's floor, and slope shapes 2 to 5 lift it by one.
            posY = blockY;
            boolean poweredRail = false;
            boolean brake = false;
            // For golden rails bit 8 is read before any masking: set means boosting, clear means
            // braking.
            if (blockId == Block.goldenRailBlock.blockId) {
                poweredRail = ((meta & 0x8) != 0x0);
                brake = !poweredRail;
            }
            // For rail blocks reporting isPowered, bit 8 is a flag, so only the low three bits
            // index railDirections.
            if (((RedstoneWireBlock)Block.blocksById[blockId]).isPowered()) {
                meta &= 0x7;
            }
            if (meta >= 2 && meta <= 5) {
                posY = blockY + 1;
            }
            // Slopes add 1/128 per tick toward their lower end, the offset whose y is -1, e.g.
            // meta 2 descends toward -X so motionX decreases.
            if (meta == 2) {
                motionX -= 0.0078125;
            }
            if (meta == 3) {
                motionX += 0.0078125;
            }
            if (meta == 4) {
                motionZ += 0.0078125;
            }
            if (meta == 5) {
                motionZ -= 0.0078125;
            }
            // Velocity is turned onto whichever rail direction it already points along and keeps
            // its horizontal speed, e.g. meta 6 gives (1, -1), length √2, so speed 0.2 becomes
            // about (0.141, -0.141).
            final int[][] dirs = CartEntity.railDirections[meta];
            double dx = dirs[1][0] - dirs[0][0];
            double dz = dirs[1][2] - dirs[0][2];
            final double len = Math.sqrt(dx * dx + dz * dz);
            if (motionX * dx + motionZ * dz < 0.0) {
                dx = -dx;
                dz = -dz;
            }
            final double speed = Math.sqrt(motionX * motionX + motionZ * motionZ);
            motionX = speed * dx / len;
            motionZ = speed * dz / len;
            // A rider moving faster than 0.01 per tick adds 10% of their motion only while the
            // cart's speed is under 0.1; this also cancels golden-rail braking for the tick.
            if (riddenByEntity != null) {
                final double riderSq = riddenByEntity.motionX * riddenByEntity.motionX + riddenByEntity.motionZ * riddenByEntity.motionZ;
                final double cartSq = motionX * motionX + motionZ * motionZ;
                if (riderSq > 1.0E-4 && cartSq < 0.01) {
                    motionX += riddenByEntity.motionX * 0.1;
                    motionZ += riddenByEntity.motionZ * 0.1;
                    brake = false;
                }
            }
            // Unpowered golden rail: below 0.03 the cart stops dead, otherwise horizontal speed
            // halves each tick.
            if (brake) {
                if (Math.sqrt(motionX * motionX + motionZ * motionZ) < 0.03) {
                    motionX *= 0.0;
                    motionY *= 0.0;
                    motionZ *= 0.0;
                }
                else {
                    motionX *= 0.5;
                    motionY *= 0.0;
                    motionZ *= 0.5;
                }
            }
            double railProgress = 0.0;
            // Start and end are the midpoints of the block edges named by the rail's two offsets.
            final double startX = blockX + 0.5 + dirs[0][0] * 0.5;
            final double startZ = blockZ + 0.5 + dirs[0][2] * 0.5;
            final double endX = blockX + 0.5 + dirs[1][0] * 0.5;
            final double endZ = blockZ + 0.5 + dirs[1][2] * 0.5;
            final double spanX = endX - startX;
            final double spanZ = endZ - startZ;
            // On straight rails the progress is the offset inside the block. On curves it comes
            // from projecting onto the start-to-end chord.
            if (spanX == 0.0) {
                posX = blockX + 0.5;
                railProgress = posZ - blockZ;
            }
            else if (spanZ == 0.0) {
                posZ = blockZ + 0.5;
                railProgress = posX - blockX;
            }
            else {
                // Meta 6 with the cart at the block centre: span is (0.5, -0.5), progress =
                // (0·0.5 + (-0.5)·(-0.5))·2 = 0.5. The cart is placed at blockX+0.75, blockZ+0.75.
                railProgress = ((posX - startX) * spanX + (posZ - startZ) * spanZ) * 2.0;
            }
            // railProgress 0 maps to the start edge and 1 to the end edge, so the cart lies on the
            // segment between them.
            posX = startX + spanX * railProgress;
            posZ = startZ + spanZ * railProgress;
            setPosition(posX, posY + yOffset, posZ);
            // The move uses a copy: a ridden cart moves at 75% of its motion, each axis is clamped
            // to ±0.4, and the stored motion stays unclamped.
            double vx = motionX;
            double vz = motionZ;
            if (riddenByEntity != null) {
                vx *= 0.75;
                vz *= 0.75;
            }
            if (vx < -maxSpeed) {
                vx = -maxSpeed;
            }
            if (vx > maxSpeed) {
                vx = maxSpeed;
            }
            if (vz < -maxSpeed) {
                vz = -maxSpeed;
            }
            if (vz > maxSpeed) {
                vz = maxSpeed;
            }
            moveEntity(vx, 0.0, vz);
            // If the cart has entered the neighbour block named by a lowered end of the rail, it
            // drops by one to meet it; table y offsets are only 0 or -1.
            if (dirs[0][1] != 0 && MathHelper.floorDouble(posX) - blockX == dirs[0][0] && MathHelper.floorDouble(posZ) - blockZ == dirs[0][2]) {
                setPosition(posX, posY + dirs[0][1], posZ);
            }
            else if (dirs[1][1] != 0 && MathHelper.floorDouble(posX) - blockX == dirs[1][0] && MathHelper.floorDouble(posZ) - blockZ == dirs[1][2]) {
                setPosition(posX, posY + dirs[1][1], posZ);
            }
            if (riddenByEntity != null) {
                // Ridden carts keep 99.7% of their speed per tick; unridden carts lose more below.
                motionX *= 0.996999979019165;
                motionY *= 0.0;
                motionZ *= 0.996999979019165;
            }
            else {
                if (cartType == 2) {
                    // With a push vector the furnace cart is damped to 80% then gains 0.04 along
                    // the normalised push; otherwise it is damped to 90%. Both also take the 0.96
                    // below, e.g. 0.1 pushed forward becomes (0.08 + 0.04) × 0.96 = 0.1152.
                    final double pushSq = pushX * pushX + pushZ * pushZ;
                    if (pushSq > 1.0E-4) {
                        final double pushLen = MathHelper.sqrtDouble(pushSq);
                        pushX /= pushLen;
                        pushZ /= pushLen;
                        final double boost = 0.04;
                        motionX *= 0.800000011920929;
                        motionY *= 0.0;
                        motionZ *= 0.800000011920929;
                        motionX += pushX * boost;
                        motionZ += pushZ * boost;
                    }
                    else {
                        motionX *= 0.8999999761581421;
                        motionY *= 0.0;
                        motionZ *= 0.8999999761581421;
                    }
                }
                motionX *= 0.9599999785423279;
                motionY *= 0.0;
                motionZ *= 0.9599999785423279;
            }
            // Height lost since startVec becomes speed: dropping a full block adds 0.05, climbing
            // subtracts it, and a loss larger than the speed reverses direction. The cart then
            // settles onto the rail's y.
            final Vec3 endVec = this.findRailAt(posX, posY, posZ);
            if (endVec != null && startVec != null) {
                final double dy = (startVec.yCoord - endVec.yCoord) * 0.05;
                final double sp = Math.sqrt(motionX * motionX + motionZ * motionZ);
                if (sp > 0.0) {
                    motionX = motionX / sp * (sp + dy);
                    motionZ = motionZ / sp * (sp + dy);
                }
                setPosition(posX, endVec.yCoord, posZ);
            }
            final int newBlockX = MathHelper.floorDouble(posX);
            final int newBlockZ = MathHelper.floorDouble(posZ);
            // On entering a new block, speed is re-aimed along the block step, e.g. crossing into
            // +X at speed 0.3 gives (0.3, 0).
            if (newBlockX != blockX || newBlockZ != blockZ) {
                final double sp = Math.sqrt(motionX * motionX + motionZ * motionZ);
                motionX = sp * (newBlockX - blockX);
                motionZ = sp * (newBlockZ - blockZ);
            }
            if (cartType == 2) {
                final double pushSq = pushX * pushX + pushZ * pushZ;
                // Once the cart moves faster than about 0.032, the push follows it: cleared if it
                // opposes the motion, otherwise replaced by the raw motion, which is normalised on
                // the next use.
                if (pushSq > 1.0E-4 && motionX * motionX + motionZ * motionZ > 0.001) {
                    final double pushLen = MathHelper.sqrtDouble(pushSq);
                    pushX /= pushLen;
                    pushZ /= pushLen;
                    if (pushX * motionX + pushZ * motionZ < 0.0) {
                        pushX = 0.0;
                        pushZ = 0.0;
                    }
                    else {
                        pushX = motionX;
                        pushZ = motionZ;
                    }
                }
            }
            // Powered golden rail: a cart faster than 0.01 gains 0.06 along its direction; a
            // nearly still cart on a straight flat rail is launched at 0.02 away from a solid
            // block at one end, checking the -X or -Z side first.
            if (poweredRail) {
                final double sp = Math.sqrt(motionX * motionX + motionZ * motionZ);
                if (sp > 0.01) {
                    final double boost = 0.06;
                    motionX += motionX / sp * boost;
                    motionZ += motionZ / sp * boost;
                }
                else if (meta == 1) {
                    if (worldObj.isBlockSolid(blockX - 1, blockY, blockZ)) {
                        motionX = 0.02;
                    }
                    else if (worldObj.isBlockSolid(blockX + 1, blockY, blockZ)) {
                        motionX = -0.02;
                    }
                }
                else if (meta == 0) {
                    if (worldObj.isBlockSolid(blockX, blockY, blockZ - 1)) {
                        motionZ = 0.02;
                    }
                    else if (worldObj.isBlockSolid(blockX, blockY, blockZ + 1)) {
                        motionZ = -0.02;
                    }
                }
            }
        }
        else {
            // Off rails: horizontal speed is clamped to ±0.4, halved on the ground before moving,
            // and every axis keeps 95% after moving through air.
            if (motionX < -maxSpeed) {
                motionX = -maxSpeed;
            }
            if (motionX > maxSpeed) {
                motionX = maxSpeed;
            }
            if (motionZ < -maxSpeed) {
                motionZ = -maxSpeed;
            }
            if (motionZ > maxSpeed) {
                motionZ = maxSpeed;
            }
            if (onGround) {
                motionX *= 0.5;
                motionY *= 0.5;
                motionZ *= 0.5;
            }
            moveEntity(motionX, motionY, motionZ);
            if (!onGround) {
                motionX *= 0.949999988079071;
                motionY *= 0.949999988079071;
                motionZ *= 0.949999988079071;
            }
        }
        doBlockCollisions();
        // Yaw points from the current position back toward the previous one and only updates when
        // the cart moved more than about 0.032; flipped adds 180.
        rotationPitch = 0.0f;
        final double dxPrev = prevPosX - posX;
        final double dzPrev = prevPosZ - posZ;
        if (dxPrev * dxPrev + dzPrev * dzPrev > 0.001) {
            rotationYaw = (float)(Math.atan2(dzPrev, dxPrev) * 180.0 / 3.141592653589793);
            if (flipped) {
                rotationYaw += 180.0f;
            }
        }
        final double yawDelta = MathHelper.wrapDegrees(rotationYaw - prevRotationYaw);
        // A jump of 170 degrees or more counts as a reversal, e.g. yaw 10 to 190 gives a delta of
        // 180, so 180 is added back and flipped toggles, keeping the same facing.
        if (yawDelta < -170.0 || yawDelta >= 170.0) {
            rotationYaw += 180.0f;
            flipped = !flipped;
        }
        setRotation(rotationYaw, rotationPitch);
        // Only other collidable carts within 0.2 horizontally, excluding the rider, are handled;
        // pushEntityApart runs on the other cart with this one as argument.
        final List list = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expand(0.20000000298023224, 0.0, 0.20000000298023224));
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); ++i) {
                final Entity other = (Entity)list.get(i);
                if (other != riddenByEntity && other.isCollidable() && other instanceof CartEntity) {
                    other.pushEntityApart(this);
                }
            }
        }
        // A dead rider is unlinked on both sides.
        if (riddenByEntity != null && riddenByEntity.isDead) {
            if (riddenByEntity.ridingEntity == this) {
                riddenByEntity.ridingEntity = null;
            }
            riddenByEntity = null;
        }
        // One coal (3600) lasts 3600 server ticks; at zero the push clears and the smoking flag
        // follows fuel > 0.
        if (fuel > 0) {
            --fuel;
        }
        if (fuel <= 0) {
            pushZ = 0.0;
            pushX = 0.0;
        }
        setSmoking(fuel > 0);
    }
    
    /**
     * Moves the point by offset along the rail's unit direction (start toward end offset for
     * positive values), lowers it a block if it lands over a sloped end, and projects it with
     * findRailAt; null when the start point has no rail.
     */
    public Vec3 getNextRailPos(double x, double y, double z, final double offset) {
        int blockX = MathHelper.floorDouble(x);
        int blockY = MathHelper.floorDouble(y);
        final int blockZ = MathHelper.floorDouble(z);
        if (RedstoneWireBlock.isWireAt(worldObj, blockX, blockY - 1, blockZ)) {
            --blockY;
        }
        final int blockId = worldObj.getBlockId(blockX, blockY, blockZ);
        if (RedstoneWireBlock.isWireBlock(blockId)) {
            int meta = worldObj.getBlockMetadata(blockX, blockY, blockZ);
            if (((RedstoneWireBlock)Block.blocksById[blockId]).isPowered()) {
                meta &= 0x7;
            }
            // Starts from the block's floor, one higher on slopes, matching the posY onUpdate
            // uses.
            double nextY = blockY;
            if (meta >= 2 && meta <= 5) {
                nextY = blockY + 1;
            }
            final int[][] dirs = CartEntity.railDirections[meta];
            double dx = dirs[1][0] - dirs[0][0];
            double dz = dirs[1][2] - dirs[0][2];
            final double len = Math.sqrt(dx * dx + dz * dz);
            dx /= len;
            dz /= len;
            x += dx * offset;
            z += dz * offset;
            if (dirs[0][1] != 0 && MathHelper.floorDouble(x) - blockX == dirs[0][0] && MathHelper.floorDouble(z) - blockZ == dirs[0][2]) {
                nextY += dirs[0][1];
            }
            else if (dirs[1][1] != 0 && MathHelper.floorDouble(x) - blockX == dirs[1][0] && MathHelper.floorDouble(z) - blockZ == dirs[1][2]) {
                nextY += dirs[1][1];
            }
            return this.findRailAt(x, nextY, z);
        }
        return null;
    }
    
    // Projects the given position onto the rail in its block, or returns null when there is none
    public Vec3 findRailAt(double x, double y, double z) {
        int blockX = MathHelper.floorDouble(x);
        int blockY = MathHelper.floorDouble(y);
        final int blockZ = MathHelper.floorDouble(z);
        if (RedstoneWireBlock.isWireAt(worldObj, blockX, blockY - 1, blockZ)) {
            --blockY;
        }
        final int blockId = worldObj.getBlockId(blockX, blockY, blockZ);
        if (RedstoneWireBlock.isWireBlock(blockId)) {
            int meta = worldObj.getBlockMetadata(blockX, blockY, blockZ);
            if (((RedstoneWireBlock)Block.blocksById[blockId]).isPowered()) {
                meta &= 0x7;
            }
            // Same projection as onUpdate, but y is interpolated too: spanY doubles the half-block
            // rise so a slope gains one full block over t from 0 to 1.
            final int[][] dirs = CartEntity.railDirections[meta];
            double t = 0.0;
            final double startX = blockX + 0.5 + dirs[0][0] * 0.5;
            final double startY = blockY + 0.5 + dirs[0][1] * 0.5;
            final double startZ = blockZ + 0.5 + dirs[0][2] * 0.5;
            final double endX = blockX + 0.5 + dirs[1][0] * 0.5;
            final double endY = blockY + 0.5 + dirs[1][1] * 0.5;
            final double endZ = blockZ + 0.5 + dirs[1][2] * 0.5;
            final double spanX = endX - startX;
            final double spanY = (endY - startY) * 2.0;
            final double spanZ = endZ - startZ;
            if (spanX == 0.0) {
                x = blockX + 0.5;
                t = z - blockZ;
            }
            else if (spanZ == 0.0) {
                z = blockZ + 0.5;
                t = x - blockX;
            }
            else {
                t = ((x - startX) * spanX + (z - startZ) * spanZ) * 2.0;
            }
            x = startX + spanX * t;
            y = startY + spanY * t;
            z = startZ + spanZ * t;
            // Slopes run from blockY + 0.5 at the low end to blockY + 1.5 at the high end, while
            // flat rails stay at blockY + 0.5; e.g. meta 3 at t = 0.25 gives 0.5 − 0.25 + 1 =
            // blockY + 1.25.
            if (spanY < 0.0) {
                ++y;
            }
            if (spanY > 0.0) {
                y += 0.5;
            }
            return worldObj.getWorldVec3Pool().getVecFromPool(x, y, z);
        }
        return null;
    }

    @Override
    protected void writeEntityToNBT(final NbtCompound nbt) {
        // Type 0 stores only the type; type 2 adds push and fuel, with fuel cast to a short; type
        // 1 stores each non-empty slot with its index under the list key "Item".
        nbt.putInt("Type", cartType);
        if (cartType == 2) {
            nbt.putDouble("PushX", pushX);
            nbt.putDouble("PushZ", pushZ);
            nbt.putShort("Fuel", (short)fuel);
        }
        else if (cartType == 1) {
            final ListTag list = new ListTag();
            for (int i = 0; i < slots.length; ++i) {
                if (slots[i] != null) {
                    final NbtCompound slotTag = new NbtCompound();
                    slotTag.putByte("Slot", (byte)i);
                    slots[i].writeToNBT(slotTag);
                    list.add(slotTag);
                }
            }
            nbt.putTag("Item", list);
        }
    }

    @Override
    protected void readEntityFromNBT(final NbtCompound nbt) {
        // Fields belonging to other cart types keep their constructor defaults.
        cartType = nbt.getInt("Type");
        if (cartType == 2) {
            pushX = nbt.getDouble("PushX");
            pushZ = nbt.getDouble("PushZ");
            fuel = nbt.getShort("Fuel");
        }
        else if (cartType == 1) {
            final ListTag list = nbt.getList("Item");
            slots = new ItemStack[getSizeInventory()];
            for (int i = 0; i < list.size(); ++i) {
                final NbtCompound slotTag = (NbtCompound)list.get(i);
                // & 0xFF reads the slot byte as 0 to 255. Out-of-range slots are dropped. Loading
                // replaces the array with one of getSizeInventory() entries.
                final int j = slotTag.getByte("Slot") & 0xFF;
                if (j >= 0 && j < slots.length) {
                    slots[j] = ItemStack.loadItemStackFromNBT(slotTag);
                }
            }
        }
    }

    @Override
    public float getShadowSize() {
        return 0.0f;
    }

    @Override
    public void pushEntityApart(final Entity entity) {
        // Server only, and the rider is ignored.
        if (worldObj.isRemote) {
            return;
        }
        if (entity == riddenByEntity) {
            return;
        }
        // A cartType 0 cart moving faster than 0.1, with no rider, picks up any living entity that
        // is not a player, not an iron golem and not already riding; the push still follows.
        if (entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer) && !(entity instanceof IronGolemEntity) && cartType == 0 && motionX * motionX + motionZ * motionZ > 0.01 && riddenByEntity == null && entity.ridingEntity == null) {
            entity.mountEntity(this);
        }
        double dx = entity.posX - posX;
        double dz = entity.posZ - posZ;
        double distSq = dx * dx + dz * dz;
        // Entities within 0.01 horizontally are not pushed. Otherwise the unit separation is
        // scaled by min(1, 1/distance), 0.1, (1 − entityCollisionReduction) and 0.5; e.g. at
        // distance 0.5 with no reduction each axis gets at most 0.05.
        if (distSq >= 9.999999747378752E-5) {
            distSq = MathHelper.sqrtDouble(distSq);
            dx /= distSq;
            dz /= distSq;
            double factor = 1.0 / distSq;
            if (factor > 1.0) {
                factor = 1.0;
            }
            dx *= factor;
            dz *= factor;
            dx *= 0.10000000149011612;
            dz *= 0.10000000149011612;
            dx *= 1.0f - entityCollisionReduction;
            dz *= 1.0f - entityCollisionReduction;
            dx *= 0.5;
            dz *= 0.5;
            // Cart-on-cart pushes apply only when the other cart lies within about 37 degrees of
            // this cart's facing line, front or back (|cos| of at least 0.8).
            if (entity instanceof CartEntity) {
                final double diffX = entity.posX - posX;
                final double diffZ = entity.posZ - posZ;
                final Vec3 dirVec = worldObj.getWorldVec3Pool().getVecFromPool(diffX, 0.0, diffZ).normalize();
                final Vec3 lookVec = worldObj.getWorldVec3Pool().getVecFromPool(MathHelper.cos(rotationYaw * 3.1415927f / 180.0f), 0.0, MathHelper.sin(rotationYaw * 3.1415927f / 180.0f)).normalize();
                final double dot = Math.abs(dirVec.dotProduct(lookVec));
                if (dot < 0.800000011920929) {
                    return;
                }
                final double sumX = entity.motionX + motionX;
                final double sumZ = entity.motionZ + motionZ;
                // When only the other cart burns fuel, this cart keeps 20% of its motion and takes
                // the other's motion while the furnace cart keeps 95%; the next branch mirrors
                // this.
                if (((CartEntity)entity).cartType == 2 && cartType != 2) {
                    motionX *= 0.20000000298023224;
                    motionZ *= 0.20000000298023224;
                    addVelocity(entity.motionX - dx, 0.0, entity.motionZ - dz);
                    entity.motionX *= 0.949999988079071;
                    entity.motionZ *= 0.949999988079071;
                }
                else if (((CartEntity)entity).cartType != 2 && cartType == 2) {
                    entity.motionX *= 0.20000000298023224;
                    entity.motionZ *= 0.20000000298023224;
                    entity.addVelocity(motionX + dx, 0.0, motionZ + dz);
                    motionX *= 0.949999988079071;
                    motionZ *= 0.949999988079071;
                }
                else {
                    // Same kind of cart: both keep 20% and each gains the average of the two
                    // motions, plus opposite separation pushes.
                    final double avgX = sumX / 2.0;
                    final double avgZ = sumZ / 2.0;
                    motionX *= 0.20000000298023224;
                    motionZ *= 0.20000000298023224;
                    addVelocity(avgX - dx, 0.0, avgZ - dz);
                    entity.motionX *= 0.20000000298023224;
                    entity.motionZ *= 0.20000000298023224;
                    entity.addVelocity(avgX + dx, 0.0, avgZ + dz);
                }
            }
            else {
                // Non-cart entities: the cart takes the full push away and the entity a quarter of
                // it.
                addVelocity(-dx, 0.0, -dz);
                entity.addVelocity(dx / 4.0, 0.0, dz / 4.0);
            }
        }
    }
    
    /**
     * Reported as 27 for every cart type; the slot loops in setDead, attackEntityFrom and
     * readEntityFromNBT use this size.
     */
    public int getSizeInventory() {
        return 27;
    }
    
    public ItemStack getStackInSlot(final int i) {
        return slots[i];
    }
    
    /**
     * Removes up to count items: the whole stack is returned when count covers it, otherwise
     * splitStack takes count; an empty slot gives null.
     */
    public ItemStack decrStackSize(final int i, final int count) {
        if (slots[i] != null) {
            if (slots[i].stackSize <= count) {
                final ItemStack itemstack = slots[i];
                slots[i] = null;
                return itemstack;
            }
            final ItemStack itemstack = slots[i].splitStack(count);
            if (slots[i].stackSize == 0) {
                slots[i] = null;
            }
            return itemstack;
        }
        else {
            return null;
        }
    }
    
    /**
     * Returns the slot's stack and empties the slot; null when already empty.
     */
    public ItemStack removeStackFromSlot(final int i) {
        if (slots[i] != null) {
            final ItemStack itemstack = slots[i];
            slots[i] = null;
            return itemstack;
        }
        return null;
    }
    
    /**
     * Stores the given stack object itself and trims it to 64 in place.
     */
    public void setInventorySlotContents(final int i, final ItemStack stack) {
        slots[i] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
    }
    
    public String getInventoryName() {
        return "container.minecart";
    }
    
    public int getInventoryStackLimit() {
        return 64;
    }
    
    public void markDirty() {
    }
    
    @Override
    public boolean interact(final EntityPlayer entity) {
        // Always returns true. A player may mount unless a different player already rides;
        // mounting and opening the inventory happen only on the server.
        if (cartType == 0) {
            if (riddenByEntity != null && riddenByEntity instanceof EntityPlayer && riddenByEntity != entity) {
                return true;
            }
            if (!worldObj.isRemote) {
                entity.mountEntity(this);
            }
        }
        else if (cartType == 1) {
            if (!worldObj.isRemote) {
                entity.openInventoryScreen((IInventory)this);
            }
        }
        else if (cartType == 2) {
            // Each fuel item consumed adds 3600 ticks of fuel
            final ItemStack itemstack = entity.inventory.getCurrentItem();
            // The held stack is decremented in place, and the hand slot is cleared when it reaches
            // zero.
            if (itemstack != null && itemstack.itemId == Item.coal.itemId) {
                if (--itemstack.stackSize == 0) {
                    entity.inventory.setInventorySlotContents(entity.inventory.currentItem, null);
                }
                fuel += 3600;
            }
            // Set with or without coal, pointing from player to cart, e.g. a player 2 blocks to
            // the -X side gives (2, 0) before normalisation.
            pushX = posX - entity.posX;
            pushZ = posZ - entity.posZ;
        }
        return true;
    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        // Two extra ticks are added, so a target sent with 3 steps is reached over 5 ticks.
        this.lerpSteps = steps + 2;
        this.motionX = lastVelX;
        this.motionY = lastVelY;
        this.motionZ = lastVelZ;
    }

    @Override
    public void setVelocityVector(double vx, double vy, double vz) {
        this.motionX = vx;
        this.lastVelX = vx;
        this.motionY = vy;
        this.lastVelY = vy;
        this.motionZ = vz;
        this.lastVelZ = vz;
    }

    public boolean isUsableByPlayer(final EntityPlayer entity) {
        // Usable only while alive and within 8 blocks (squared distance 64).
        if (isDead) {
            return false;
        }
        if (entity.getDistanceSqToEntity(this) > 64.0) {
            return false;
        }
        return true;
    }
    
    protected boolean isSmoking() {
        return (dataWatcher.getWatchableObjectByte(16) & 0x1) != 0x0;
    }
    
    protected void setSmoking(final boolean smoking) {
        if (smoking) {
            dataWatcher.updateObject(16, (byte)(dataWatcher.getWatchableObjectByte(16) | 0x1));
        }
        else {
            // 0xFFFFFFFE clears only bit 0, leaving the byte's other bits unchanged.
            dataWatcher.updateObject(16, (byte)(dataWatcher.getWatchableObjectByte(16) & 0xFFFFFFFE));
        }
    }
    
    public void openInventory() {
    }
    
    public void closeInventory() {
    }
    
    /**
     * These accessors read and write watcher slots 19, 17 and 18 registered in entityInit.
     */
    public void setDamageTaken(final int damageTaken) {
        dataWatcher.updateObject(19, damageTaken);
    }
    
    public int getDamageTaken() {
        return dataWatcher.getWatchableObjectInt(19);
    }
    
    public void setHurtTime(final int hurtTime) {
        dataWatcher.updateObject(17, hurtTime);
    }
    
    public int getHurtTime() {
        return dataWatcher.getWatchableObjectInt(17);
    }
    
    public void setForwardDirection(final int forwardDirection) {
        dataWatcher.updateObject(18, forwardDirection);
    }
    
    public int getForwardDirection() {
        return dataWatcher.getWatchableObjectInt(18);
    }
    
    static {
        // Each shape lists two edge offsets {x, y, z}, with y -1 on a slope's lower end: 0 runs
        // along Z, 1 along X, 2 and 3 slope along X, 4 and 5 along Z, and 6 to 9 join a Z edge to
        // an X edge.
        railDirections = new int[][][] { { { 0, 0, -1 }, { 0, 0, 1 } }, { { -1, 0, 0 }, { 1, 0, 0 } }, { { -1, -1, 0 }, { 1, 0, 0 } }, { { -1, 0, 0 }, { 1, -1, 0 } }, { { 0, 0, -1 }, { 0, -1, 1 } }, { { 0, -1, -1 }, { 0, 0, 1 } }, { { 0, 0, 1 }, { 1, 0, 0 } }, { { 0, 0, 1 }, { -1, 0, 0 } }, { { 0, 0, -1 }, { -1, 0, 0 } }, { { 0, 0, -1 }, { 1, 0, 0 } } };
    }
}
