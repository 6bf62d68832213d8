// Stand-in for the host game's class AnvilBlock: only the members this project calls.
package unnamed;

public class AnvilBlock extends Block {

    public AnvilBlock(int id) {
        super(id, BlockBehavior.gravelType);
        setCreativeTab(CreativeTabs.decorations);
    }

    // The server opens the anvil's window; the client only takes the click.
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            player.openAnvil(x, y, z);
        }
        return true;
    }
}
