// Stand-in for the host game's class Ocelot: only the members this project calls.
package unnamed;

/** Shy of players, follows raw fish and hunts chickens; a tame one sits on warm and busy blocks. */
public class Ocelot extends TamableAnimal implements Visitor {
    public Ocelot(World world) {
        super(world);
        setSize(0.6F, 0.8F);
        goalSelector.addGoal(1, new SwimTask(this));
        goalSelector.addGoal(2, inventory);
        goalSelector.addGoal(3, new SeekBlockGoal(this, 0.18F, Item.fishRaw.itemId, true));
        goalSelector.addGoal(4, new MoveToEntityGoal(this, EntityPlayer.class, 16.0F, 0.23F, 0.4F));
        goalSelector.addGoal(5, new ChaseAndBuildTask(this, 0.3F, 10.0F, 5.0F));
        goalSelector.addGoal(6, new CreeperLightGoal(this, 0.4F));
        goalSelector.addGoal(7, new ApproachTargetGoal(this, 0.3F));
        goalSelector.addGoal(8, new FollowTargetShootGoal(this));
        goalSelector.addGoal(9, new MateGoal(this, 0.23F));
        goalSelector.addGoal(10, new RandomSwimGoal(this, 0.23F));
        goalSelector.addGoal(11, new LookAtEntityGoal(this, EntityPlayer.class, 10.0F));
        targetSelector.addGoal(1, new NonTamedTargetGoal(this, ChickenEntity.class, 14.0F, 750, false));
    }

    public boolean isBreedingItem(ItemStack stack) {
        return stack.itemId == Item.fishRaw.itemId;
    }

    /** Its attack, once close enough. */
    public void handle(EntityLivingBase target) {
        target.attackEntityFrom(DamageSource.causeMobDamage(this), 3);
    }

    public int getMaxHealth() {
        return 10;
    }
}
