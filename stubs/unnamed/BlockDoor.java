// Stand-in for the host game's class BlockDoor: only the members this project calls.
package unnamed;

/**
 * Two-block door: the lower half keeps facing (bits 0-1) and open (bit 4), the upper half has bit 8.
 */
public class BlockDoor extends Block {

    public BlockDoor(int id, BlockBehavior material) {
        super(id, material);
    }

    private int getLowerY(World world, int x, int y, int z) {
        return (world.getBlockMetadata(x, y, z) & 8) != 0 ? y - 1 : y;
    }

    public int getOrientation(World world, int x, int y, int z) {
        return world.getBlockMetadata(x, this.getLowerY(world, x, y, z), z) & 3;
    }

    // True while the door is open
    public boolean canBreak(World world, int x, int y, int z) {
        return (world.getBlockMetadata(x, this.getLowerY(world, x, y, z), z) & 4) != 0;
    }

    /** An open door lets walkers through. */
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return canBreak(world, x, y, z) ? null : super.getCollisionBoundingBox(world, x, y, z);
    }

    /** The other half goes with a half that is removed. */
    public void breakBlock(World world, int x, int y, int z, int id, int meta) {
        int other = (meta & 8) != 0 ? y - 1 : y + 1;
        if (world.getBlockId(x, other, z) == blockId) {
            world.setBlock(x, other, z, 0);
        }
    }

    public void setDoorOpen(World world, int x, int y, int z, boolean open) {
        int lowerY = this.getLowerY(world, x, y, z);
        int meta = world.getBlockMetadata(x, lowerY, z);
        world.setBlockMetadata(x, lowerY, z, open ? meta | 4 : meta & ~4);
    }
}
