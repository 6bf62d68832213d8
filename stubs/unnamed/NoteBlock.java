// Stand-in for the host game's class NoteBlock: only the members this project calls.
package unnamed;

/**
 * A right-click steps the note and plays it, a hit plays it, and so does power turning on; the
 * block event plays the note with the instrument sent.
 */
public class NoteBlock extends BlockContainer {
    private static final String[] INSTRUMENTS = {"harp", "bassdrum", "snare", "hat", "bass"};

    public NoteBlock(int id) {
        super(id, BlockBehavior.flaggedGrass);
        this.setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new NoteBlockEntity();
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            NoteBlockEntity note = (NoteBlockEntity)world.getTileEntity(x, y, z);
            note.cycleNote();
            note.updatePower(world, x, y, z);
        }
        return true;
    }

    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
        if (!world.isRemote) {
            ((NoteBlockEntity)world.getTileEntity(x, y, z)).updatePower(world, x, y, z);
        }
    }

    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        NoteBlockEntity note = (NoteBlockEntity)world.getTileEntity(x, y, z);
        boolean powered = world.isBlockPowered(x, y, z);
        if (note != null && note.triggered != powered) {
            note.triggered = powered;
            if (powered) {
                note.updatePower(world, x, y, z);
            }
        }
    }

    public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int instrument, int note) {
        world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, "note." + INSTRUMENTS[instrument], 3.0F, (float)Math.pow(2.0D, (note - 12) / 12.0D));
    }
}
