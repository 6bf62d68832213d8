// Stand-in for the host game's class AnvilBlock: only the members this project calls.
package unnamed;

public class AnvilBlock extends Block {

    public AnvilBlock(int id) {
        super(id, BlockBehavior.gravelType);
    }
}
