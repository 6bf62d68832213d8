/*
 * Creative tab for tools with the tools icon item's id as its icon. After its assigned items it
 * adds max-level enchanted books for enchantments of type digger.
 */
package unnamed;

import java.util.List;

final class CreativeTabTools extends CreativeTabs {

    CreativeTabTools(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.toolsIcon.itemId;
    }

    @Override
    public void addItems(List<ItemStack> list) {
        super.addItems(list);
        this.addItemsForEnums(list, new EnumEnchantmentType[]{EnumEnchantmentType.digger});
    }
}
