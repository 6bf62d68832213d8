// Stand-in for the host game's class ModelSimple: only the members this project calls.
package unnamed;

/**
 * Two-armed model base. The parts carry no boxes (no art), so only their angles are kept.
 */
public class ModelSimple extends ModelBase {
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public float swingProgress;
    protected float expand;
    protected float offset;

    public ModelSimple() {
        this(0.0F, 0.0F, 64, 32);
    }

    public ModelSimple(float expand, float offset, int textureWidth, int textureHeight) {
        this.expand = expand;
        this.offset = offset;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        rightArm = new ModelRenderer(this);
        leftArm = new ModelRenderer(this);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale) {
        animateArms(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
        rightArm.render(scale);
        leftArm.render(scale);
    }

    /** Sets the part angles for this frame; subclasses add their own poses. */
    public void animateArms(float time, float velocity, float ticks, float yaw, float pitch, float scale, Entity entity) {
    }
}
