/*
 * Immutable block coordinate in a world that implements Locatable by delegating block and
 * tile-entity lookups to that world. Each centre getter adds 0.5, so x=3 gives 3.5.
 */
package unnamed;

public class WorldPosition implements Locatable {

  private final World world;
  private final int x;
  private final int y;
  private final int z;

  public WorldPosition(World wp, int i, int j, int k) {
    world = wp;
    x = i;
    y = j;
    z = k;
  }

  public World getWorld() {
    return world;
  }

  public double getCenterX() {
    return (double) x + 0.5D;
  }

  public double getCenterY() {
    return (double) y + 0.5D;
  }

  public double getCenterZ() {
    return (double) z + 0.5D;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZ() {
    return z;
  }

  public int getBlockId() {
    // The id value here is the world's block metadata at this position, which ItemDropper turns
    // into a facing.
    return world.getBlockMetadata(x, y, z);
  }

  public TileEntity getTileEntity() {
    return world.getTileEntity(x, y, z);
  }

}
