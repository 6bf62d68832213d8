/*
 * Creative inventory tab for redstone that uses the redstone icon item's id as its icon.
 */
package unnamed;

final class CreativeTabRedstone extends CreativeTabs {

    CreativeTabRedstone(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.redstoneIcon.itemId;
    }
}
