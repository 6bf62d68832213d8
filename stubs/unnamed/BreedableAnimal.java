// Stand-in for the host game's class BreedableAnimal: only the members this project calls.
package unnamed;

/** An animal that thinks through its goals, and goes into love when fed its food. */
public abstract class BreedableAnimal extends AgeableEntity implements Swimmer {
    private boolean inLove;
    private boolean following;
    private EntityPlayer nearbyPlayer;
    public boolean sitting;

    public BreedableAnimal(World world) {
        super(world);
    }

    /** The goals of a farm animal: it panics when hurt, mates, follows wheat and its parents. */
    protected void addFarmGoals() {
        goalSelector.addGoal(0, new SwimTask(this));
        goalSelector.addGoal(1, new MoveToTargetGoal(this, 0.38F));
        goalSelector.addGoal(2, new MateGoal(this, 0.2F));
        goalSelector.addGoal(3, new SeekBlockGoal(this, 0.25F, Item.wheat.itemId, false));
        goalSelector.addGoal(4, new MoveToFollowGoal(this, 0.25F));
        goalSelector.addGoal(6, new RandomSwimGoal(this, 0.2F));
        goalSelector.addGoal(7, new LookAtEntityGoal(this, EntityPlayer.class, 6.0F));
        goalSelector.addGoal(8, new LookRandomGoal(this));
    }

    protected boolean isAIEnabled() {
        return true;
    }

    /** A child of the same kind. */
    public BreedableAnimal createChild(AgeableEntity mate) {
        return (BreedableAnimal)EntityRegistry.createEntityByName(EntityRegistry.getNameForClass(getClass()), worldObj);
    }

    public boolean isBreedingItem(ItemStack stack) {
        return stack.itemId == Item.wheat.itemId;
    }

    /** An adult given its food goes into love; the food is used up unless the player is in creative. */
    public boolean interact(EntityPlayer player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held == null || !isBreedingItem(held) || getAge() != 0 || inLove) {
            return super.interact(player);
        }
        if (!player.capabilities.instabuild) {
            player.inventory.decrStackSize(player.inventory.currentItem, 1);
        }
        inLove = true;
        return true;
    }

    public boolean isInLove() {
        return inLove;
    }

    public void setInLove(boolean inLove) {
        this.inLove = inLove;
    }

    public void resetInLove() {
        inLove = false;
    }

    public boolean canMateWith(BreedableAnimal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public EntityPlayer getNearbyPlayer() {
        return nearbyPlayer;
    }

    public boolean hasNearbyPlayer() {
        return nearbyPlayer != null;
    }

    public void setLookTarget(EntityPlayer player) {
        this.nearbyPlayer = player;
    }
}
