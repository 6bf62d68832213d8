// Stand-in for the host game's class SpawnableEntity: only the members this project calls.
package unnamed;

public class SpawnableEntity extends EntityLivingBase implements FilterableTarget {
    public SpawnableEntity(World world) {
        super(world);
    }
}
