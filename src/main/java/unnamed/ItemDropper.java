/*
 * Dispenses an item as a dropped entity. transform splits one item off the input, launches it from
 * the dispense position in the direction given by the block's id value, then plays two world
 * effects. The second effect carries the facing packed into 0..8. The caller's stack reference is
 * what gets returned.
 */
package unnamed;

public class ItemDropper implements Transform {

  public final ItemStack transform(Locatable source, ItemStack input) {
    ItemStack itemstack1 = this.spawnItemDrop(source, input);

    this.playEvent(source);
    this.playEventWithData(source, Direction2.byId(source.getBlockId()));
    return itemstack1;
  }

  protected ItemStack spawnItemDrop(Locatable position, ItemStack itemstack) {
    Direction2 enumfacing = Direction2.byId(position.getBlockId());
    Vector3Source iposition = BlockDispenser.getDispensePosition(position);
    // The entity receives the split-off single item, while the original stack reference is
    // returned to transform.
    ItemStack itemstack1 = itemstack.splitStack(1);

    spawnItemEntity(position.getWorld(), itemstack1, 6, enumfacing, iposition);
    return itemstack;
  }

  public static void spawnItemEntity(World worldIn, ItemStack item, int speed, Direction2 facing, Vector3Source position) {
    double d0 = position.getX();
    double d1 = position.getY();
    double d2 = position.getZ();
    // The entity is spawned 0.3 below the dispense point's y.
    DroppedItemEntity entityitem = new DroppedItemEntity(worldIn, d0, d1 - 0.3D, d2, item);
    // The base horizontal speed is 0.2 to 0.3 along the facing's x and z offsets. Each axis then
    // gets Gaussian jitter with a standard deviation of 0.0075 times speed, so speed 6 gives about
    // 0.045.
    double d3 = worldIn.random.nextDouble() * 0.1D + 0.2D;

    entityitem.motionX = (double) facing.getOffsetX() * d3;
    entityitem.motionY = 0.20000000298023224D;
    entityitem.motionZ = (double) facing.getOffsetZ() * d3;
    entityitem.motionX += worldIn.random.nextGaussian() * 0.007499999832361937D * (double) speed;
    entityitem.motionY += worldIn.random.nextGaussian() * 0.007499999832361937D * (double) speed;
    entityitem.motionZ += worldIn.random.nextGaussian() * 0.007499999832361937D * (double) speed;
    worldIn.spawnEntityInWorld(entityitem);
  }

  protected void playEvent(Locatable source) {
    source.getWorld().playAuxEffect(1000, source.getX(), source.getY(), source.getZ(), 0);
  }

  protected void playEventWithData(Locatable locatable, Direction2 direction) {
    locatable.getWorld().playAuxEffect(2000, locatable.getX(), locatable.getY(), locatable.getZ(), this.encodeOffset(direction));
  }

  // packs the x/z offsets (each -1..1) into a single value 0..8
  private int encodeOffset(Direction2 facing) {
    // For example, offsets x=1 and z=0 give 1+1+(0+1)*3 = 5, and x=-1, z=-1 give 0.
    return facing.getOffsetX() + 1 + (facing.getOffsetZ() + 1) * 3;
  }

}
