// Stand-in for the host game's class Cow: only the members this project calls.
package unnamed;

public class Cow extends BreedableAnimal {
    public Cow(World world) {
        super(world);
        setSize(0.9F, 1.3F);
        addFarmGoals();
    }

    public int getMaxHealth() {
        return 10;
    }

    protected int getDropItemId() {
        return Item.leather.itemId;
    }
}
