// Stand-in for the host game's class Creeper: only the members this project calls.
package unnamed;

/** Creeps up on players and swells; at the end of its fuse it explodes. */
public class Creeper extends HostileMob {
    private int timer;
    private int followState = -1;

    public Creeper(World world) {
        super(world);
        goalSelector.addGoal(1, new SwimTask(this));
        goalSelector.addGoal(2, new FollowOwnerGoal(this));
        goalSelector.addGoal(3, new MoveToEntityGoal(this, Ocelot.class, 6.0F, 0.25F, 0.3F));
        goalSelector.addGoal(4, new FollowEntityGoal(this, 0.25F, false));
        goalSelector.addGoal(5, new RandomSwimGoal(this, 0.2F));
        goalSelector.addGoal(6, new LookAtEntityGoal(this, EntityPlayer.class, 8.0F));
        goalSelector.addGoal(6, new LookRandomGoal(this));
        targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, EntityPlayer.class, 16.0F, 0, true));
        targetSelector.addGoal(2, new HurtByTargetGoal(this, false));
    }

    protected boolean isAIEnabled() {
        return true;
    }

    /** The fuse runs while the creeper swells and back while it does not; 30 ticks blow it up. */
    public void onUpdate() {
        if (isEntityAlive() && !worldObj.isRemote) {
            timer = Math.max(0, timer + followState);
            if (timer >= 30) {
                worldObj.createExplosion(this, posX, posY, posZ, 3.0F, true);
                setDead();
            }
        }
        super.onUpdate();
    }

    public int getTimer() {
        return timer;
    }

    public void setFollowState(int state) {
        this.followState = state;
    }

    protected int getDropItemId() {
        return Item.gunpowder.itemId;
    }
}
