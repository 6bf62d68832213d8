// Stand-in for the host game's class EntityWolf: only the members this project calls.
package unnamed;

/**
 * A wild wolf hunts sheep; a bone tames it now and then. A tame one follows its owner, sits or
 * stands up when the owner clicks it, and goes for whoever hurts the owner.
 */
public class EntityWolf extends TamableAnimal {
    private boolean interested;
    private int collarColor;
    private float shakeAngle;
    private float tailAngle;

    public EntityWolf(World world) {
        super(world);
        setSize(0.6F, 0.8F);
        goalSelector.addGoal(1, new SwimTask(this));
        goalSelector.addGoal(2, inventory);
        goalSelector.addGoal(3, new ApproachTargetGoal(this, 0.4F));
        goalSelector.addGoal(4, new FollowEntityGoal(this, 0.3F, true));
        goalSelector.addGoal(5, new ChaseAndBuildTask(this, 0.3F, 10.0F, 2.0F));
        goalSelector.addGoal(6, new MateGoal(this, 0.23F));
        goalSelector.addGoal(7, new RandomSwimGoal(this, 0.3F));
        goalSelector.addGoal(8, new FollowItemHolderGoal(this, 8.0F));
        goalSelector.addGoal(9, new LookAtEntityGoal(this, EntityPlayer.class, 8.0F));
        goalSelector.addGoal(9, new LookRandomGoal(this));
        targetSelector.addGoal(1, new DefendOwnerGoal(this));
        targetSelector.addGoal(2, new HurtByTargetGoal(this, true));
        targetSelector.addGoal(4, new NonTamedTargetGoal(this, DyeColorTable.class, 16.0F, 200, false));
    }

    public boolean interact(EntityPlayer player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (!isTamed() && held != null && held.itemId == Item.bone.itemId) {
            if (!player.capabilities.instabuild) {
                player.inventory.decrStackSize(player.inventory.currentItem, 1);
            }
            if (!worldObj.isRemote && rand.nextInt(3) == 0) {
                setTamed(true);
                setOwner(player.username);
                heal(getMaxHealth());
                setAttackTarget(null);
                worldObj.setEntityState(this, (byte)7);
            }
            return true;
        }
        if (isTamed() && player.username.equals(getOwner()) && (held == null || !isBreedingItem(held))) {
            if (!worldObj.isRemote) {
                inventory.setWantsToSit(!isSitting());
                getNavigator().clearPath();
                setAttackTarget(null);
            }
            return true;
        }
        return super.interact(player);
    }

    /** Bites harder once tame. */
    public boolean attackEntityAsMob(Entity entity) {
        return entity.attackEntityFrom(DamageSource.causeMobDamage(this), isTamed() ? 4 : 2);
    }

    public String getTexture() {
        return texture;
    }

    public boolean hasCollar() {
        return isTamed();
    }

    /**
     * Nothing here sets collarColor, so this stub always gives 0; the game keeps the colour in the
     * wolf's synced data, where dye changes it.
     */
    public int getCollarColor() {
        return collarColor;
    }

    /**
     * In this stub the angle ignores partialTicks and stays at zero, since nothing sets
     * shakeAngle; the game's wolf works its shaking out from a timer and partialTicks.
     */
    public float getShakeAngle(float partialTicks) {
        return shakeAngle;
    }

    public float getTailAngle() {
        return tailAngle;
    }

    public void setInterested(boolean interested) {
        this.interested = interested;
    }

    /** Wolves eat meat. */
    public boolean isBreedingItem(ItemStack stack) {
        return stack.getItem() instanceof ItemFood && ((ItemFood)stack.getItem()).isWolfFood();
    }

    /** A tame wolf is the stronger. */
    public int getMaxHealth() {
        return isTamed() ? 20 : 8;
    }
}
