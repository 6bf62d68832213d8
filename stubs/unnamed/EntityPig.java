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

    public FollowSteerGoal getSaddle() {
        return saddle;
    }

    public int getMaxHealth() {
        return 10;
    }
}
