// Stand-in for the host game's class Skeleton: only the members this project calls.
package unnamed;

/** Shoots arrows at players, and keeps to the shade by day. */
public class Skeleton extends HostileMob implements Visitor {
    public Skeleton(World world) {
        super(world);
        goalSelector.addGoal(1, new SwimTask(this));
        goalSelector.addGoal(2, new SwimGoal(this));
        goalSelector.addGoal(3, new RandomStrollTask(this, 0.25F));
        goalSelector.addGoal(4, new RangedBowAttackGoal(this, 0.25F, 60, 10.0F));
        goalSelector.addGoal(5, new RandomSwimGoal(this, 0.25F));
        goalSelector.addGoal(6, new LookAtEntityGoal(this, EntityPlayer.class, 8.0F));
        goalSelector.addGoal(6, new LookRandomGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, EntityPlayer.class, 16.0F, 0, true));
    }

    protected boolean isAIEnabled() {
        return true;
    }

    public MobType getCreatureAttribute() {
        return MobType.UNDEAD;
    }

    /** Looses an arrow at the target, aimed a little high for its fall. */
    public void handle(EntityLivingBase target) {
        Arrow arrow = new Arrow(worldObj, posX, posY + getEyeHeight() - 0.1D, posZ);
        arrow.shooter = this;
        double dX = target.posX - posX;
        double dY = target.posY + target.getEyeHeight() - 0.7D - arrow.posY;
        double dZ = target.posZ - posZ;
        arrow.setThrowableHeading(dX, dY + MathHelper.sqrtDouble(dX * dX + dZ * dZ) * 0.2F, dZ, 1.6F, 12.0F);
        worldObj.spawnEntityInWorld(arrow);
    }

    protected int getDropItemId() {
        return Item.bone.itemId;
    }
}
