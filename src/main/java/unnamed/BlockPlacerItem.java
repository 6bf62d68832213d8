/*
 * Places one fixed block, given at construction, when the item is used on the world, picking the
 * target cell the same way BlockItem does. Unlike BlockItem, it checks edit rights before stack
 * size and has no top-layer check. It starts metadata at 0, so the item damage plays no part, and
 * it passes no player to the placement check.
 */
package unnamed;

public class BlockPlacerItem extends Item {
    private int blockId;
    
    public BlockPlacerItem(int id, Block block) {
        super(id);
        blockId = block.blockId;
    }
    
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        int clickedId = world.getBlockId(x, y, z);
        if(clickedId == Block.snowLayerBlock.blockId) {
            side = 1;
        }
        else if(clickedId != Block.vineBlock.blockId && clickedId != Block.tallGrassBlock.blockId && clickedId != Block.deadBushBlock.blockId) {
            if(side == 0) {
                y--;
            }
            if(side == 1) {
                y++;
            }
            if(side == 2) {
                z--;
            }
            if(side == 3) {
                z++;
            }
            if(side == 4) {
                x--;
            }
            if(side == 5) {
                x++;
            }
        }
        if(!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        if(stack.stackSize == 0) {
            return false;
        }
        if(world.canPlaceBlockOnSide(blockId, x, y, z, false, side, null)) {
            Block block = Block.blocksById[blockId];
            // Metadata comes only from the block's reading of the face and the hit point.
            int meta = block.getPlacementMetadata(world, x, y, z, side, hitX, hitY, hitZ, 0);
            if(world.setBlockAndMetadata(x, y, z, blockId, meta)) {
                if(world.getBlockId(x, y, z) == blockId) {
                    Block.blocksById[blockId].onBlockPlacedBy(world, x, y, z, player);
                    Block.blocksById[blockId].onPostBlockPlaced(world, x, y, z, meta);
                }
                world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, block.material.getPlaceSound(), (block.material.getVolume() + 1.0F) / 2, block.material.getPitch() * 0.8F);
                stack.stackSize--;
            }
        }
        // Returns true even when the placement check fails, so a refused placement is still
        // reported as a use.
        return true;
    }
}
