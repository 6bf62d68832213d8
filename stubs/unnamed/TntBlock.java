// Stand-in for the host game's class TntBlock: only the members this project calls.
package unnamed;

/**
 * TNT is lit by redstone power or by flint and steel: the block becomes primed TNT.
 */
public class TntBlock extends Block {

    public TntBlock(int id, int texture) {
        super(id, texture, BlockBehavior.doorType);
        setCreativeTab(CreativeTabs.redstone);
    }

    public void onBlockAdded(World world, int x, int y, int z) {
        onNeighborChange(world, x, y, z, 0);
    }

    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        if (world.isBlockPowered(x, y, z)) {
            ignite(world, x, y, z);
        }
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        ItemStack held = player.getCurrentEquippedItem();
        if (held == null || held.itemId != Item.flintAndSteel.itemId) {
            return false;
        }
        ignite(world, x, y, z);
        held.damageItem(1, player);
        return true;
    }

    private void ignite(World world, int x, int y, int z) {
        world.setBlock(x, y, z, 0);
        if (!world.isRemote) {
            world.spawnEntityInWorld(new PrimedTnt(world, x + 0.5D, y + 0.5D, z + 0.5D));
            world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, "random.fuse", 1.0F, 1.0F);
        }
    }
}
