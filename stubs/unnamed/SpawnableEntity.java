// Stand-in for the host game's class SpawnableEntity: only the members this project calls.
package unnamed;

public class SpawnableEntity extends EntityLivingBase {
    public SpawnableEntity(World world) {
        super(world);
    }
}
