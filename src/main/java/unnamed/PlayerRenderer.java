/*
 * Renders ZombieEntity with biped models, switching between a default set and a ModelBipedArmor
 * set per entity. Each entry point (pass check, pre-render, body render, rotation) first calls
 * selectModelForPlayer, which points model, mainModel, innerModel and outerModel at the set chosen
 * by hasSpecialModel, and then defers to the superclass. The base-type overrides cast to
 * ZombieEntity and forward to these entry points.
 */
package unnamed;

public class PlayerRenderer extends RendererLivingEntity {
    private ModelSimple defaultModel;
    private ModelBipedArmor specialModel;
    protected ModelSimple normalModel;
    protected ModelSimple normalModelOverlay;
    protected ModelSimple specialModelPrimary;
    protected ModelSimple specialModelOverlay;
    /**
     * Compared with the special model's id on each selection; starting at 1 means the models are
     * rebuilt whenever getModelId differs from 1.
     */
    private int specialModelId = 1;

    public PlayerRenderer() {
        super(new ModelBiped(), 0.5F, 1.0F);
        // Keeps the constructor's model so it can be restored for entities without the special
        // model.
        this.defaultModel = this.mainModel;
        this.specialModel = new ModelBipedArmor();
    }

    @Override
    protected void initModels() {
        this.innerModel = new ModelBiped(1.0F, true);
        this.outerModel = new ModelBiped(0.5F, true);
        // The default inner and outer models are saved here because selectModelForPlayer
        // overwrites innerModel and outerModel.
        this.normalModel = this.innerModel;
        this.normalModelOverlay = this.outerModel;
        this.specialModelPrimary = new ModelBipedArmor(1.0F, 0.0F, true);
        this.specialModelOverlay = new ModelBipedArmor(0.5F, 0.0F, true);
    }

    protected int shouldRenderPlayerPass(ZombieEntity player, int renderPass, float partialTicks) {
        this.selectModelForPlayer(player);
        return super.shouldRenderPass(player, renderPass, partialTicks);
    }

    public void renderPlayer(ZombieEntity player, double x, double y, double z, float yaw, float partialTicks) {
        this.selectModelForPlayer(player);
        super.renderLivingEntity(player, x, y, z, yaw, partialTicks);
    }

    protected void prepareRenderPlayer(ZombieEntity player, float partialTicks) {
        this.selectModelForPlayer(player);
        super.preRenderCallback(player, partialTicks);
    }

    protected void applyPlayerRotation(ZombieEntity player, float ageInTicks, float rotationYaw, float partialTicks) {
        if (player.isFlapping()) {
            // While flapping, yaw gains a cosine wobble of amplitude π/4 (about 0.785) whose phase
            // advances 3.25 per tick.
            rotationYaw += (float) (Math.cos((double) player.ticksExisted * 3.25D) * 3.141592653589793D * 0.25D);
        }

        super.applyRotations(player, ageInTicks, rotationYaw, partialTicks);
    }

    private void selectModelForPlayer(ZombieEntity player) {
        if (player.hasSpecialModel()) {
            // recreate the special models when their id changed
            if (this.specialModelId != this.specialModel.getModelId()) {
                this.specialModel = new ModelBipedArmor();
                this.specialModelId = this.specialModel.getModelId();
                this.specialModelPrimary = new ModelBipedArmor(1.0F, 0.0F, true);
                this.specialModelOverlay = new ModelBipedArmor(0.5F, 0.0F, true);
            }

            this.model = this.specialModel;
            this.innerModel = this.specialModelPrimary;
            this.outerModel = this.specialModelOverlay;
        } else {
            this.model = this.defaultModel;
            this.innerModel = this.normalModel;
            this.outerModel = this.normalModelOverlay;
        }

        // The cast requires whichever model was chosen to be a ModelSimple.
        this.mainModel = (ModelSimple) this.model;
    }

    @Override
    protected void preRenderCallback(EntityLivingBase entity, float partialTicks) {
        // These overrides cast to ZombieEntity, so any other entity type throws
        // ClassCastException.
        this.prepareRenderPlayer((ZombieEntity) entity, partialTicks);
    }

    @Override
    public void renderLivingEntity(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderPlayer((ZombieEntity) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected int shouldRenderPass(EntityLivingBase entity, int renderPass, float partialTicks) {
        return this.shouldRenderPlayerPass((ZombieEntity) entity, renderPass, partialTicks);
    }

    @Override
    protected void applyRotations(EntityLivingBase entity, float ageInTicks, float rotationYaw, float partialTicks) {
        this.applyPlayerRotation((ZombieEntity) entity, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.renderPlayer((ZombieEntity) entity, x, y, z, yaw, partialTicks);
    }
}
