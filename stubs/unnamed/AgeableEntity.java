// Stand-in for the host game's class AgeableEntity: only the members this project calls.
package unnamed;

public abstract class AgeableEntity extends PathfindingMob {
    private int age;

    public AgeableEntity(World world) {
        super(world);
    }

    /** Negative while a child; counts up to 0. */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isChild() {
        return age < 0;
    }

    public AgeableEntity createChild(AgeableEntity mate) {
        return null;
    }

    /** A child grows up, and a parent may mate again, as the age counts to 0. */
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (age < 0) {
            age++;
        } else if (age > 0) {
            age--;
        }
    }
}
