// Stand-in for the host game's class ThrownExpBottle: only the members this project calls.
package unnamed;

public class ThrownExpBottle extends Entity implements PositionedCallback {
    public EntityLivingBase thrower;

    public ThrownExpBottle(World world) {
        super(world);
    }

    public ThrownExpBottle(World world, EntityLivingBase thrower) {
        super(world);
        this.thrower = thrower;
        setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
    }
}
