// Stand-in for the host game's class MonsterEggBlock: only the members this project calls.
package unnamed;

public class MonsterEggBlock extends Block {

    public static final String[] VARIANT_NAMES = new String[] {"stone", "cobble", "brick"};

    public MonsterEggBlock(int id) {
        super(id, BlockBehavior.dirtType);
    }
}
