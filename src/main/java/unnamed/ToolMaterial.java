package unnamed;

public enum ToolMaterial
{
    /**
     * Arguments in order: harvest level, durability, efficiency, damage, enchantability; IRON
     * gives level 2, 250 uses, speed 6F, damage 2 and enchantability 14.
     */
    WOOD(0, 59, 2.0F, 0, 15),
    STONE(1, 131, 4F, 1, 5),
    IRON(2, 250, 6F, 2, 14),
    EMERALD(3, 1561, 8F, 3, 10),
    /**
     * GOLD has the highest efficiency and enchantability but the lowest durability, with harvest
     * level 0.
     */
    GOLD(0, 32, 12F, 0, 22);

    /** Harvest level of the material (determines what blocks it can harvest) */
    private final int harvestLevel;

    /** Durability of the material (how many uses it has) */
    private final int durability;

    /** Speed of the material against blocks */
    private final float efficiency;

    /** Damage vs entities of this material */
    private final int damage;

    private final int enchantability;

    /**
     * Returns a copy, so callers may change the array without affecting the enum.
     */
    public static ToolMaterial[] copyValues()
    {
        return values().clone();
    }

    private ToolMaterial(int i, int j, float f, int k, int enchant)
    {
        harvestLevel = i;
        durability = j;
        efficiency = f;
        damage = k;
        enchantability = enchant;
    }

    /**
     * The number of uses this material allows. (wood = 59, stone = 131, iron = 250, emerald = 1561, gold = 32)
     */
    public int getDurability()
    {
        return durability;
    }

    /**
     * Returns the strength of the material against a block. (wood 2F, stone 4F, iron 6F, emerald 8F, gold 12F)
     */
    public float getEfficiency()
    {
        return efficiency;
    }

    /**
     * Returns the damage against entities that this material does.
     */
    public int getDamage()
    {
        return damage;
    }

    /**
     * Return the level of which block this material can harvest.
     */
    public int getHarvestLevel()
    {
        return harvestLevel;
    }

    /**
     * Return the enchantability factor of the material.
     */
    public int getEnchantability()
    {
        return enchantability;
    }

    /**
     * Return the id of what this tool is repaired with. Blocks for wood and stone and items for everything else.
     */
    public int getRepairItem()
    {
        if (this == WOOD)
        {
            return Block.woodPlanksBlock.blockId;
        }

        if (this == STONE)
        {
            return Block.cobblestoneBlock.blockId;
        }

        if (this == GOLD)
        {
            return Item.goldIngot.itemId;
        }

        if (this == IRON)
        {
            return Item.ironIngot.itemId;
        }

        if (this == EMERALD)
        {
            return Item.emerald.itemId;
        }
        else
        {
            // Reached only by a constant not checked above; all five current ones are checked.
            return 0;
        }
    }
}
