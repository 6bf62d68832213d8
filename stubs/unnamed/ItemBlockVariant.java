// Stand-in for the host game's class ItemBlockVariant: only the members this project calls.
package unnamed;

// The item of a block whose damage values are variants placed as metadata.
public class ItemBlockVariant extends BlockItem {
    public ItemBlockVariant(Block block) {
        super(block.blockId - 256);
        setHasSubtypes(true);
    }

    public int getMetadata(int damage) {
        return damage;
    }
}
