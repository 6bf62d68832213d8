/*
 * Creative inventory tab for brewing that uses the brewing icon item's id as its icon.
 */
package unnamed;

final class CreativeTabBrewing extends CreativeTabs {

    CreativeTabBrewing(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.brewingIcon.itemId;
    }
}
