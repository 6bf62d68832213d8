/*
 * Short-lived particle that drifts upward while slowing down. It dies when the block at its
 * position is not fully opaque, or when its age runs out.
 */
package unnamed;

public class RainParticle extends Particle
{
    public RainParticle(World world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.particleRed = this.particleGreen = this.particleBlue = 1.0F;
        this.setTextureIndex(32);
        this.setSize(0.02F, 0.02F);
        // Scale is multiplied by a factor between 0.2 and 0.8.
        this.particleScale *= Particle.nextFloat() * 0.6F + 0.2F;
        // Keeps 20% of the given velocity and adds up to ±0.02 of random jitter on each axis.
        this.motionX = motionX * 0.20000000298023224D + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.02F);
        this.motionY = motionY * 0.20000000298023224D + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.02F);
        this.motionZ = motionZ * 0.20000000298023224D + (double)((float)(Math.random() * 2.0D - 1.0D) * 0.02F);
        // The lifetime is 8 divided by a value in [0.2, 1.0), so it ranges from 40 down to just
        // over 8.
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Adds a small upward push each update before moving, and the motion is then damped by
        // 0.85.
        this.motionY += 0.002D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.8500000238418579D;
        this.motionY *= 0.8500000238418579D;
        this.motionZ *= 0.8500000238418579D;

        if (this.worldObj.getMaterial(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)) != BlockBehavior.fullyOpaque)
        {
            this.setDead();
        }

        // The comparison happens before the decrement, so a maxAge of 8 ends on the ninth update.
        if (this.maxAge-- <= 0)
        {
            this.setDead();
        }
    }
}
