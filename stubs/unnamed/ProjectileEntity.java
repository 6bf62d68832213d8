// Stand-in for the host game's class ProjectileEntity: only the members this project calls.
package unnamed;

public class ProjectileEntity extends EntityLivingBase {
    public ProjectileEntity(World world) {
        super(world);
    }
}
