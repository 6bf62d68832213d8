// Stand-in for the host game's class LockedChestBlock: only the members this project calls.
package unnamed;

public class LockedChestBlock extends Block {

    public LockedChestBlock(int id) {
        super(id, BlockBehavior.flaggedGrass);
    }
}
