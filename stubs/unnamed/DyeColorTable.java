// Stand-in for the host game's class DyeColorTable: only the members this project calls.
package unnamed;

public class DyeColorTable extends BreedableAnimal {
    public DyeColorTable(World world) {
        super(world);
    }
}
