/*
 * The same look goal but with flags 3, so it also conflicts with goals that use bit 1.
 */
package unnamed;

public class LookAtEntityRandomGoal extends LookAtEntityGoal {

    public LookAtEntityRandomGoal(EntityLivingBase mob, Class watchedClass, float lookDistance, float chance) {
        super(mob, watchedClass, lookDistance, chance);
        this.setFlags(3);
    }
}
