/*
 * Defines a block whose drop field, set to 59, also serves as the base texture index.
 * getTextureForSide returns drop-16 for meta 1, the wood-plank texture for meta 0, drop+1 for meta
 * 2 and 4, and drop otherwise. Activation opens the block GUI on the server side and returns true
 * on both sides.
 */
package unnamed;

public class SideTexturedBlock extends Block {

    protected SideTexturedBlock(int id) {
        super(id, BlockBehavior.flaggedGrass);
        drop = 59;
        setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public int getTextureForSide(int meta) {
        if (meta == 1) {
            return drop - 16;
        }
        if (meta == 0) {
            return Block.woodPlanksBlock.getTextureForSide(0);
        }
        if (meta == 2 || meta == 4) {
            return drop + 1;
        } else {
            return drop;
        }
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
            float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            player.openBlockGui(x, y, z);
            return true;
        }
    }
}
