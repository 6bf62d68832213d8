// Stand-in for the host game's class EntityFireball: only the members this project calls.
package unnamed;

/**
 * Holds a projectile's shooter and acceleration, placing it at given coordinates or at the
 * shooter's position and rotation.
 */
public class EntityFireball extends Entity {
    public EntityLivingBase shooter;
    public double accelX;
    public double accelY;
    public double accelZ;

    public EntityFireball(World world) {
        super(world);
    }

    public EntityFireball(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world);
        setLocationAndAngles(x, y, z, rotationYaw, rotationPitch);
        setAcceleration(accelX, accelY, accelZ);
    }

    public EntityFireball(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(world);
        this.shooter = shooter;
        setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        setAcceleration(accelX, accelY, accelZ);
    }

    private void setAcceleration(double x, double y, double z) {
        this.accelX = x;
        this.accelY = y;
        this.accelZ = z;
    }

    protected float getDrag() {
        return 1.0F;
    }

    protected void onHit(MovingObjectPosition hit) {}
}
