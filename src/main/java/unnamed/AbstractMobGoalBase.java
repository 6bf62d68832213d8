/*
 * Abstract living entity that implements Swimmer and only forwards its world to the superclass.
 */
package unnamed;

public abstract class AbstractMobGoalBase extends EntityLivingBase implements Swimmer {

    public AbstractMobGoalBase(World world) {
        super(world);
    }
}
