/*
 * Poses both arms of a biped model straight forward, overriding the parent's arm angles. It then
 * adds an attack swing and a slow idle sway on top. The constructors only choose the inflation and
 * texture size passed to the parent.
 */
package unnamed;

public class BipedArmModel extends ModelSimple {
    public BipedArmModel() {
        this(0.0F, false);
    }

    protected BipedArmModel(float expand, float offset, int textureWidth, int textureHeight) {
        super(expand, offset, textureWidth, textureHeight);
    }

    /**
     * The texture is 64 wide, and 32 tall when smallTexture is set, otherwise 64.
     */
    public BipedArmModel(float expand, boolean smallTexture) {
        super(expand, 0.0F, 64, smallTexture ? 32 : 64);
    }

    @Override
    public void animateArms(float time, float velocity, float ticks, float yaw, float pitch, float scale, Entity entity) {
        super.animateArms(time, velocity, ticks, yaw, pitch, scale, entity);
        // At swingProgress 0.5, swing is sin(π/2) = 1 and swingEased is sin(0.75π) ≈ 0.71, so each
        // arm's X angle ends 1.2 − 0.28 ≈ 0.92 below −π/2.
        float swing = MathHelper.sin(this.swingProgress * 3.1415927F);
        float swingEased = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * 3.1415927F);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
        this.rightArm.rotateAngleX = -1.5707964F;
        this.leftArm.rotateAngleX = -1.5707964F;
        ModelRenderer arm = this.rightArm;
        arm.rotateAngleX -= swing * 1.2F - swingEased * 0.4F;
        arm = this.leftArm;
        arm.rotateAngleX -= swing * 1.2F - swingEased * 0.4F;
        arm = this.rightArm;
        // The Z sway spans 0 to 0.1 radians and is mirrored between the arms; the X bob below
        // moves them in opposite directions.
        arm.rotateAngleZ += MathHelper.cos(ticks * 0.09F) * 0.05F + 0.05F;
        arm = this.leftArm;
        arm.rotateAngleZ -= MathHelper.cos(ticks * 0.09F) * 0.05F + 0.05F;
        arm = this.rightArm;
        arm.rotateAngleX += MathHelper.sin(ticks * 0.067F) * 0.05F;
        arm = this.leftArm;
        arm.rotateAngleX -= MathHelper.sin(ticks * 0.067F) * 0.05F;
    }
}
