// Stand-in for the host game's class GlowstoneBlock: only the members this project calls.
package unnamed;

public class GlowstoneBlock extends Block {

    public GlowstoneBlock(int id, int texture, BlockBehavior material) {
        super(id, texture, material);
    }
}
