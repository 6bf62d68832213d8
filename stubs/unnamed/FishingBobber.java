// Stand-in for the host game's class FishingBobber: only the members this project calls.
package unnamed;

public class FishingBobber extends Entity {
    public EntityPlayer angler;

    public FishingBobber(World world) {
        super(world);
    }

    public FishingBobber(World world, EntityPlayer angler) {
        super(world);
        this.angler = angler;
        angler.fishEntity = this;
        setLocationAndAngles(angler.posX, angler.posY + angler.getEyeHeight(), angler.posZ, angler.rotationYaw, angler.rotationPitch);
    }

    /** Pulls the line in; returns the damage the rod takes. */
    public int reelIn() {
        setDead();
        angler.fishEntity = null;
        return 0;
    }
}
