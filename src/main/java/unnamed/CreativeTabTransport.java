/*
 * Creative inventory tab for transportation that uses the golden rail block's id as its icon.
 */
package unnamed;

final class CreativeTabTransport extends CreativeTabs {

    CreativeTabTransport(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Block.goldenRailBlock.blockId;
    }
}
