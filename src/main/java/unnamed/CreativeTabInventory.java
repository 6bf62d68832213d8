/*
 * Creative tab for the inventory view that uses the chest block's id as its icon.
 */
package unnamed;

final class CreativeTabInventory extends CreativeTabs {

    CreativeTabInventory(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Block.chestBlock.blockId;
    }
}
