/*
 * Snow-golem mob that sets its texture, size and pumpkin flag, then registers ranged-attack, swim
 * and look goals plus a nearest-target goal filtered by FilterableTarget.predicate. Each living
 * update deals drown damage while wet and freeze damage when the chunk temperature exceeds 1.0. It
 * then places snow layers at up to four corner cells. handle builds a snowball and launches it
 * toward the given target.
 */
package unnamed;

public class SnowGolemMob extends AbstractAnimal implements Visitor {

  public SnowGolemMob(World world) {
    super(world);
    texture = "/mob/snowman.png";
    setSize(0.4F, 1.8F);
    getDataWatcher().setPumpkinEquipped(true);
    goalSelector.addGoal(1, new RangedBowAttackGoal(this, 0.25F, 20, 10.0F));
    goalSelector.addGoal(2, new RandomSwimGoal(this, 0.2F));
    goalSelector.addGoal(3, new LookAtEntityGoal(this, EntityPlayer.class, 6.0F));
    goalSelector.addGoal(4, new LookRandomGoal(this));
    targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, EntityLivingBase.class, 16.0F, 0, true, false, FilterableTarget.predicate));
  }

  @Override
  public boolean isImmuneToFreeze() {
    return true;
  }

  @Override
  public int getExperienceValue() {
    return 4;
  }

  @Override
  public void onLivingUpdate() {
    super.onLivingUpdate();
    if (isWet()) {
      attackEntityFrom(DamageSource.drown, 1);
    }

    // Warm biomes melt the snow golem.
    int x = MathHelper.floorDouble(this.posX);
    int z = MathHelper.floorDouble(this.posZ);
    if (worldObj.getChunk(x, z).getTemperature() > 1.0F) {
      attackEntityFrom(DamageSource.freeze, 1);
    }

    // Leave a snow trail under each corner in cold biomes.
    for (int i = 0; i < 4; ++i) {
      // i runs 0..3, and i%2 and i/2%2 each map to -1 or +1, giving offsets (-0.25,-0.25),
      // (+0.25,-0.25), (-0.25,+0.25) and (+0.25,+0.25).
      x = MathHelper.floorDouble(this.posX + (double) ((float) (i % 2 * 2 - 1) * 0.25F));
      int y = MathHelper.floorDouble(this.posY);
      z = MathHelper.floorDouble(this.posZ + (double) ((float) (i / 2 % 2 * 2 - 1) * 0.25F));
      if (worldObj.getBlockId(x, y, z) == 0 && worldObj.getChunk(x, z).getTemperature() < 0.8F && Block.snowLayerBlock.canPlaceAt(worldObj, x, y, z)) {
        worldObj.setBlock(x, y, z, Block.snowLayerBlock.blockId);
      }
    }

  }

  @Override
  protected int getDropItemId() {
    return Item.snowball.itemId;
  }

  @Override
  protected void dropLoot(boolean wasRecentlyHit, int looting) {
    // Drops 0 to 15 snowballs, ignoring looting and the recent-hit flag.
    int count = rand.nextInt(16);
    for (int i = 0; i < count; ++i) {
      this.dropItem(Item.snowball.itemId, 1);
    }
  }

  public void handle(EntityLivingBase target) {
    ThrownSnowball snowball = new ThrownSnowball(worldObj, this);
    double dX = target.posX - posX;
    double dY = target.posY + target.getEyeHeight() - 1.100000023841858D - snowball.posY;
    double dZ = target.posZ - posZ;
    // The vertical aim rises by 0.2 times the horizontal distance, so a target 10 blocks away adds
    // 2, arching the throw; speed is 1.6 and inaccuracy 12.0.
    snowball.setThrowableHeading(dX, dY + MathHelper.sqrtDouble(dX * dX + dZ * dZ) * 0.2F, dZ, 1.6F, 12.0F);
    playSound("random.bow", 1.0F, 1.0F / (getRandom().nextFloat() * 0.4F + 0.8F));
    worldObj.spawnEntityInWorld(snowball);
  }

}
