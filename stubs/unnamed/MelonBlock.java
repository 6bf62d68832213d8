// Stand-in for the host game's class MelonBlock: only the members this project calls.
package unnamed;

public class MelonBlock extends Block {

    public MelonBlock(int id) {
        super(id, BlockBehavior.clayType);
    }
}
