// Stand-in for the host game's class ZombieEntity: only the members this project calls.
package unnamed;

/** Chases players and villagers, and breaks the wooden doors in its way. */
public class ZombieEntity extends HostileMob {
    private boolean villager;

    public ZombieEntity(World world) {
        super(world);
        getNavigator().setCanSwim(true);
        goalSelector.addGoal(0, new SwimTask(this));
        goalSelector.addGoal(1, new BlockBreakGoal(this));
        goalSelector.addGoal(2, new FollowEntityGoal(this, EntityPlayer.class, 0.25F, false));
        goalSelector.addGoal(3, new FollowEntityGoal(this, Villager.class, 0.25F, true));
        goalSelector.addGoal(4, new SwimGoal(this));
        goalSelector.addGoal(5, new RandomStrollTask(this, 0.25F));
        goalSelector.addGoal(6, new AvoidTargetGoal(this, 0.23F, false));
        goalSelector.addGoal(7, new RandomSwimGoal(this, 0.23F));
        goalSelector.addGoal(8, new LookAtEntityGoal(this, EntityPlayer.class, 8.0F));
        goalSelector.addGoal(8, new LookRandomGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, EntityPlayer.class, 16.0F, 0, true));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Villager.class, 16.0F, 0, false));
    }

    protected boolean isAIEnabled() {
        return true;
    }

    public MobType getCreatureAttribute() {
        return MobType.UNDEAD;
    }

    public boolean hasSpecialModel() {
        return villager;
    }

    public void setVillager(boolean villager) {
        this.villager = villager;
    }

    public boolean isFlapping() {
        return false;
    }

    protected int getDropItemId() {
        return Item.rottenFlesh.itemId;
    }
}
