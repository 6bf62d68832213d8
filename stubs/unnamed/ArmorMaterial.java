// Stand-in for the host game's class ArmorMaterial: only the members this project calls.
package unnamed;

public enum ArmorMaterial {
    CLOTH(80, new int[] {1, 3, 2, 1}, 15),
    CHAIN(200, new int[] {2, 5, 4, 1}, 12),
    IRON(240, new int[] {2, 6, 5, 2}, 9),
    GOLD(110, new int[] {2, 5, 3, 1}, 25),
    DIAMOND(530, new int[] {3, 8, 6, 3}, 10);

    /** The wear a piece of this material takes before it breaks. */
    private final int durability;
    /** The protection points of a helmet, chestplate, leggings and boots. */
    private final int[] reductionAmounts;
    private final int enchantability;

    private ArmorMaterial(int durability, int[] reductionAmounts, int enchantability) {
        this.durability = durability;
        this.reductionAmounts = reductionAmounts;
        this.enchantability = enchantability;
    }

    public int getDurability() {
        return durability;
    }

    public int getDamageReductionAmount(int armorSlot) {
        return reductionAmounts[armorSlot];
    }

    public int getEnchantability() {
        return enchantability;
    }

    /** The id of the item a piece of this material is repaired with at the anvil. */
    public int getRepairItem() {
        if (this == CLOTH) {
            return Item.leather.itemId;
        }
        if (this == GOLD) {
            return Item.goldIngot.itemId;
        }
        if (this == DIAMOND) {
            return Item.diamond.itemId;
        }
        return Item.ironIngot.itemId;
    }
}
