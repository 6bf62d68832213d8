// Stand-in for the host game's class Villager: only the members this project calls.
package unnamed;

public class Villager extends AgeableEntity {
    private int profession;

    public Villager(World world) {
        super(world);
    }

    public Villager(World world, int profession) {
        super(world);
        this.profession = profession;
    }
}
