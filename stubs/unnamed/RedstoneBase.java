// Stand-in for the host game's class RedstoneBase: only the members this project calls.
package unnamed;

public class RedstoneBase extends Block {

    public RedstoneBase(int id, int texture) {
        super(id, texture, BlockBehavior.chestType);
    }
}
