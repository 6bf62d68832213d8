// Stand-in for the host game's class IronGolemEntity: only the members this project calls.
package unnamed;

/** Guards the nearest village: it goes after whoever hurt its villagers, and throws what it hits. */
public class IronGolemEntity extends AbstractAnimal {
    private int holdRoseTicks;
    private boolean playerCreated;
    private Path village;
    private int villageCheck;

    public IronGolemEntity(World world) {
        super(world);
        setSize(1.4F, 2.9F);
        goalSelector.addGoal(1, new FollowEntityGoal(this, 0.25F, true));
        goalSelector.addGoal(2, new MoveToLandGoal(this, 0.22F, 32.0F));
        goalSelector.addGoal(3, new AvoidTargetGoal(this, 0.16F, true));
        goalSelector.addGoal(4, new MoveToLivingGoal(this, 0.16F));
        goalSelector.addGoal(5, new CatTemptGoal(this));
        goalSelector.addGoal(6, new RandomSwimGoal(this, 0.16F));
        goalSelector.addGoal(7, new LookAtEntityGoal(this, EntityPlayer.class, 6.0F));
        goalSelector.addGoal(8, new LookRandomGoal(this));
        targetSelector.addGoal(1, new FindCropGoal(this));
        // The game adds a third target goal here, against nearby hostile mobs.
        targetSelector.addGoal(2, new HurtByTargetGoal(this, false));
    }

    protected void updateAITasks() {
        if (--villageCheck <= 0) {
            villageCheck = 70 + rand.nextInt(50);
            // The game also makes this village the golem's home area; here it is only stored.
            village = findHomeVillage();
        }
        if (holdRoseTicks > 0) {
            holdRoseTicks--;
        }
        super.updateAITasks();
    }

    public boolean attackEntityAsMob(Entity entity) {
        boolean hit = entity.attackEntityFrom(DamageSource.causeMobDamage(this), 7 + rand.nextInt(15));
        if (hit) {
            entity.motionY += 0.4D;
        }
        return hit;
    }

    public Path getVillage() {
        return village;
    }

    public int getHoldRoseTicks() {
        return holdRoseTicks;
    }

    public void setHoldingRose(boolean holding) {
        holdRoseTicks = holding ? 400 : 0;
    }

    public void setPlayerCreated(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }

    public int getMaxHealth() {
        return 100;
    }

    protected int getDropItemId() {
        return Item.ironIngot.itemId;
    }
}
