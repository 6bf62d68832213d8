// Stand-in for the host game's class ItemMap: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

// The map number is the stack's damage; each number has one MapData.
public class ItemMap extends ItemUsable {
    private final Map maps = new HashMap();

    public ItemMap(int id) {
        super(id);
        setHasSubtypes(true);
    }

    public MapData getMapData(ItemStack stack, World world) {
        String name = "map_" + stack.getItemDamage();
        MapData data = (MapData) maps.get(name);
        if (data == null) {
            data = new MapData(name);
            maps.put(name, data);
        }
        return data;
    }

    // The pixels and icons that changed for this player, as a map data packet.
    public Packet getContainerItem(ItemStack stack, World world, EntityPlayer player) {
        byte[] data = getMapData(stack, world).getUpdateColors(stack, world, player);
        return data == null ? null : new PacketChunk((short) itemId, (short) stack.getItemDamage(), data);
    }
}
