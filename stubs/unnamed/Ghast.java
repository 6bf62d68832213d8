// Stand-in for the host game's class Ghast: only the members this project calls.
package unnamed;

public class Ghast extends EntityLivingBase {
    public Ghast(World world) {
        super(world);
    }
}
