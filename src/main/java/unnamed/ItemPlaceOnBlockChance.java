/*
 * A food item that can also be planted: used on the top face of its base block with air above, it
 * places its configured block there and uses up one item.
 */
package unnamed;

public class ItemPlaceOnBlockChance extends ItemFood {
    private int placeBlockId;
    private int baseBlockId;

    public ItemPlaceOnBlockChance(int id, int healAmount, float saturationModifier, int placeBlockId, int baseBlockId) {
        super(id, healAmount, saturationModifier, false);
        this.placeBlockId = placeBlockId;
        this.baseBlockId = baseBlockId;
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side != 1) {
            return false;
        } else if (player.canPlayerEdit(x, y, z, side, stack) && player.canPlayerEdit(x, y + 1, z, side, stack)) {
            int blockId = world.getBlockId(x, y, z);

            // Fails unless the clicked block is the base block and the space above is air, so
            // nothing existing is replaced.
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
