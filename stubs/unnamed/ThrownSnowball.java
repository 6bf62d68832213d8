// Stand-in for the host game's class ThrownSnowball: only the members this project calls.
package unnamed;

public class ThrownSnowball extends Entity implements PositionedCallback {
    public EntityLivingBase thrower;

    public ThrownSnowball(World world) {
        super(world);
    }

    public ThrownSnowball(World world, EntityLivingBase thrower) {
        super(world);
        this.thrower = thrower;
        setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
    }
}
