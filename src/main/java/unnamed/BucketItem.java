/*
 * On right click, puts a lily pad on top of the ice the player targets, and colours the item with
 * the lily pad's render colour. It acts only on a block hit that the player may both mine and
 * edit; any other result returns the stack untouched.
 */
package unnamed;

public class BucketItem extends ItemColoredBlock {
    public BucketItem(int id) {
        super(id, false);
    }
    
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        MovingObjectPosition moving = rayTrace(world, player, true);
        if(moving == null) {
            return stack;
        }
        if(moving.typeOfHit == MovingObjectType.TILE) {
            int x = moving.blockX;
            int y = moving.blockY;
            int z = moving.blockZ;
            // Either gate returns the stack as it is, with nothing placed.
            if(!world.canMineBlock(player, x, y, z)) {
                return stack;
            }
            if(!player.canPlayerEdit(x, y, z, moving.sideHit, stack)) {
                return stack;
            }
            // Applies only to ice with metadata 0 under air. A lily pad
            // then goes into the space above, costing one item outside creative mode.
            if(world.getMaterial(x, y, z) == BlockBehavior.iceType && world.getBlockMetadata(x, y, z) == 0 && world.isAirBlock(x, y + 1, z)) {
                world.setBlock(x, y + 1, z, Block.lilyPadBlock.blockId);
                if(!player.capabilities.instabuild) {
                    stack.stackSize--;
                }
            }
        }
        return stack;
    }
    
    @Override
    public int getColorFromItemStack(ItemStack stack, int blockdamage) {
        // The second argument is not used; the colour depends only on the stack's damage.
        return Block.lilyPadBlock.getRenderColor(stack.getItemDamage());
    }
}
