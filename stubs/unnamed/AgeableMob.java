// Stand-in for the host game's class AgeableMob: only the members this project calls.
package unnamed;

public class AgeableMob extends EntityLivingBase {
    public AgeableMob(World world) {
        super(world);
    }
}
