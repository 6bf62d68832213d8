// Stand-in for the host game's class ItemEmptyMap: only the members this project calls.
package unnamed;

// Used on the server, one empty map becomes a filled map of the world's next map number, centred
// where the player stands, in its dimension.
public class ItemEmptyMap extends Item {
    public ItemEmptyMap(int id) {
        super(id);
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (world.isRemote) {
            return stack;
        }
        ItemStack filled = new ItemStack(Item.filledMap, 1, world.mapStorage.getUniqueDataId("map"));
        MapData data = Item.filledMap.getMapData(filled, world);
        data.xCenter = MathHelper.floorDouble(player.posX);
        data.zCenter = MathHelper.floorDouble(player.posZ);
        data.dimension = (byte) world.provider.dimensionId;
        data.enable();
        if (--stack.stackSize <= 0) {
            return filled;
        }
        if (!player.inventory.addItemStackToInventory(filled)) {
            player.dropPlayerItem(filled);
        }
        return stack;
    }
}
