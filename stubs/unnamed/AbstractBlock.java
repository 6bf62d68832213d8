// Stand-in for the host game's class AbstractBlock: only the members this project calls.
package unnamed;

/**
 * Base of the liquid blocks; the metadata holds the flow depth (0 is a source, 8 and up falling).
 */
public abstract class AbstractBlock extends Block {

    // The still liquid's atlas tile: column 13 of row 12 for water, of row 14 for lava (whose
    // material is waterType); the flowing tiles follow it.
    protected AbstractBlock(int id, BlockBehavior material) {
        super(id, (material == BlockBehavior.waterType ? 14 : 12) * 16 + 13, material);
    }

    // Nothing that moves is stopped by a liquid.
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    // Part of the block left empty above the liquid for the given metadata
    public static float getFluidHeight(int meta) {
        if (meta >= 8) {
            meta = 0;
        }
        return (float)(meta + 1) / 9.0F;
    }

    // Flow depth at the position, or -1 when it holds another material
    protected int getFlowDepth(World world, int x, int y, int z) {
        return world.getMaterial(x, y, z) != this.blockMaterial ? -1 : world.getBlockMetadata(x, y, z);
    }

    protected void playFizzEffect(World world, int x, int y, int z) {
        world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "random.fizz", 0.5F, 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F);
        for (int i = 0; i < 8; ++i) {
            world.spawnParticle("largesmoke", (double)x + Math.random(), (double)y + 1.2D, (double)z + Math.random(), 0.0D, 0.0D, 0.0D);
        }
    }
}
