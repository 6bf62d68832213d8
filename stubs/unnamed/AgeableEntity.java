// Stand-in for the host game's class AgeableEntity: only the members this project calls.
package unnamed;

public abstract class AgeableEntity extends PathfindingMob {
    public AgeableEntity(World world) {
        super(world);
    }
}
