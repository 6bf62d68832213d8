// Stand-in for the host game's class FallingBlock: only the members this project calls.
package unnamed;

public class FallingBlock extends Block {

    // Set to make falling blocks drop at once instead of spawning falling entities
    public static boolean noFallingEntities;

    public FallingBlock(int id, int texture) {
        super(id, texture, BlockBehavior.cobwebType);
    }

    // Air, fire and liquids let a block fall through
    public static boolean canFallThrough(World world, int x, int y, int z) {
        int id = world.getBlockId(x, y, z);
        if (id == 0 || id == Block.fireBlock.blockId) {
            return true;
        }
        BlockBehavior material = Block.blocksById[id].blockMaterial;
        return material == BlockBehavior.iceType || material == BlockBehavior.waterType;
    }
}
