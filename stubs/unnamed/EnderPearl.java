// Stand-in for the host game's class EnderPearl: only the members this project calls.
package unnamed;

public class EnderPearl extends Entity implements PositionedCallback {
    public EntityLivingBase thrower;

    public EnderPearl(World world) {
        super(world);
    }

    public EnderPearl(World world, EntityLivingBase thrower) {
        super(world);
        this.thrower = thrower;
        setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
    }
}
