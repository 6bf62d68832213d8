// Stand-in for the host game's class CommandBlock: only the members this project calls.
package unnamed;

public class CommandBlock extends Block {

    public CommandBlock(int id) {
        super(id, BlockBehavior.sandType);
    }
}
