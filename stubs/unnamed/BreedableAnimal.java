// Stand-in for the host game's class BreedableAnimal: only the members this project calls.
package unnamed;

public abstract class BreedableAnimal extends AgeableEntity implements Swimmer {
    private boolean inLove;
    private boolean following;
    private EntityPlayer nearbyPlayer;
    public boolean sitting;

    public BreedableAnimal(World world) {
        super(world);
    }

    public BreedableAnimal createChild(AgeableEntity mate) {
        return null;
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
