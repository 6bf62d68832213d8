/*
 * Small white particle that starts with an upward kick, falls under gravity with 2% drag per tick,
 * and dies at the end of its life, with a 50% chance each tick on the ground, or below the surface
 * of a fluid or opaque block.
 */
package unnamed;

public class SmokeParticle extends Particle {
   public SmokeParticle(World world, double x, double y, double z) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX *= 0.30000001192092896D;
      // Upward speed is random in 0.1..0.3.
      this.motionY = (double)((float)Math.random() * 0.2F + 0.1F);
      this.motionZ *= 0.30000001192092896D;
      this.particleRed = 1.0F;
      this.particleGreen = 1.0F;
      this.particleBlue = 1.0F;
      this.setTextureIndex(19 + this.rand.nextInt(4));
      this.setSize(0.01F, 0.01F);
      this.particleGravity = 0.06F;
      // Lifetime is 8 divided by a random 0.2..1.0, so 8 up to 40 ticks after truncation.
      this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
   }

   @Override
   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.motionY -= (double)this.particleGravity;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863D;
      this.motionY *= 0.9800000190734863D;
      this.motionZ *= 0.9800000190734863D;
      // The post-decrement compares the old value, so a lifetime of 8 dies on the ninth update.
      if (this.maxAge-- <= 0) {
         this.setDead();
      }

      if (this.onGround) {
         if (Math.random() < 0.5D) {
            this.setDead();
         }

         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }

      BlockBehavior material = this.worldObj.getMaterial(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ));
      if (material.isFluid() || material.isOpaque()) {
         // The surface is the block's top minus the fluid height for that block id; for example,
         // floor 10 with height 0.25 gives 10.75, and the particle dies below it.
         double surfaceY = (double)((float)MathHelper.floorDouble(this.posY) + 1 - AbstractBlock.getFluidHeight(this.worldObj.getBlockId(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ))));
         if (this.posY < surfaceY) {
            this.setDead();
         }
      }

   }
}
