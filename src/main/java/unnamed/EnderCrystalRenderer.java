/*
 * Renders an ender crystal as a model that pulses in size over time; doRender casts the entity and
 * forwards to renderCrystal.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EnderCrystalRenderer extends EntityRendererBase
{
    private ModelBase model;
    private int modelType;

    public EnderCrystalRenderer()
    {
        modelType = -1;
        shadowSize = 0.5F;
    }

    public void renderCrystal(EnderCrystal enderCrystal, double x, double y, double z, float yaw, float partialTicks)
    {
        // modelType starts at -1, so the model is built on the first call and reused afterwards.
        if(modelType != 1)
        {
            model = new EnderCrystalModel(0.0F, true);
            modelType = 1;
        }
        float ticks = (float)enderCrystal.animTicks + partialTicks;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        bindTexture("/mob/enderdragon/crystal.png");
        // The sine in -1..1 maps to s in 0..1, and s*s+s spans 0..2; at s=1 that is 2, passed as
        // 0.4 after the 0.2 factor.
        float scale = MathHelper.sin(ticks * 0.2F) / 2.0F + 0.5F;
        scale = scale * scale + scale;
        model.render(enderCrystal, 0.0F, ticks * 3F, scale * 0.2F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        renderCrystal((EnderCrystal)entity, x, y, z, yaw, partialTicks);
    }
}
