/*
 * Creative inventory tab for materials that uses the materials icon item's id as its icon.
 */
package unnamed;

final class CreativeTabMaterials extends CreativeTabs {

    CreativeTabMaterials(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.materialsIcon.itemId;
    }
}
