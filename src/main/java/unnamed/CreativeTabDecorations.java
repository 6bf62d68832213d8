/*
 * Creative inventory tab for decorations that uses the rose block's id as its icon.
 */
package unnamed;

final class CreativeTabDecorations extends CreativeTabs {

    CreativeTabDecorations(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Block.roseBlock.blockId;
    }
}
