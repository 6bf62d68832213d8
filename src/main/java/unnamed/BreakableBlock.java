/*
 * Non-opaque block whose face culling can hide faces touching another block of the same id,
 * depending on allowSame.
 */
package unnamed;

public class BreakableBlock extends Block
{
    protected boolean allowSame;

    protected BreakableBlock(int blockId, int texture, BlockBehavior material, boolean allowSame)
    {
        super(blockId, texture, material);
        this.allowSame = allowSame;
    }

    public boolean isOpaqueCubeFlag()
    {
        return false;
    }

    public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        int id = blockAccess.getBlockId(x, y, z);
        // With allowSame false, a same-id block at the queried position hides that face; otherwise
        // the base culling decides.
        return !this.allowSame && id == this.blockId ? false : super.shouldSideBeRendered(blockAccess, x, y, z, side);
    }
}
