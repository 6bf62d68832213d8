// Stand-in for the host game's class BlockHorizontal: only the members this project calls.
package unnamed;

/**
 * Block facing one of four horizontal directions, kept in the low two bits of the metadata.
 */
public class BlockHorizontal extends Block {

    public BlockHorizontal(int id, int texture, BlockBehavior material) {
        super(id, texture, material);
    }

    public static int getFacing(int meta) {
        return meta & 3;
    }
}
