// Stand-in for the host game's class NoteBlock: only the members this project calls.
package unnamed;

public class NoteBlock extends BlockContainer {

    public NoteBlock(int id) {
        super(id, BlockBehavior.flaggedGrass);
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new NoteBlockEntity();
    }
}
