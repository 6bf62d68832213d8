/*
 * Places the block tied to this item when a player uses it on the world, and hands naming,
 * creative tab and variant listing over to that block. onItemUse picks the target cell, runs
 * permission, height and placement checks, then sets the block with metadata worked out from the
 * item damage and the hit point. canPlace repeats the cell choice to check placement without
 * placing anything. The block id is fixed at construction, so that block must already be in
 * Block.blocksById at that point.
 */
package unnamed;

import java.util.List;

public class BlockItem extends Item {
    /**
     * Index into Block.blocksById of the block this item places; it is always the constructor
     * argument plus 256.
     */
    private int blockId;
    
    public BlockItem(int itemId) {
        super(itemId);
        // Example: constructed with 4, the item places block 260 and takes its icon from side 2 of
        // that block's texture.
        blockId = itemId + 256;
        setIconIndex(Block.blocksById[itemId + 256].getTextureForSide(2));
    }
    
    public int getBlockId() {
        return blockId;
    }
    
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // A snow layer is built over in place, with the side forced to up. Vines, tall grass and
        // dead bushes are replaced in place. Any other clicked block moves the target one cell out
        // of the clicked face: 0 down, 1 up, 2 and 3 along z, 4 and 5 along x.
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
        if(stack.stackSize == 0) {
            return false;
        }
        if(!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        // At the top layer, an opaque block is refused.
        if(y == 255 && Block.blocksById[blockId].blockMaterial.isOpaque()) {
            return false;
        }
        if(world.canPlaceBlockOnSide(blockId, x, y, z, false, side, player)) {
            Block block = Block.blocksById[blockId];
            // The item damage goes through getMetadata first, then the block may adjust that value
            // from the face and the hit point.
            int blockdamage = getMetadata(stack.getItemDamage());
            int blockdamage2 = Block.blocksById[blockId].getPlacementMetadata(world, x, y, z, side, hitX, hitY, hitZ, blockdamage);
            if(world.setBlockAndMetadata(x, y, z, blockId, blockdamage2)) {
                // The placement callbacks run only if the cell still holds this block after the
                // set.
                if(world.getBlockId(x, y, z) == blockId) {
                    Block.blocksById[blockId].onBlockPlacedBy(world, x, y, z, player);
                    Block.blocksById[blockId].onPostBlockPlaced(world, x, y, z, blockdamage2);
                }
                // The sound comes from the centre of the cell; a material volume of 1.0 gives (1.0
                // + 1) / 2 = 1.0, and 0.5 gives 0.75.
                world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, block.material.getPlaceSound(), (block.material.getVolume() + 1.0F) / 2.0F, block.material.getPitch() * 0.8F);
                stack.stackSize--;
            }
            // Returns true once placement was allowed, even if setting the block failed and no
            // item was used.
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Mirrors onItemUse's choice of target cell without the edit, stack or height checks, and passes
     * no player.
     */
    public boolean canPlace(World world, int x, int y, int z, int side, EntityPlayer player, ItemStack stack) {
        int clickedId = world.getBlockId(x, y, z);
        if(clickedId == Block.snowLayerBlock.blockId) {
            side = 1;
        }
        else if(clickedId != Block.vineBlock.blockId && clickedId != Block.tallGrassBlock.blockId && clickedId != Block.deadBushBlock.blockId) {
            if(side == 0) {
                --y;
            }
            if(side == 1) {
                ++y;
            }
            if(side == 2) {
                --z;
            }
            if(side == 3) {
                ++z;
            }
            if(side == 4) {
                --x;
            }
            if(side == 5) {
                ++x;
            }
        }
        return world.canPlaceBlockOnSide(this.getBlockId(), x, y, z, false, side, null);
    }
    
    @Override
    public String getDescriptionId(ItemStack stack) {
        return Block.blocksById[blockId].getUnlocalizedName();
    }
    
    @Override
    public String getDescription() {
        return Block.blocksById[blockId].getUnlocalizedName();
    }
    
    @Override
    public CreativeTabs getCreativeTab() {
        return Block.blocksById[blockId].getCreativeTab();
    }
    
    @Override
    public void fillItemCategory(int id, CreativeTabs tab, List items) {
        Block.blocksById[blockId].getSubBlocks(id, tab, items);
    }
}
