// Stand-in for the host game's class RepeaterBlock: only the members this project calls.
package unnamed;

public class RepeaterBlock extends Block {

    protected final boolean powered;

    public RepeaterBlock(int id, boolean powered) {
        super(id, BlockBehavior.chestType);
        this.powered = powered;
    }
}
