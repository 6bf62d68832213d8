/*
 * Protection enchantments in five kinds chosen by type, which indexes the name and cost tables:
 * all, fire, fall, explosion and projectile. getProtectionAmount gives a per-piece reduction for
 * matching damage. The two static helpers scale fire and explosion damage down by the highest
 * level found on the entity's items.
 */
package unnamed;

public class ProtectionEnchantment extends Enchantment {
    private static final String[] NAMES = new String[]{"all", "fire", "fall", "explosion", "projectile"};
    /**
     * Per-type tables, each indexed by type 0 to 4: the base cost, the cost of each extra level
     * and the width of the enchantability window.
     */
    private static final int[] baseCosts = new int[]{1, 10, 5, 5, 3};
    private static final int[] levelCosts = new int[]{11, 8, 6, 8, 6};
    private static final int[] tierOffsets = new int[]{20, 12, 10, 12, 15};
    
    public final int type;
    
    public ProtectionEnchantment(int id, int weight, int type) {
        super(id, weight, EnumEnchantmentType.armor);
        this.type = type;
        if(type == 2) {
            // Fall protection goes on boots only.
            slotType = EnumEnchantmentType.armor_feet;
        }
    }
    
    @Override
    public int getMinEnchantability(int level) {
        // Example: type 0 at level 2 needs 1 + 11 = 12, and its maximum is 12 + 20 = 32.
        return baseCosts[type] + (level - 1) * levelCosts[type];
    }
    
    @Override
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + tierOffsets[type];
    }
    
    @Override
    public int getMaxLevel() {
        return 4;
    }
    
    @Override
    public int getProtectionAmount(int level, DamageSource source) {
        if(source.isUnblockable()) {
            return 0;
        }
        // This is float division: level 4 gives 22/3, about 7.33, so type 0 returns floor(5.5) = 5
        // and fall protection returns floor(18.33) = 18.
        float amount = (float)(6 + level * level) / 3;
        if(type == 0) {
            return MathHelper.floor(amount * 0.75F);
        }
        else if(type == 1 && source.isFireDamage()) {
            return MathHelper.floor(amount * 1.25F);
        }
        else if(type == 2 && source == DamageSource.fall) {
            return MathHelper.floor(amount * 2.5F);
        }
        else if(type == 3 && (source == DamageSource.explosion || source == DamageSource.explosionPlayer)) {
            return MathHelper.floor(amount * 1.5F);
        }
        else if(type == 4 && source.isProjectile()) {
            return MathHelper.floor(amount * 1.5F);
        }
        return 0;
    }
    
    @Override
    public String getName() {
        return "enchantment.protect." + NAMES[type];
    }
    
    @Override
    public boolean isCompatible(Enchantment enchantment) {
        // The same kind always conflicts; two different kinds exclude each other unless one of
        // them is fall protection.
        if(enchantment instanceof ProtectionEnchantment) {
            ProtectionEnchantment protectionEnchantment = (ProtectionEnchantment)enchantment;
            if(protectionEnchantment.type == type) {
                return false;
            }
            else if(type != 2 && protectionEnchantment.type != 2) {
                return false;
            }
            else {
                return true;
            }
        }
        return super.isCompatible(enchantment);
    }
    
    public static int reduceFireDamage(Entity entity, int damage) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.PROTECTION_FIRE.id, entity.getLastActiveItems());
        if(level > 0) {
            // Each level cuts 15%: level 2 on damage 10 removes floor(3.0) = 3, leaving 7.
            damage -= MathHelper.floor(damage * (level * 0.15F));
        }
        return damage;
    }
    
    public static double reduceExplosionDamage(Entity entity, double damage) {
        int level = EnchantmentHelper.getMaxEnchantmentLevel(Enchantment.PROTECTION_EXPLOSION.id, entity.getLastActiveItems());
        if(level > 0) {
            // Same 15% per level but without rounding: level 2 turns 10.0 into 7.0.
            damage -= damage * (double)((float)level * 0.15F);
        }
        return damage;
    }
}
