// Stand-in for the host game's class EntityPig: only the members this project calls.
package unnamed;

public class EntityPig extends BreedableAnimal {
    private boolean saddled;
    private final FollowSteerGoal saddle;

    public EntityPig(World world) {
        super(world);
        setSize(0.9F, 0.9F);
        this.saddle = new FollowSteerGoal(this, moveSpeed);
        addFarmGoals();
        goalSelector.addGoal(2, saddle);
    }

    public boolean isSaddled() {
        return saddled;
    }

    public void setSaddled(boolean saddled) {
        this.saddled = saddled;
    }

    /** A saddled pig that nobody rides carries the player who right-clicks it. */
    public boolean interact(EntityPlayer player) {
        if (super.interact(player)) {
            return true;
        }
        if (saddled && riddenByEntity == null) {
            if (!worldObj.isRemote) {
                player.mountEntity(this);
            }
            return true;
        }
        return false;
    }

    public FollowSteerGoal getSaddle() {
        return saddle;
    }

    public int getMaxHealth() {
        return 10;
    }
}
