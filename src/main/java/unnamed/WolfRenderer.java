/*
 * Renders wolves with an extra layer model. Pass 0 draws a wet overlay darkened by the shake, pass
 * 1 draws a dye-tinted collar, and any other pass draws nothing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WolfRenderer extends LivingEntityRenderer {
    public WolfRenderer(ModelBase model, ModelBase layerModel, float shadowSize) {
        super(model, shadowSize);
        this.setLayerModel(layerModel);
    }

    protected float getTailRotation(EntityWolf wolf, float partialTicks) {
        return wolf.getTailAngle();
    }

    protected int shouldRenderWolfPass(EntityWolf wolf, int pass, float partialTicks) {
        if (pass == 0 && wolf.isWet()) {
            // Shake angle times brightness sets a grey tint; returning 1 makes the layer model
            // render.
            float shade = wolf.getShakeAngle(partialTicks) * wolf.getBrightness(partialTicks);
            this.bindTexture(wolf.getTexture());
            GL11.glColor3f(shade, shade, shade);
            return 1;
        } else if (pass == 1 && wolf.hasCollar()) {
            this.bindTexture("/mob/wolf_collar.png");
            float intensity = 1.0F;
            int collarColor = wolf.getCollarColor();
            // The collar colour indexes a row of RGB factors in DyeColorTable.
            GL11.glColor3f(intensity * DyeColorTable.colors[collarColor][0], intensity * DyeColorTable.colors[collarColor][1], intensity * DyeColorTable.colors[collarColor][2]);
            return 1;
        } else {
            // -1 means no layer model is drawn for this pass.
            return -1;
        }
    }

    @Override
    protected int shouldRenderPass(EntityLivingBase entity, int renderPass, float partialTicks) {
        return this.shouldRenderWolfPass((EntityWolf) entity, renderPass, partialTicks);
    }

    @Override
    protected float getAgeInTicks(EntityLivingBase entity, float partialTicks) {
        // The tail angle is returned where the superclass asks for age in ticks.
        return this.getTailRotation((EntityWolf) entity, partialTicks);
    }
}
