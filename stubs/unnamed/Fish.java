// Stand-in for the host game's class Fish: only the members this project calls.
package unnamed;

public class Fish extends EntityLivingBase {
    public Fish(World world) {
        super(world);
    }
}
