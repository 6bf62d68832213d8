// Stand-in for the host game's class MycelBlock: only the members this project calls.
package unnamed;

public class MycelBlock extends Block {

    public MycelBlock(int id) {
        super(id, BlockBehavior.basicType);
    }
}
