// Stand-in for the host game's class Villager: only the members this project calls.
package unnamed;

public class Villager extends AgeableEntity {
    public Villager(World world) {
        super(world);
    }
}
