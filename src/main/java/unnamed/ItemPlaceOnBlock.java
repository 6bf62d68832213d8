/*
 * An item that, used on the top face of its configured base block, places its configured block in
 * the air space above and uses up one item.
 */
package unnamed;

public class ItemPlaceOnBlock extends Item {
    private int placeBlockId;
    private int baseBlockId;

    public ItemPlaceOnBlock(int id, int placeBlockId, int baseBlockId) {
        super(id);
        this.placeBlockId = placeBlockId;
        this.baseBlockId = baseBlockId;
        this.setCreativeTab(CreativeTabs.materials);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Side 1 is the top face; both the clicked block and the one above it must be editable by
        // the player.
        if (side != 1) {
            return false;
        } else if (player.canPlayerEdit(x, y, z, side, stack) && player.canPlayerEdit(x, y + 1, z, side, stack)) {
            int blockId = world.getBlockId(x, y, z);

            if (blockId == this.baseBlockId && world.isAirBlock(x, y + 1, z)) {
                world.setBlock(x, y + 1, z, this.placeBlockId);
                --stack.stackSize;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
