// Stand-in for the host game's class ItemMap: only the members this project calls.
package unnamed;

// The map number is the stack's damage; each number has one MapData in the world's saved data.
public class ItemMap extends ItemUsable {
    public ItemMap(int id) {
        super(id);
        setHasSubtypes(true);
    }

    public MapData getMapData(ItemStack stack, World world) {
        String name = "map_" + stack.getItemDamage();
        MapData data = (MapData) world.mapStorage.getData(name);
        return data != null ? data : (MapData) world.mapStorage.loadData(new MapData(name));
    }

    // On the server a carried map follows its player, and while held it takes the colours of the
    // ground about the player, if the player is in the map's dimension.
    public void onUpdate(ItemStack stack, World world, EntityPlayer player, int slot, boolean held) {
        if (!world.isRemote) {
            MapData data = getMapData(stack, world);
            data.updateTrackers(player, stack);
            if (held && world.provider.dimensionId == data.dimension) {
                updateMapData(world, player, data);
            }
        }
    }

    // Each pixel within 64 of the player's takes the colour byte of the top block shown on maps
    // at its place (4 times its material's colour index, plus 0, 1 or 2 as it lies lower than,
    // level with or higher than the block north of it); in a world with no sky the top is
    // looked for from the player's head down. Each changed column is marked.
    private void updateMapData(World world, EntityPlayer player, MapData data) {
        int blocks = 1 << data.scale;
        int playerX = (MathHelper.floorDouble(player.posX) - data.xCenter) / blocks + 64;
        int playerZ = (MathHelper.floorDouble(player.posZ) - data.zCenter) / blocks + 64;
        for (int x = Math.max(0, playerX - 64); x < Math.min(128, playerX + 64); ++x) {
            int minZ = 128;
            int maxZ = -1;
            int worldX = data.xCenter + (x - 64) * blocks;
            int northY = topY(world, player, worldX, data.zCenter + (Math.max(0, playerZ - 64) - 65) * blocks);
            for (int z = Math.max(0, playerZ - 64); z < Math.min(128, playerZ + 64); ++z) {
                int worldZ = data.zCenter + (z - 64) * blocks;
                int y = topY(world, player, worldX, worldZ);
                int dx = x - playerX;
                int dz = z - playerZ;
                if (y > 0 && northY > 0 && dx * dx + dz * dz < 64 * 64) {
                    int shade = y > northY ? 2 : y < northY ? 0 : 1;
                    byte colour = (byte) (world.getMaterial(worldX, y - 1, worldZ).material.colorIndex * 4 + shade);
                    if (data.colors[x + z * 128] != colour) {
                        data.colors[x + z * 128] = colour;
                        minZ = Math.min(minZ, z);
                        maxZ = z;
                    }
                }
                northY = y;
            }
            if (maxZ >= 0) {
                data.markDirtyArea(x, minZ, maxZ);
            }
        }
    }

    // The y above the top block shown on maps, or 0 where there is none or the chunk is not there.
    private int topY(World world, EntityPlayer player, int x, int z) {
        if (!world.blockExists(x, 0, z)) {
            return 0;
        }
        int y = world.provider.hasNoSky ? MathHelper.floorDouble(player.posY) + 2 : world.getHeightValue(x, z);
        while (y > 0 && (world.getBlockId(x, y - 1, z) == 0 || world.getMaterial(x, y - 1, z).material.colorIndex == 0)) {
            --y;
        }
        return y;
    }

    // The pixels and icons that changed for this player, as a map data packet.
    public Packet getContainerItem(ItemStack stack, World world, EntityPlayer player) {
        byte[] data = getMapData(stack, world).getUpdateColors(stack, world, player);
        return data == null ? null : new PacketChunk((short) itemId, (short) stack.getItemDamage(), data);
    }
}
