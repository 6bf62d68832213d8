/*
 * Retaliates against whoever last hurt the mob. canUse accepts getAITarget when isValidTarget
 * passes. start makes that entity the attack target and records it as lastAttacker. With
 * alertOthers set, start also hands the same target to nearby mobs of the exact same class that
 * have none. From then on the goal continues only while getAITarget is non-null and differs from
 * lastAttacker.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class HurtByTargetGoal extends TrackTargetGoal {

    boolean alertOthers;
    EntityLivingBase lastAttacker;

    public HurtByTargetGoal(EntityLivingBase mob, boolean alertOthers) {
        super(mob, 16.0F, false);

        this.alertOthers = alertOthers;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        return this.isValidTarget(this.mob.getAITarget(), true);
    }

    @Override
    public boolean canContinueToUse() {
        return ((this.mob.getAITarget() != null) && (this.mob.getAITarget() != this.lastAttacker));
    }

    @Override
    public void start() {
        this.mob.setAttackTarget(this.mob.getAITarget());
        this.lastAttacker = this.mob.getAITarget();

        if (this.alertOthers) {
            // The search box is the mob's 1-block cell grown by maxDistance horizontally and 4
            // vertically; for example, maxDistance 16 gives a 33 × 9 × 33 box.
            List nearby = this.mob.worldObj.getEntitiesWithinAABB(this.mob.getClass(),
                    AxisAlignedBB.getPool()
                            .obtain(
                                    this.mob.posX,
                                    this.mob.posY,
                                    this.mob.posZ,
                                    this.mob.posX + 1.0D,
                                    this.mob.posY + 1.0D,
                                    this.mob.posZ + 1.0D
                            ).expand(this.maxDistance, 4.0D, this.maxDistance));
            Iterator iterator = nearby.iterator();

            while (iterator.hasNext()) {
                EntityLivingBase other = (EntityLivingBase) iterator.next();

                // Skips the mob itself and any mob that already has an attack target, so existing
                // targets are not overwritten.
                if ((this.mob == other) || (other.getAttackTarget() != null)) {
                    continue;
                }

                other.setAttackTarget(this.mob.getAITarget());
            }
        }

        super.start();
    }

    @Override
    public void stop() {
        // The base stop runs only when the attack target is a player whose capabilities.instabuild
        // is set; in every other case this stop does nothing.
        if ((this.mob.getAttackTarget() != null) &&
                this.mob.getAttackTarget() instanceof EntityPlayer &&
                ((EntityPlayer)this.mob.getAttackTarget()).capabilities.instabuild) {
            super.stop();
        }
    }
}
