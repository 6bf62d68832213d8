// Stand-in for the host game's class RendererLivingEntity: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renderer for two-armed models, drawn at a fixed scale; keeps the inner and outer layer models
 * that initModels makes.
 */
public class RendererLivingEntity extends LivingEntityRenderer {
    protected ModelSimple mainModel;
    protected ModelSimple innerModel;
    protected ModelSimple outerModel;
    private float scale;

    public RendererLivingEntity(ModelSimple model, float shadowSize, float scale) {
        super(model, shadowSize);
        this.mainModel = model;
        this.scale = scale;
        initModels();
    }

    /** Makes innerModel and outerModel. */
    protected void initModels() {
    }

    @Override
    protected void preRenderCallback(EntityLivingBase entity, float partialTicks) {
        GL11.glScalef(scale, scale, scale);
    }
}
