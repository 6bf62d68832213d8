/*
 * Slab-style block item that joins a matching half slab into secondBlock instead of placing a new
 * block. Item damage is the slab type, compared against the low three bits of a cell's metadata,
 * with bit 8 marking a top half. onItemUse first tries to merge into the clicked cell, then into
 * the neighbour beyond the clicked face through tryPairPlace, and only then falls back to
 * BlockItem placement. canPlace answers the same question without changing anything. With
 * usesBaseLogic set, onItemUse behaves exactly like BlockItem.
 */
package unnamed;

public class PairedBlockItem extends BlockItem {
    private final boolean usesBaseLogic;
    private final SlabBlock firstBlock;
    private final SlabBlock secondBlock;
    
    public PairedBlockItem(int id, SlabBlock firstBlock, SlabBlock secondBlock, boolean usesBaseLogic) {
        super(id);
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.usesBaseLogic = usesBaseLogic;
        setMaxDamage(0);
        setHasSubtypes(true);
    }
    
    @Override
    public int getIconFromDamage(int damage) {
        // Looks up the block at index itemId, not the placed block id, and takes its side 2
        // texture for the given damage.
        return Block.blocksById[itemId].getTextureForSide(2, damage);
    }
    
    @Override
    public int getMetadata(int damage) {
        // Damage passes straight through as placement metadata, so a stack's slab type becomes the
        // new block's type.
        return damage;
    }
    
    @Override
    public String getDescriptionId(ItemStack stack) {
        return firstBlock.getSlabName(stack.getItemDamage());
    }
    
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float uselessFloat1, float uselessFloat2, float uselessFloat3) {
        if(usesBaseLogic) {
            return super.onItemUse(stack, player, world, x, y, z, side, uselessFloat1, uselessFloat2, uselessFloat3);
        }
        if(stack.stackSize == 0) {
            return false;
        }
        if(!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        int blockId = world.getBlockId(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        // Example: metadata 10 gives type 2 with the top bit set.
        int slabType = meta & 7;
        boolean isTop = (meta & 8) != 0;
        // Merging in place needs the up face of a bottom half, or the down face of a top half, of
        // the same block and type.
        if((side == 1 && !isTop || side == 0 && isTop) && blockId == firstBlock.blockId && slabType == stack.getItemDamage()) {
            // The full block replaces the half only if no entity stands in its box; its metadata
            // keeps just the type and drops the top bit.
            if(world.checkNoEntityCollision(secondBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlockAndMetadata(x, y, z, secondBlock.blockId, slabType)) {
                world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, secondBlock.material.getPlaceSound(), (secondBlock.material.getVolume() + 1.0F) / 2, secondBlock.material.getPitch() * 0.8F);
                stack.stackSize--;
            }
            // Returns true once the half matched, even if an entity blocked the merge and no item
            // was used.
            return true;
        }
        if(tryPairPlace(stack, player, world, x, y, z, side)) {
            return true;
        }
        return super.onItemUse(stack, player, world, x, y, z, side, uselessFloat1, uselessFloat2, uselessFloat3);
    }
    
    @Override
    public boolean canPlace(World world, int x, int y, int z, int side, EntityPlayer player, ItemStack stack) {
        // The original coordinates are kept so the fallback gets the clicked cell.
        // BlockItem.canPlace applies the face offset itself, and passing shifted coordinates would
        // move the target two cells.
        int origX = x;
        int origY = y;
        int origZ = z;
        int blockId = world.getBlockId(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        int slabType = meta & 7;
        boolean isTop = (meta & 8) != 0;
        if((side == 1 && !isTop || side == 0 && isTop) && blockId == this.firstBlock.blockId && slabType == stack.getItemDamage()) {
            return true;
        }
        else {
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
            
            blockId = world.getBlockId(x, y, z);
            meta = world.getBlockMetadata(x, y, z);
            slabType = meta & 7;
            isTop = (meta & 8) != 0;
            // The neighbour matches on block and type alone, with no check on the face or the top
            // bit.
            return blockId == this.firstBlock.blockId && slabType == stack.getItemDamage() ? true : super.canPlace(world, origX, origY, origZ, side, player, stack);
        }
    }
    
    /**
     * Merges into the cell beyond the clicked face when it holds a half of the same block and
     * type, whichever half it is. Returns false only when that cell does not match.
     */
    private boolean tryPairPlace(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side) {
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
        
        int blockId = world.getBlockId(x, y, z);
        int slabType = world.getBlockMetadata(x, y, z) & 7;
        if(blockId == firstBlock.blockId && slabType == stack.getItemDamage()) {
            if(world.checkNoEntityCollision(secondBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlockAndMetadata(x, y, z, secondBlock.blockId, slabType)) {
                world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, secondBlock.material.getPlaceSound(), (secondBlock.material.getVolume() + 1.0F) / 2, secondBlock.material.getPitch() * 0.8F);
                stack.stackSize--;
            }
            
            return true;
        }
        else {
            return false;
        }
    }
}
