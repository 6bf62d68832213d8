// Stand-in for the host game's class ExplosiveFireball: only the members this project calls.
package unnamed;

public class ExplosiveFireball extends EntityFireball {
    public ExplosiveFireball(World world) {
        super(world);
    }
}
