// Stand-in for the host game's class Bat: only the members this project calls.
package unnamed;

public class Bat extends AbstractMobGoalBase {
    public Bat(World world) {
        super(world);
        setSize(0.5F, 0.9F);
    }

    public int getMaxHealth() {
        return 6;
    }
}
