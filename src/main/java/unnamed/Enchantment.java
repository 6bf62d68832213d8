/*
 * Base type and registry for enchantments. Each constructor stores the new instance in BY_ID at
 * its id, and the static block then gathers every filled slot into ALL in id order. Subclasses
 * override the level range, enchantability bounds, protection, damage bonus, compatibility and
 * name. The defaults give one level, no protection and no bonus, and an enchantment conflicts only
 * with itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Enchantment {
    /**
     * Must be declared before the constants below, because their constructors write into it during
     * class initialisation; ids must fall in 0 to 255.
     */
    public static final Enchantment[] BY_ID = new Enchantment[256];
    /**
     * Filled by the static block, which runs after all the constants above in textual order, so it
     * sees every one of them; empty slots are skipped.
     */
    public static final Enchantment[] ALL;
    public static final Enchantment PROTECTION_ALL = new ProtectionEnchantment(0, 10, 0);
    public static final Enchantment PROTECTION_FIRE = new ProtectionEnchantment(1, 5, 1);
    public static final Enchantment PROTECTION_FALL = new ProtectionEnchantment(2, 5, 2);
    public static final Enchantment PROTECTION_EXPLOSION = new ProtectionEnchantment(3, 2, 3);
    public static final Enchantment PROTECTION_PROJECTILE = new ProtectionEnchantment(4, 5, 4);
    public static final Enchantment OXYGEN = new OxygenEnchantment(5, 2);
    public static final Enchantment WATER_WORKER = new WaterWorkerEnchantment(6, 2);
    public static final Enchantment THORNS = new ThornsEnchantment(7, 1);
    public static final Enchantment DAMAGE_ALL = new DamageEnchantment(16, 10, 0);
    public static final Enchantment DAMAGE_UNDEAD = new DamageEnchantment(17, 5, 1);
    public static final Enchantment DAMAGE_ARTHROPODS = new DamageEnchantment(18, 5, 2);
    public static final Enchantment KNOCKBACK = new KnockbackEnchantment(19, 5);
    public static final Enchantment FIRE_ASPECT = new FireAspectEnchantment(20, 2);
    public static final Enchantment LOOT_BONUS_MOBS = new LootBonusEnchantment(21, 2, EnumEnchantmentType.weapon);
    public static final Enchantment DIG_SPEED = new DiggingEnchantment(32, 10);
    public static final Enchantment SILK_TOUCH = new SilkTouchEnchantment(33, 1);
    public static final Enchantment DURABILITY = new EnchantmentDurability(34, 5);
    public static final Enchantment LOOT_BONUS_BLOCKS = new LootBonusEnchantment(35, 2, EnumEnchantmentType.digger);
    public static final Enchantment ARROW_DAMAGE = new EnchantmentArrowDamage(48, 10);
    public static final Enchantment ARROW_KNOCKBACK = new EnchantmentArrowKnockback(49, 2);
    public static final Enchantment ARROW_FIRE = new EnchantmentArrowFire(50, 2);
    public static final Enchantment ARROW_INFINITE = new EnchantmentArrowInfinite(51, 1);
    public final int id;
    private final int weight;
    public EnumEnchantmentType slotType;
    protected String name;
    
    static {
        List list = new ArrayList();
        for(Enchantment enchantment : BY_ID) {
            if(enchantment != null) {
                list.add(enchantment);
            }
        }
        
        ALL = (Enchantment[])list.toArray(new Enchantment[0]);
    }
    
    protected Enchantment(int id, int weight, EnumEnchantmentType slotType) {
        this.id = id;
        this.weight = weight;
        this.slotType = slotType;
        // A second enchantment whose id is already taken fails here, before it can replace the
        // first one in BY_ID.
        if(BY_ID[id] != null) {
            throw new IllegalArgumentException("Duplicate enchantment id!");
        }
        BY_ID[id] = this;
    }
    
    public int getWeight() {
        return weight;
    }
    
    public int getMinLevel() {
        return 1;
    }
    
    public int getMaxLevel() {
        return 1;
    }
    
    public int getMinEnchantability(int level) {
        // Default: level 1 needs 11 and level 3 needs 31; the maximum adds 5 to this.
        return 1 + level * 10;
    }
    
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + 5;
    }
    
    public int getProtectionAmount(int level, DamageSource source) {
        return 0;
    }
    
    public int getDamageBonus(int level, EntityLivingBase entity) {
        return 0;
    }
    
    public boolean isCompatible(Enchantment enchantment) {
        return this != enchantment;
    }
    
    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }
    
    public String getName() {
        // A name of "digging" gives the key enchantment.digging.
        return "enchantment." + name;
    }
    
    public String getFullName(int level) {
        String s = Translations.translate(getName());
        // Level 2 appends the translation of enchantment.level.2 after a space.
        return s + " " + Translations.translate("enchantment.level." + level);
    }
    
    public boolean canApply(ItemStack stack) {
        return slotType.canEnchantItem(stack.getItem());
    }
}
