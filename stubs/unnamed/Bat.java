// Stand-in for the host game's class Bat: only the members this project calls.
package unnamed;

public class Bat extends EntityLivingBase {
    public Bat(World world) {
        super(world);
    }
}
