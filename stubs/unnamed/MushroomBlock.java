// Stand-in for the host game's class MushroomBlock: only the members this project calls.
package unnamed;

public class MushroomBlock extends Block {

    public MushroomBlock(int id, int texture) {
        super(id, texture, BlockBehavior.stairType);
    }
}
