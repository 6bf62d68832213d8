/*
 * Creative tab for combat items with the combat icon item's id as its icon. After listing the
 * items assigned to it, it adds a max-level enchanted book for each enchantment of the armor,
 * armor slot, bow or weapon types.
 */
package unnamed;

import java.util.List;

final class CreativeTabCombat extends CreativeTabs {

    CreativeTabCombat(int index, String tabName) {
        super(index, tabName);
    }

    @Override
    public int getIconItemId() {
        return Item.combatIcon.itemId;
    }

    @Override
    public void addItems(List<ItemStack> list) {
        super.addItems(list);
        this.addItemsForEnums(list, new EnumEnchantmentType[]{EnumEnchantmentType.armor, EnumEnchantmentType.armor_feet, EnumEnchantmentType.armor_head, EnumEnchantmentType.armor_legs, EnumEnchantmentType.armor_torso, EnumEnchantmentType.bow, EnumEnchantmentType.weapon});
    }
}
