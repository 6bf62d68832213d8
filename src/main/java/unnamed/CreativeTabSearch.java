/*
 * Creative tab for search that uses the search icon item's id as its icon.
 */
package unnamed;

final class CreativeTabSearch extends CreativeTabs {

    CreativeTabSearch(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.searchIcon.itemId;
    }
}
