// Stand-in for the host game's class Slime: only the members this project calls.
package unnamed;

public class Slime extends EntityLivingBase implements FilterableTarget {
    public Slime(World world) {
        super(world);
        setSize(0.6F, 0.6F);
    }

    public int getMaxHealth() {
        return 4;
    }
}
