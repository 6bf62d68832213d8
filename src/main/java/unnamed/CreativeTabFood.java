/*
 * Creative inventory tab for food that uses the food icon item's id as its icon.
 */
package unnamed;

final class CreativeTabFood extends CreativeTabs {

    CreativeTabFood(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.foodIcon.itemId;
    }
}
