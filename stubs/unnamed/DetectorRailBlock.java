// Stand-in for the host game's class DetectorRailBlock: only the members this project calls.
package unnamed;

public class DetectorRailBlock extends Block {

    public DetectorRailBlock(int id, int texture) {
        super(id, texture, BlockBehavior.chestType);
    }
}
