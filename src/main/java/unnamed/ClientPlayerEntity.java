/*
 * Client-side player that mirrors local actions to the server through the connection instead of
 * applying some of them locally. onUpdate runs the base tick and then sendMotionUpdates.
 * sendMotionUpdates compares the current position and rotation with the last values it sent and
 * picks the smallest packet that covers the change. Those last-sent fields carry state from one
 * call to the next. Direct damage and air changes are refused, and health only changes through
 * applyDamage and damageEntity.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class ClientPlayerEntity extends LocalPlayer
{
    /**
     * Every outgoing packet in this class goes through this handler, which is set once in the
     * constructor.
     */
    public NetClientHandler connection;
    /**
     * These last-sent values are the baseline for the next call's deltas, and they are updated
     * only after the matching data has been sent.
     */
    private double lastX;
    private double lastY;
    private double lastYAlt;
    private double lastZ;
    private float lastYaw;
    private float lastPitch;
    private boolean lastOnGround = false;
    private boolean wasSprinting = false;
    private boolean wasSneaking = false;
    /**
     * Counts calls since the last position send; a value of 20 or more forces a position packet
     * even when the player has not moved.
     */
    private int ticksSinceMove = 0;
    /**
     * False until the first damageEntity call, which sets health outright instead of going through
     * the base class.
     */
    private boolean healthSent = false;

    public ClientPlayerEntity(Minecraft minecraft, World world, LocalizedName name, NetClientHandler connection)
    {
        super(minecraft, world, name, 0);
        this.connection = connection;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount)
    {
        // Always returns false and leaves health untouched.
        return false;
    }

    @Override
    public void setAir(int air) {}

    @Override
    public void onUpdate()
    {
        // Only ticks when the world reports a block at the player's x and z at height 0; otherwise
        // neither the base update nor any packet runs this call.
        if (this.worldObj.blockExists(MathHelper.floorDouble(this.posX), 0, MathHelper.floorDouble(this.posZ)))
        {
            super.onUpdate();
            this.sendMotionUpdates();
        }
    }

    public void sendMotionUpdates()
    {
        // Sneak and sprint are sent only on transitions: 1 or 2 when sneaking starts or stops, 4
        // or 5 for sprinting.
        boolean sneaking = this.isSneaking();
        if (sneaking != this.wasSneaking) {
            if (sneaking) {
                this.connection.sendPacket(new EntityActionPacket(this, 1));
            } else {
                this.connection.sendPacket(new EntityActionPacket(this, 2));
            }
            this.wasSneaking = sneaking;
        }
        boolean sprinting = this.isSprinting();
        if (sprinting != this.wasSprinting) {
            if (sprinting) {
                this.connection.sendPacket(new EntityActionPacket(this, 4));
            } else {
                this.connection.sendPacket(new EntityActionPacket(this, 5));
            }
            this.wasSprinting = sprinting;
        }
        // The vertical delta uses the bottom of the bounding box, which matches the lastY stored
        // below, not posY.
        double dx = this.posX - this.lastX;
        double dy = this.boundingBox.minY - this.lastY;
        double dz = this.posZ - this.lastZ;
        double dYaw = (double)(this.rotationYaw - this.lastYaw);
        double dPitch = (double)(this.rotationPitch - this.lastPitch);
        // 9.0E-4 is 0.03 squared, so movement counts only beyond 0.03 units. For example, dx 0.02
        // and dz 0.02 give 0.0008, so no position packet is sent unless ticksSinceMove has reached
        // 20.
        boolean movedFarEnough = dx * dx + dy * dy + dz * dz > 9.0E-4D || this.ticksSinceMove >= 20;
        boolean rotated = dYaw != 0.0D || dPitch != 0.0D;
        // While riding, a combined packet is sent with motionX, motionZ and -999 in both height
        // slots. movedFarEnough is then cleared, so the stored position and the tick counter stay
        // unchanged.
        if (this.ridingEntity != null) {
            this.connection.sendPacket(new PositionRotationPacket(this.motionX, -999.0D, -999.0D, this.motionZ, this.rotationYaw, this.rotationPitch, this.onGround));
            movedFarEnough = false;
        } else if (movedFarEnough && rotated) {
            this.connection.sendPacket(new PositionRotationPacket(this.posX, this.boundingBox.minY, this.posY, this.posZ, this.rotationYaw, this.rotationPitch, this.onGround));
        } else if (movedFarEnough) {
            this.connection.sendPacket(new DoublePositionPacket(this.posX, this.boundingBox.minY, this.posY, this.posZ, this.onGround));
        } else if (rotated) {
            this.connection.sendPacket(new RotationPacket(this.rotationYaw, this.rotationPitch, this.onGround));
        } else {
            this.connection.sendPacket(new BaseEntityPacket(this.onGround));
        }
        // The increment comes before the reset below, so after a position send the next forced one
        // arrives on the 21st call.
        ++this.ticksSinceMove;
        this.lastOnGround = this.onGround;
        if (movedFarEnough) {
            this.lastX = this.posX;
            this.lastY = this.boundingBox.minY;
            this.lastYAlt = this.posY;
            this.lastZ = this.posZ;
            this.ticksSinceMove = 0;
        }
        if (rotated) {
            this.lastYaw = this.rotationYaw;
            this.lastPitch = this.rotationPitch;
        }
    }

    @Override
    public DroppedItemEntity dropOneItem(boolean dropAll)
    {
        // dropAll selects action 3 and a single item selects action 4. The coordinates are zero
        // and null is returned, so no dropped-item entity is created here.
        int action = dropAll ? 3 : 4;
        this.connection.sendPacket(new BlockActionPacket2(action, 0, 0, 0, 0));
        return null;
    }

    @Override
    protected void onItemPickup(DroppedItemEntity item) {}

    public void sendChatMessage(String message)
    {
        this.connection.sendPacket(new ChatPacket(message));
    }

    @Override
    public void wakeUp()
    {
        super.wakeUp();
        this.connection.sendPacket(new EntityActionPacket(this, 3));
    }

    @Override
    public void swingItem()
    {
        this.connection.sendPacket(new AnimationPacket(this, 1));
    }

    @Override
    protected void applyDamage(DamageSource source, int amount)
    {
        // Invulnerable players keep their health; otherwise the amount is subtracted directly,
        // with no reduction applied in this method.
        if (this.isEntityInvulnerable())
        {
            return;
        }
        else
        {
            this.setHealth(this.getHealth() - amount);
        }
    }

    @Override
    public void disconnect()
    {
        // The open container's window id is sent before exitToTitle, which clears the cursor stack
        // and then runs the base disconnect.
        this.connection.sendPacket(new PacketSingleByte(this.openContainer.windowId));
        this.exitToTitle();
    }

    public void exitToTitle()
    {
        this.inventory.setItemStack(null);
        super.disconnect();
    }

    @Override
    public void damageEntity(int health)
    {
        // For example, a first call with 20 sets health to 20, and every later call goes through
        // the base damageEntity.
        if (this.healthSent)
        {
            super.damageEntity(health);
        }
        else
        {
            this.setHealth(health);
            this.healthSent = true;
        }
    }

    @Override
    public void addStat(ItemProperty stat, int amount)
    {
        if (stat == null)
        {
            return;
        }

        // addStat passes on only synced stats, and addHeldItem passes on only unsynced ones, so
        // each non-null stat reaches the base addStat through exactly one of them.
        if (stat.synced)
        {
            super.addStat(stat, amount);
        }
    }

    public void addHeldItem(ItemProperty stat, int amount)
    {
        if (stat == null)
        {
            return;
        }

        if (!stat.synced)
        {
            super.addStat(stat, amount);
        }
    }

    @Override
    public void sendInput()
    {
        // Sends the current movementInput on every call, with no change check.
        this.connection.sendPacket(new InputPacket(movementInput));
    }

    @Override
    public boolean isClientPlayer()
    {
        return true;
    }
}
