/*
 * Invisible emitter that lives for three updates and sprays up to 16 named particles around the
 * target's middle on each update. The constructor runs the first burst itself. Spawn points and
 * velocities are random offsets inside a unit sphere, scaled to the target's size.
 */
package unnamed;

public class CritParticle extends Particle
{
    /**
     * Positions are read from this entity on every update, so the bursts follow the target as it
     * moves.
     */
    private Entity target;
    private int tickCount = 0;
    private int maxTicks = 0;
    private String particleType;

    public CritParticle(World world, Entity target)
    {
        this(world, target, "crit");
    }

    public CritParticle(World world, Entity target, String particleType)
    {
        super(world, target.posX, target.boundingBox.minY + (double)(target.height / 2.0F), target.posZ, target.motionX, target.motionY, target.motionZ);
        this.target = target;
        // The constructor's own onUpdate brings tickCount to 1, so setDead is reached on the third
        // call, counting that one.
        this.maxTicks = 3;
        this.particleType = particleType;
        this.onUpdate();
    }

    @Override
    public void render(Tessellator tessellator, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY)
    {
    }

    @Override
    public void onUpdate()
    {
        for (int i = 0; i < 16; ++i)
        {
            double offsetX = (double)(Particle.nextFloat() * 2.0F - 1.0F);
            double offsetY = (double)(Particle.nextFloat() * 2.0F - 1.0F);
            double offsetZ = (double)(Particle.nextFloat() * 2.0F - 1.0F);

            // Random points outside the unit sphere are discarded rather than retried, so a burst
            // usually spawns fewer than 16 particles.
            if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ <= 1.0D)
            {
                // Offsets are scaled to a quarter of the width and height; for example, with width
                // 0.6, offsetX 1 lands 0.15 from the centre.
                double spawnX = this.target.posX + offsetX * (double)this.target.width / 4.0D;
                double spawnY = this.target.boundingBox.minY + (double)(this.target.height / 2.0F) + offsetY * (double)this.target.height / 4.0D;
                double spawnZ = this.target.posZ + offsetZ * (double)this.target.width / 4.0D;
                // The same offset is reused as the velocity, with 0.2 added upward.
                this.worldObj.spawnParticle(this.particleType, spawnX, spawnY, spawnZ, offsetX, offsetY + 0.2D, offsetZ);
            }
        }

        ++this.tickCount;

        if (this.tickCount >= this.maxTicks)
        {
            this.setDead();
        }
    }

    @Override
    public int getFXLayer()
    {
        return 3;
    }
}
