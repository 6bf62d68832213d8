// Stand-in for the host game's class LadderBlock: only the members this project calls.
package unnamed;

public class LadderBlock extends Block {

    public LadderBlock(int id, int texture) {
        super(id, texture, BlockBehavior.chestType);
    }
}
