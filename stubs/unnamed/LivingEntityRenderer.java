// Stand-in for the host game's class LivingEntityRenderer: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws a living entity's model at its position, turned to its yaw, then the layer model for each
 * pass that shouldRenderPass accepts.
 */
public class LivingEntityRenderer extends EntityRendererBase {
    protected ModelBase model;
    protected ModelBase layerModel;

    public LivingEntityRenderer(ModelBase model, float shadowSize) {
        this.model = model;
        this.shadowSize = shadowSize;
    }

    public void setLayerModel(ModelBase layerModel) {
        this.layerModel = layerModel;
    }

    public void renderLivingEntity(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glTranslatef((float)x, (float)y, (float)z);
        float ageInTicks = getAgeInTicks(entity, partialTicks);
        applyRotations(entity, ageInTicks, yaw, partialTicks);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        preRenderCallback(entity, partialTicks);
        float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        model.render(entity, 0.0F, 0.0F, ageInTicks, 0.0F, pitch, 0.0625F);
        for (int pass = 0; pass < 4; pass++) {
            if (layerModel != null && shouldRenderPass(entity, pass, partialTicks) > 0) {
                layerModel.render(entity, 0.0F, 0.0F, ageInTicks, 0.0F, pitch, 0.0625F);
            }
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
    }

    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderLivingEntity((EntityLivingBase)entity, x, y, z, yaw, partialTicks);
    }

    /** Extra scaling before the model is drawn. */
    protected void preRenderCallback(EntityLivingBase entity, float partialTicks) {
    }

    protected void applyRotations(EntityLivingBase entity, float ageInTicks, float rotationYaw, float partialTicks) {
        GL11.glRotatef(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }

    protected float getAgeInTicks(EntityLivingBase entity, float partialTicks) {
        return (float)entity.ticksExisted + partialTicks;
    }

    /** Greater than 0 when the layer model is drawn in this pass. */
    protected int shouldRenderPass(EntityLivingBase entity, int renderPass, float partialTicks) {
        return -1;
    }
}
