/*
 * Enchantment with three levels that, when the wearer is hurt, may strike back at the attacker and
 * wears down the enchanted item either way.
 */
package unnamed;

import java.util.Random;

public class ThornsEnchantment extends Enchantment
{

    public ThornsEnchantment(int i, int j)
    {
        super(i, j, EnumEnchantmentType.armor_torso);
        setName("thorns");
    }

    @Override
    public int getMinEnchantability(int i)
    {
        // Level 1 needs 10, level 2 needs 30, level 3 needs 50.
        return 10 + 20 * (i - 1);
    }

    @Override
    public int getMaxEnchantability(int i)
    {
        return super.getMinEnchantability(i) + 50;
    }

    @Override
    public int getMaxLevel()
    {
        return 3;
    }

    @Override
    public boolean canApply(ItemStack itemstack)
    {
        if(itemstack.getItem() instanceof ItemArmor)
            return true;
        else
            return super.canApply(itemstack);
    }

    public static boolean shouldThorn(int i, Random random)
    {
        // Chance is 15% per level, so 15%, 30% and 45% for levels 1 to 3; a value of 7 or more
        // always triggers.
        if(i <= 0)
            return false;
        else
            return random.nextFloat() < 0.15F * (float)i;
    }

    public static int getThornDamage(int i, Random random)
    {
        // Values above 10 give fixed damage of i - 10, e.g. 13 gives 3; otherwise damage is 1 to 4
        // at random.
        if(i > 10)
            return i - 10;
        else
            return 1 + random.nextInt(4);
    }

    /**
     * entityliving is the wearer whose modifier is read; entity is the one damaged by the
     * strike-back.
     */
    public static void onUserHurt(Entity entity, EntityLivingBase entityliving, Random random)
    {
        int i = EnchantmentHelper.getThornsModifier(entityliving);
        // The item may be null, in which case no wear is applied.
        ItemStack itemstack = EnchantmentHelper.findEnchantedItem(Enchantment.THORNS, entityliving);

        if(shouldThorn(i, random))
        {
            // A strike-back wears the item by 3, a miss by 1.
            entity.attackEntityFrom(DamageSource.causeThornsDamage(entityliving), getThornDamage(i, random));
            entity.playSound("damage.thorns", 0.5F, 1.0F);

            if(itemstack != null)
                itemstack.damageItem(3, entityliving);
        } else
        if(itemstack != null)
            itemstack.damageItem(1, entityliving);
    }
}
