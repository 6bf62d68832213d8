// Stand-in for the host game's class ChickenEntity: only the members this project calls.
package unnamed;

public class ChickenEntity extends BreedableAnimal {
    public float wingRotation;
    public float prevWingRotation;
    public float destPos;
    public float prevDestPos;

    public ChickenEntity(World world) {
        super(world);
        setSize(0.3F, 0.7F);
        addFarmGoals();
    }

    public int getMaxHealth() {
        return 4;
    }

    protected int getDropItemId() {
        return Item.feather.itemId;
    }
}
