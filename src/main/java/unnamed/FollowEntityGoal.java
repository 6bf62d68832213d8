/*
 * Chases and melee-attacks the owner's attack target. canUse accepts the target only if it matches
 * targetClass, when set, and the navigator finds a path; start follows that path. tick keeps
 * re-pathing, looks at the target and hits it when close. canContinueToUse ends the goal once the
 * attack target is cleared or dies, and otherwise by the chaseUnseen rule.
 */
package unnamed;

public class FollowEntityGoal extends Goal {

    World world;
    EntityLivingBase owner;
    EntityLivingBase target;
    /**
     * Ticks until the next hit allowed; tick lowers it by one down to 0 and resets it to 20 after
     * each attack.
     */
    int attackCooldown = 0;
    float speed;
    boolean chaseUnseen;
    Path2 path;
    Class targetClass;
    /**
     * Re-path countdown; start sets it to 0 so the first eligible tick re-paths at once.
     */
    private int timer;

    public FollowEntityGoal(EntityLivingBase entity, Class targetClass, float speed, boolean chaseUnseen) {
        this(entity, speed, chaseUnseen);

        this.targetClass = targetClass;
    }

    public FollowEntityGoal(EntityLivingBase entity, float speed, boolean chaseUnseen) {
        this.owner = entity;
        this.world = entity.worldObj;
        this.speed = speed;
        this.chaseUnseen = chaseUnseen;

        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        EntityLivingBase attackTarget = this.owner.getAttackTarget();

        if (attackTarget == null) {
            return false;
        }

        // isAssignableFrom accepts subclasses, so a parent class matches all its children; a null
        // targetClass accepts any target.
        if (this.targetClass != null && !this.targetClass.isAssignableFrom(attackTarget.getClass())) {
            return false;
        }

        this.target = attackTarget;
        this.path = this.owner.getNavigator().findPathTo(this.target);

        return this.path != null;
    }

    @Override
    public boolean canContinueToUse() {
        if ((this.owner.getAttackTarget() == null)) {
            return false;
        }

        // Checks the target saved by canUse, even if getAttackTarget has since changed to another
        // entity.
        if (!this.target.isEntityAlive()) {
            return false;
        }

        // Without chaseUnseen the goal ends once the navigator has no path; with it, it ends only
        // when the target leaves the owner's restriction area.
        if(!this.chaseUnseen) {
            return !this.owner.getNavigator().isFinished();
        } else {
            if (!this.owner.isWithinHomeDistance(
                    MathHelper.floorDouble(this.target.posX),
                    MathHelper.floorDouble(this.target.posY),
                    MathHelper.floorDouble(this.target.posZ))) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void start() {
        this.owner.getNavigator().followPath(this.path, this.speed);
        this.timer = 0;
    }

    @Override
    public void stop() {
        this.target = null;
        this.owner.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        this.owner.getLookHelper().setLookAtEntity(this.target, 30.0F, 30.0F);

        // Re-paths every 4 to 10 ticks, since nextInt(7) gives 0 to 6, and only while chaseUnseen
        // is set or the target is visible.
        if (this.chaseUnseen || this.owner.getSenses().canSee(this.target)){
            --this.timer;
            if (this.timer <= 0) {
                this.timer = 4 + this.owner.getRandom().nextInt(7);
                this.owner.getNavigator().moveToMob(this.target, this.speed);
            }
        }

        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);

        // Reach is the square of twice the owner's width; for example, width 0.6 gives 1.2 × 1.2 =
        // 1.44.
        double reachSq = (this.owner.width * 2.0F) * (this.owner.width * 2.0F);

        // Measures to the bottom of the target's bounding box rather than its posY.
        if (this.owner.getDistanceSq(
                this.target.posX,
                this.target.boundingBox.minY,
                this.target.posZ) > reachSq) {
            return;
        }

        if (this.attackCooldown > 0) {
            return;
        }

        // The cooldown is set before the hit, so the owner attacks at most once per 20 ticks.
        this.attackCooldown = 20;

        // The swing only happens with a held item; the attack below runs either way.
        if (owner.getHeldItem() != null) {
            owner.swingItem();
        }

        this.owner.attackEntityAsMob(this.target);
    }
}
