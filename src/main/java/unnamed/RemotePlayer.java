/*
 * Player entity whose position comes from setPositionAndRotation targets rather than input.
 * onLivingUpdate moves a 1/interpTicks share toward the target each tick and counts down, then
 * eases the camera bob and tilt. onUpdate derives limb swing from horizontal movement and starts
 * or stops item use as isHoldingItem changes. attackEntityFrom returns true without changing
 * anything.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class RemotePlayer extends EntityPlayer {
    private boolean usingItem;
    private int interpTicks;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;

    public RemotePlayer(World world, String username) {
        super(world);
        this.usingItem = false;
        this.username = username;
        this.yOffset = 0.0F;
        this.ySize = 0.0F;
        if (username != null && username.length() > 0) {
            this.skinUrl = "http://skins.minecraft.net/MinecraftSkins/" + TextUtil.stripFormatting(username) + ".png";
        }

        this.persistenceRequired = true;
        this.limbSwingAmount = 0.25F;
        this.renderDistanceWeight = 10.0D;
    }

    @Override
    protected void resetYOffset() {
        this.yOffset = 0.0F;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        return true;
    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int ticks) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = (double)yaw;
        this.targetPitch = (double)pitch;
        this.interpTicks = ticks;
    }

    @Override
    public void updateCloak() {
        this.cloakUrl = "http://skins.minecraft.net/MinecraftCloaks/" + TextUtil.stripFormatting(this.username) + ".png";
        this.cloakTexture = this.cloakUrl;
    }

    @Override
    public void onUpdate() {
        this.limbSwingAmount = 0.0F;
        super.onUpdate();

        this.prevSwingAmount = this.swingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // Swing is four times the horizontal distance moved, capped at 1: 0.1 blocks gives 0.4. It
        // is then eased 40% of the way per tick.
        float swing = MathHelper.sqrtDouble(dx * dx + dz * dz) * 4.0F;
        if (swing > 1.0F) {
            swing = 1.0F;
        }

        this.swingAmount += (swing - this.swingAmount) * 0.4F;
        this.swingProgress += this.swingAmount;
        ItemStack held;
        // usingItem makes setItemInUse run once per hold of an item, and stopUsingItem once when
        // the hold ends.
        if (!this.usingItem && this.isHoldingItem() && this.inventory.mainInventory[this.inventory.currentItem] != null) {
            held = this.inventory.mainInventory[this.inventory.currentItem];
            this.setItemInUse(this.inventory.mainInventory[this.inventory.currentItem], Item.itemsById[held.itemId].getMaxItemUseDuration(held));
            this.usingItem = true;
        } else if (this.usingItem && !this.isHoldingItem()) {
            this.stopUsingItem();
            this.usingItem = false;
        }
    }

    @Override
    public float getYOffset() {
        return 0.0F;
    }

    @Override
    public void onLivingUpdate() {
        super.updateEntityActionState();
        // Example: 4 ticks left and a target 8 blocks away moves 2 blocks now; when interpTicks is
        // 1 the entity lands on the target exactly.
        if (this.interpTicks > 0) {
            double newX = this.posX + (this.targetX - this.posX) / (double)this.interpTicks;
            double newY = this.posY + (this.targetY - this.posY) / (double)this.interpTicks;
            double newZ = this.posZ + (this.targetZ - this.posZ) / (double)this.interpTicks;

            double yawDelta;
            // yawDelta is wrapped into [-180, 180) so the turn takes the short way: 350 becomes
            // -10.
            for(yawDelta = this.targetYaw - (double)this.rotationYaw; yawDelta < -180.0D; yawDelta += 360.0D) {
            }

            while(yawDelta >= 180.0D) {
                yawDelta -= 360.0D;
            }

            this.rotationYaw = (float)((double)this.rotationYaw + yawDelta / (double)this.interpTicks);
            this.rotationPitch = (float)((double)this.rotationPitch + (this.targetPitch - (double)this.rotationPitch) / (double)this.interpTicks);
            --this.interpTicks;
            this.setPosition(newX, newY, newZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }

        // cameraYaw eases toward horizontal speed capped at 0.1, or toward 0 when airborne or
        // dead; cameraPitch eases toward a tilt from vertical motion, or toward 0 on the ground or
        // when dead.
        this.prevCameraYaw = this.cameraYaw;
        float speed = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float tilt = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;
        if (speed > 0.1F) {
            speed = 0.1F;
        }

        if (!this.onGround || this.getHealth() <= 0) {
            speed = 0.0F;
        }

        if (this.onGround || this.getHealth() <= 0) {
            tilt = 0.0F;
        }

        this.cameraYaw += (speed - this.cameraYaw) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
    }

    @Override
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        // Slot 0 is the held item; slot n ≥ 1 maps to armor slot n - 1.
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = stack;
        } else {
            this.inventory.armorInventory[slot - 1] = stack;
        }

    }

    @Override
    public float getEyeHeight() {
        return 1.82F;
    }

    @Override
    public void sendChatMessage(String message) {
        Minecraft.getMinecraft().ingameGUI.getChatGui().addMessage(message);
    }

    @Override
    public boolean canUseCommand(int level, String command) {
        return false;
    }

    @Override
    public BlockPos2 getPosition() {
        return new BlockPos2(MathHelper.floorDouble(this.posX + 0.5D), MathHelper.floorDouble(this.posY + 0.5D), MathHelper.floorDouble(this.posZ + 0.5D));
    }
}
