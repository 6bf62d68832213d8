// Stand-in for the host game's class CommandBlock: only the members this project calls.
package unnamed;

public class CommandBlock extends BlockContainer {

    public CommandBlock(int id) {
        super(id, BlockBehavior.sandType);
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new CommandBlockLogic();
    }
}
