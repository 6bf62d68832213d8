/*
 * Renders ProjectileEntity instances with the living-entity base renderer; renderLivingEntity and
 * doRender both cast and forward to renderProjectile.
 */
package unnamed;

public class ProjectileRenderer extends LivingEntityRenderer
{
    public ProjectileRenderer(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }

    public void renderProjectile(ProjectileEntity projectile, double x, 
            double y, double z, float yaw, float partialTicks)
    {
        // Calls the superclass method directly, since this class's renderLivingEntity override
        // would forward back here and recurse.
        super.renderLivingEntity(projectile, x, y, z, yaw, partialTicks);
    }

    public void renderLivingEntity(EntityLivingBase entity, double x, double y, double z, 
            float yaw, float partialTicks)
    {
        renderProjectile((ProjectileEntity)entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(Entity entity, double x, double y, double z, 
            float yaw, float partialTicks)
    {
        renderProjectile((ProjectileEntity)entity, x, y, z, yaw, partialTicks);
    }
}
