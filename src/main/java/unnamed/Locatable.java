/*
 * Block location in a world, with integer and centre coordinates, the block's id value and its
 * tile entity.
 */
package unnamed;

public interface Locatable extends Positioned {

  double getCenterX();

  double getCenterY();

  double getCenterZ();

  int getX();

  int getY();

  int getZ();

  int getBlockId();

  TileEntity getTileEntity();

}
