/*
 * A resting liquid block that replaces itself with the block whose id is one lower whenever a
 * neighbor changes. That replacement is also scheduled to tick. When the material is waterType,
 * each tick it may also set Block.fireBlock in nearby air next to flammable material. The
 * constructor, isPassable and updateTick all branch on that same waterType check.
 */
package unnamed;

import java.util.Random;

public class FireBlock extends AbstractBlock {

    protected FireBlock(int id, BlockBehavior material) {
        super(id, material);
        // The tile-entity flag ends up true only for waterType material and false for every other
        // material.
        setTileEntityFlag(false);
        if (material == BlockBehavior.waterType) {
            setTileEntityFlag(true);
        }
    }

    @Override
    public boolean isPassable(BlockAccess world, int x, int y, int z) {
        return blockMaterial != BlockBehavior.waterType;
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        super.onNeighborChange(world, x, y, z, neighborId);

        // The super call may already have replaced this block, so swap only if this id is still
        // here.
        if (world.getBlockId(x, y, z) == this.blockId) {
            setFlowing(world, x, y, z);
        }
    }

    // Swaps this block for its flowing variant (id - 1) and schedules it to tick.
    private void setFlowing(World world, int x, int y, int z) {
        int l = world.getBlockMetadata(x, y, z);
        // The swap and the scheduling run while world.suppressUpdates is set, and it is cleared
        // again at the end. The block with id - 1 is scheduled using this block's tick rate.
        world.suppressUpdates = true;
        world.setBlockAndMetadata(x, y, z, this.blockId - 1, l);
        world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        world.scheduleBlockUpdate(x, y, z, this.blockId - 1, this.getTickRate());
        world.suppressUpdates = false;
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        int steps;
        if (blockMaterial == BlockBehavior.waterType) {
            // This takes 0 to 2 upward random-walk steps, each moving x and z by -1, 0 or +1 and y
            // up by one. For example, from (5,10,5) two steps could visit (6,11,5) and then
            // (6,12,4).
            steps = random.nextInt(3);
            for (int step = 0; step < steps; ++step) {
                x += random.nextInt(3) - 1;
                ++y;
                z += random.nextInt(3) - 1;
                int id = world.getBlockId(x, y, z);
                // Air that touches flammable material on any of its six faces gets fire, and the
                // tick ends. A full-cube block stops the walk, and any other block is walked
                // through.
                if (id == 0) {
                    if (isFlammable(world, x - 1, y, z) || isFlammable(world, x + 1, y, z) || isFlammable(world, x, y, z - 1) || isFlammable(world, x, y, z + 1) || isFlammable(world, x, y - 1, z) || isFlammable(world, x, y + 1, z)) {
                        world.setBlock(x, y, z, Block.fireBlock.blockId);
                        return;
                    }
                } else if (Block.blocksById[id].blockMaterial.isFullCube()) {
                    return;
                }
            }

            // This runs only when no step was taken, so y is still the original height. It makes
            // three tries at columns within one block of the start, each putting fire in the air
            // above a flammable block.
            if (steps == 0) {
                int baseX = x;
                int baseZ = z;

                for (int attempt = 0; attempt < 3; ++attempt) {
                    x = baseX + random.nextInt(3) - 1;
                    z = baseZ + random.nextInt(3) - 1;
                    if (world.getBlockId(x, y + 1, z) == 0 && isFlammable(world, x, y, z)) {
                        world.setBlock(x, y + 1, z, Block.fireBlock.blockId);
                    }
                }
            }
        }

    }

    private boolean isFlammable(World world, int x, int y, int z) {
        return world.getMaterial(x, y, z).isFlammable();
    }
}
