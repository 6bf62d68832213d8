// Stand-in for the host game's class Ocelot: only the members this project calls.
package unnamed;

public class Ocelot extends TamableAnimal {
    public Ocelot(World world) {
        super(world);
        setSize(0.6F, 0.8F);
    }

    public int getMaxHealth() {
        return 10;
    }
}
