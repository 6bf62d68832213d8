// Stand-in for the host game's class ExperienceOrb: only the members this project calls.
package unnamed;

public class ExperienceOrb extends Entity {
    private int xpValue;

    public ExperienceOrb(World world) {
        super(world);
    }

    public ExperienceOrb(World world, double x, double y, double z, int xpValue) {
        super(world);
        setPosition(x, y, z);
        this.xpValue = xpValue;
    }

    public int getXpValue() {
        return xpValue;
    }

    /**
     * On the server a player takes the orb's experience; the orb goes, and the players around see
     * it collected.
     */
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!worldObj.isRemote) {
            player.addExperience(xpValue);
            player.onItemPickup(this, 1);
            setDead();
        }
    }

    /** The part of the experience the next orb carries; here one orb carries it all. */
    public static int getXpSplit(int xp) {
        return xp;
    }
}
