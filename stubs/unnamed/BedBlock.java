// Stand-in for the host game's class BedBlock: only the members this project calls.
package unnamed;

public class BedBlock extends Block {

    public BedBlock(int id) {
        super(id, BlockBehavior.bedType);
    }

    // Bit 4 of the metadata marks an occupied bed
    public static boolean isOccupied(int meta) {
        return (meta & 4) != 0;
    }
}
