/*
 * Squid mob that moves on a jet cycle: tentacleAngle advances by tentacleSpeed each tick, wraps at
 * 2π and now and then picks a new speed. In water, the first half of the cycle spreads the
 * tentacles and, past three quarters of that half, fully powers the jet. Motion is moveX/Y/Z times
 * the decaying jetPower, and yaw and pitch ease toward the motion direction. Out of water it falls
 * under gravity and its pitch eases toward -90. updateWander chooses the move vector, and
 * moveEntityWithHeading applies the motion unchanged.
 */
package unnamed;

public class Squid extends AquaticMob {

  public float bodyPitch = 0.0F;
  public float prevBodyPitch = 0.0F;
  public float swimRotation = 0.0F;
  public float prevSwimRotation = 0.0F;
  public float tentacleAngle = 0.0F;
  public float prevTentacleAngle = 0.0F;
  public float tentacleSpread = 0.0F;
  public float prevTentacleSpread = 0.0F;
  private float jetPower = 0.0F;
  private float tentacleSpeed = 0.0F;
  private float swimSpeed = 0.0F;
  private float moveX = 0.0F;
  private float moveY = 0.0F;
  private float moveZ = 0.0F;

  public Squid(World world) {
    super(world);
    texture = "/mob/squid.png";
    setSize(0.95F, 0.95F);
    // Yields a speed between 0.1 and 0.2 radians per tick: nextFloat 0 gives 0.2, and a value near
    // 1 gives about 0.1.
    tentacleSpeed = 1.0F / (rand.nextFloat() + 1.0F) * 0.2F;
  }

  @Override
  public int getExperienceValue() {
    return 10;
  }

  @Override
  protected String getLivingSound() {
    return null;
  }

  @Override
  protected String getHurtSound() {
    return null;
  }

  @Override
  protected String getDeathSound() {
    return null;
  }

  @Override
  protected float getSoundVolume() {
    return 0.4F;
  }

  @Override
  protected int getDropItemId() {
    return 0;
  }

  @Override
  protected void dropLoot(boolean wasRecentlyHit, int looting) {
    // Drops 1 to 3+looting ink sacs; with looting 0, nextInt(3) gives 0..2, so the count is 1 to
    // 3.
    int count = rand.nextInt(3 + looting) + 1;
    for (int i = 0; i < count; ++i) {
      entityDropItem(new ItemStack(Item.inkSac, 1, 0), 0.0F);
    }
  }

  @Override
  public boolean isInWater() {
    // Tests for the iceType material in a box shifted 0.6 down, so it checks below the body's own
    // box.
    return worldObj.isMaterialInBB(boundingBox.offset(0.0D, -0.6000000238418579D, 0.0D), BlockBehavior.iceType, this);
  }

  @Override
  public void onLivingUpdate() {
    super.onLivingUpdate();
    prevBodyPitch = bodyPitch;
    prevSwimRotation = swimRotation;
    prevTentacleAngle = tentacleAngle;
    prevTentacleSpread = tentacleSpread;
    tentacleAngle += tentacleSpeed;
    if (tentacleAngle > 6.2831855F) {
      tentacleAngle -= 6.2831855F;
      if (rand.nextInt(10) == 0)
        tentacleSpeed = 1.0F / (rand.nextFloat() + 1.0F) * 0.2F;
    }
    if (isInWater()) {
      // First half of the cycle is the jet stroke, the second half drifts.
      if (tentacleAngle < 3.1415927F) {
        float phase = tentacleAngle / 3.1415927F;
        // sin(phase²π) peaks near phase 0.707 and then falls; scaled by π/4, the spread peaks near
        // 0.785.
        tentacleSpread = MathHelper.sin(phase * phase * 3.1415927F) * 3.1415927F * 0.25F;
        if (phase > 0.75D) {
          jetPower = 1.0F;
          swimSpeed = 1.0F;
        } else
          swimSpeed *= 0.8F;
      } else {
        tentacleSpread = 0.0F;
        jetPower *= 0.9F;
        swimSpeed *= 0.99F;
      }
      // Only the server sets motion; both sides use it for the rotations below.
      if (!worldObj.isRemote) {
        motionX = (moveX * jetPower);
        motionY = (moveY * jetPower);
        motionZ = (moveZ * jetPower);
      }
      float horizontalSpeed = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
      renderYawOffset += (-(float) Math.atan2(motionX, motionZ) * 180.0F / 3.1415927F - renderYawOffset) * 0.1F;
      rotationYaw = renderYawOffset;
      swimRotation += 3.1415927F * swimSpeed * 1.5F;
      bodyPitch += (-(float) Math.atan2(horizontalSpeed, motionY) * 180.0F / 3.1415927F - bodyPitch) * 0.1F;
    } else {
      tentacleSpread = MathHelper.absFloat(MathHelper.sin(tentacleAngle)) * 3.1415927F * 0.25F;
      if (!worldObj.isRemote) {
        motionX = 0.0D;
        motionY -= 0.08D;
        motionY *= 0.9800000190734863D;
        motionZ = 0.0D;
      }
      bodyPitch = (float) (bodyPitch + (-90.0F - bodyPitch) * 0.02D);
    }
  }

  @Override
  public void moveEntityWithHeading(float strafe, float forward) {
    moveEntity(motionX, motionY, motionZ);
  }

  @Override
  protected void updateWander() {
    ++idleTicks;
    // After more than 100 idle ticks the squid stops. Otherwise it picks a new random heading on a
    // 1 in 50 chance, when out of water, or when stopped.
    if (idleTicks > 100) {
      moveZ = moveY = moveX = 0.0F;
    } else if (rand.nextInt(50) == 0 || !isInWater() || (moveX == 0.0F && moveY == 0.0F && moveZ == 0.0F)) {
      float angle = rand.nextFloat() * 3.1415927F * 2.0F;
      moveX = MathHelper.cos(angle) * 0.2F;
      moveY = -0.1F + rand.nextFloat() * 0.2F;
      moveZ = MathHelper.sin(angle) * 0.2F;
    }
    updateEntityActionState();
  }

  @Override
  public boolean getCanSpawnHere() {
    return (posY > 45.0D && posY < 63.0D && super.getCanSpawnHere());
  }

}
