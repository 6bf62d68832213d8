// Stand-in for the host game's class EnumEnchantmentType: only the members this project calls.
package unnamed;

public enum EnumEnchantmentType {
    all,
    armor,
    armor_feet,
    armor_legs,
    armor_torso,
    armor_head,
    weapon,
    digger,
    bow;

    // Armor slots count from the head: 0 head, 1 torso, 2 legs, 3 feet.
    public boolean canEnchantItem(Item item) {
        if (this == all) {
            return true;
        }
        if (item instanceof ItemArmor) {
            ItemArmor armorItem = (ItemArmor) item;
            return this == armor
                || this == armor_head && armorItem.armorSlot == 0
                || this == armor_torso && armorItem.armorSlot == 1
                || this == armor_legs && armorItem.armorSlot == 2
                || this == armor_feet && armorItem.armorSlot == 3;
        }
        if (item instanceof ShieldItem) {
            return this == weapon;
        }
        if (item instanceof ItemTool) {
            return this == digger;
        }
        if (item instanceof ItemBow2) {
            return this == bow;
        }
        return false;
    }
}
