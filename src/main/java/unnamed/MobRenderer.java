/*
 * Renders chicken entities with the living-entity base renderer. Both entry points cast and call
 * renderMob, and getAgeInTicks is overridden to return a wing-flap value built from interpolated
 * entity fields.
 */
package unnamed;

public class MobRenderer extends LivingEntityRenderer
{
    public MobRenderer(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }

    public void renderMob(ChickenEntity chicken, double x, double y, double z, float yaw, float partialTicks)
    {
        // Calling the superclass method directly avoids looping back through the overriding
        // renderLivingEntity below.
        super.renderLivingEntity(chicken, x, y, z, yaw, partialTicks);
    }

    protected float computeSwingAngle(ChickenEntity entityliving, float partialTicks)
    {
        float wingRotation = entityliving.prevWingRotation + (entityliving.wingRotation - entityliving.prevWingRotation) * partialTicks;
        float swingAngle = entityliving.prevDestPos + (entityliving.destPos - entityliving.prevDestPos) * partialTicks;
        // Each input is blended between the previous and current tick by partialTicks; e.g. sine 0
        // with swing 1 gives 1, and sine -1 gives 0.
        return (MathHelper.sin(wingRotation) + 1.0F) * swingAngle;
    }

    protected float getAgeInTicks(EntityLivingBase entity, float partialTicks)
    {
        return computeSwingAngle((ChickenEntity)entity, partialTicks);
    }

    public void renderLivingEntity(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks)
    {
        renderMob((ChickenEntity)entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        renderMob((ChickenEntity)entity, x, y, z, yaw, partialTicks);
    }
}
