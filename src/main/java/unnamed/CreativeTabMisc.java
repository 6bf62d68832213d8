/*
 * Miscellaneous creative tab with the water bucket's id as its icon. After its assigned items it
 * adds max-level enchanted books for enchantments of type all.
 */
package unnamed;

import java.util.List;

final class CreativeTabMisc extends CreativeTabs {

    CreativeTabMisc(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.waterBucket.itemId;
    }

    @Override
    public void addItems(List<ItemStack> list) {
        super.addItems(list);
        this.addItemsForEnums(list, new EnumEnchantmentType[]{EnumEnchantmentType.all});
    }
}
