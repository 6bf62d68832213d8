/*
 * Abstract base for mobs that report themselves aquatic. They can spawn wherever no entity
 * collides, have a maximum air of 120, give 1 to 3 experience, and take drowning damage while
 * outside the iceType material.
 */
package unnamed;

public abstract class AquaticMob extends PathfindingMob implements Swimmer {

  public AquaticMob(World world) {
    super(world);
  }

  @Override
  public boolean isAquatic() {
    return true;
  }

  @Override
  public boolean getCanSpawnHere() {
    return worldObj.checkNoEntityCollision(boundingBox);
  }

  @Override
  public int getMaxAirSupply() {
    return 120;
  }

  @Override
  protected boolean hasAirSupply() {
    return true;
  }

  @Override
  protected int rollExpDrop(EntityPlayer player) {
    return 1 + worldObj.random.nextInt(3);
  }

  @Override
  public void updateAir() {
    int air = getAir();
    super.updateAir();
    // Out of water the air runs down and the mob takes drowning damage.
    if (!isInMaterial(BlockBehavior.iceType)) {
      --air;
      setAir(air);
      // Air is read before super.updateAir, so each tick lowers it by one; at -20 it resets to 0
      // and deals 2 drown damage.
      if (getAir() == -20) {
        setAir(0);
        attackEntityFrom(DamageSource.drown, 2);
      }
    } else {
      setAir(300);
    }
  }

}
