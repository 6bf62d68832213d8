/*
 * Reads, writes and combines item enchantments kept as NBT lists of id and lvl shorts, and picks
 * random enchantments for items. Lookup helpers scan a stack's list for an id. The visitor helpers
 * feed every registered enchantment on one or more stacks into a shared DamageModifier or
 * EntityModifier that sums a total. enchantItem calls buildEnchantmentList, which draws weighted
 * candidates from buildEnchantmentMap; getEnchantmentCost separately derives a per-slot cost.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {
   /**
    * These objects are reused by every call, so getProtectionAmount and getProtectionFromAttacker
    * reset their visitor's total and input before each pass.
    */
   private static final Random random = new Random();
   private static final DamageModifier damageModifier = new DamageModifier();
   private static final EntityModifier damageBonusVisitor = new EntityModifier();

   /**
    * Returns the level of the first entry whose id matches, or 0 for a null stack, a missing list
    * or no match.
    */
   public static int getEnchantmentLevel(int id, ItemStack stack) {
      if(stack == null) {
         return 0;
      } else {
         ListTag list = stack.getEnchantmentTagList();
         if(list == null) {
            return 0;
         } else {
            for(int i = 0; i < list.size(); ++i) {
               short enchId = ((NbtCompound)list.get(i)).getShort("id");
               short enchLevel = ((NbtCompound)list.get(i)).getShort("lvl");
               if(enchId == id) {
                  return enchLevel;
               }
            }

            return 0;
         }
      }
   }

   /**
    * Enchanted books are read from their own storage, other items from getEnchantmentTagList. The
    * LinkedHashMap keeps list order, and a repeated id keeps the later level; the stack must be
    * non-null.
    */
   public static Map getEnchantments(ItemStack stack) {
      LinkedHashMap map = new LinkedHashMap();
      ListTag list = stack.itemId == Item.enchantedBook.itemId?Item.enchantedBook.getEnchantments(stack):stack.getEnchantmentTagList();
      if(list != null) {
         for(int i = 0; i < list.size(); ++i) {
            short enchId = ((NbtCompound)list.get(i)).getShort("id");
            short enchLevel = ((NbtCompound)list.get(i)).getShort("lvl");
            map.put(Integer.valueOf(enchId), Integer.valueOf(enchLevel));
         }
      }

      return map;
   }

   /**
    * Rebuilds the list with ids and levels cast to short. Enchanted books receive each entry
    * through addEnchantment and get no "ench" tag; other stacks store the list under "ench". An
    * empty map instead removes "ench" from an existing tag compound.
    */
   public static void setEnchantments(Map map, ItemStack stack) {
      ListTag list = new ListTag();
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Integer integer = (Integer)iterator.next();
         int intValue = integer.intValue();
         NbtCompound tag = new NbtCompound();
         tag.putShort("id", (short)intValue);
         tag.putShort("lvl", (short)((Integer)map.get(Integer.valueOf(intValue))).intValue());
         list.add(tag);
         if(stack.itemId == Item.enchantedBook.itemId) {
            Item.enchantedBook.addEnchantment(stack, new EnchantmentData(intValue, ((Integer)map.get(Integer.valueOf(intValue))).intValue()));
         }
      }

      if(list.size() > 0) {
         if(stack.itemId != Item.enchantedBook.itemId) {
            stack.setTagInfo("ench", list);
         }
      } else if(stack.hasTagCompound()) {
         stack.getTagCompound().remove("ench");
      }

   }

   /**
    * Takes the highest level of the id across the stacks; a null array gives 0, and null entries
    * count as 0.
    */
   public static int getMaxEnchantmentLevel(int id, ItemStack[] stacks) {
      if(stacks == null) {
         return 0;
      } else {
         int level = 0;

         for(int i = 0; i < stacks.length; ++i) {
            ItemStack stack = stacks[i];
            int candidate = getEnchantmentLevel(id, stack);
            if(candidate > level) {
               level = candidate;
            }
         }

         return level;
      }
   }

   private static void visitEnchantments(EnchantmentVisitor visitor, ItemStack stack) {
      if(stack == null) {
         return;
      } else {
         ListTag list = stack.getEnchantmentTagList();
         if(list == null) {
            return;
         } else {
            for(int i = 0; i < list.size(); ++i) {
               short enchId = ((NbtCompound)list.get(i)).getShort("id");
               short enchLevel = ((NbtCompound)list.get(i)).getShort("lvl");
               // Ids with no registered Enchantment are skipped.
               if(Enchantment.BY_ID[enchId] != null) {
                  visitor.visit(Enchantment.BY_ID[enchId], enchLevel);
               }
            }

         }
      }
   }

   /**
    * The array must be non-null; null entries are skipped by the single-stack form.
    */
   private static void visitEnchantments(EnchantmentVisitor visitor, ItemStack[] stacks) {
      for(int i = 0; i < stacks.length; ++i) {
         ItemStack stack = stacks[i];
         visitEnchantments(visitor, stack);
      }

   }

   /**
    * Caps the sum t at 25, then returns ceil(t/2) plus a random 0..floor(t/2), a value between
    * half and all of t. For t = 25, 13 + nextInt(13) gives 13..25; t = 0 gives 0.
    */
   public static int getProtectionAmount(ItemStack[] stacks, DamageSource source) {
      damageModifier.totalProtection = 0;
      damageModifier.damageSource = source;
      visitEnchantments(damageModifier, stacks);
      if(damageModifier.totalProtection > 25) {
         damageModifier.totalProtection = 25;
      }

      return (damageModifier.totalProtection + 1 >> 1) + random.nextInt((damageModifier.totalProtection >> 1) + 1);
   }

   /**
    * Sums the damage bonus of the held item's enchantments against the attacker; a positive total
    * T yields 1..T uniformly, e.g. T = 3 gives 1, 2 or 3.
    */
   public static int getProtectionFromAttacker(EntityLivingBase entity, EntityLivingBase attacker) {
      damageBonusVisitor.totalDamageBonus = 0;
      damageBonusVisitor.entity = attacker;
      visitEnchantments(damageBonusVisitor, entity.getHeldItem());
      if(damageBonusVisitor.totalDamageBonus > 0) {
         return 1 + random.nextInt(damageBonusVisitor.totalDamageBonus);
      } else {
         return 0;
      }
   }

   /**
    * Returns the KNOCKBACK level of the entity's held item; the attacker argument is not read.
    */
   public static int getRespiration(EntityLivingBase entity, EntityLivingBase attacker) {
      return getEnchantmentLevel(Enchantment.KNOCKBACK.id, entity.getHeldItem());
   }

   /**
    * Returns the FIRE_ASPECT level of the entity's held item.
    */
   public static int getDepthStriderModifier(EntityLivingBase entity) {
      return getEnchantmentLevel(Enchantment.FIRE_ASPECT.id, entity.getHeldItem());
   }

   /**
    * Takes the highest OXYGEN level over the stacks from getLastActiveItems.
    */
   public static int getOxygenModifier(EntityLivingBase entity) {
      return getMaxEnchantmentLevel(Enchantment.OXYGEN.id, entity.getLastActiveItems());
   }

   /**
    * Returns the DIG_SPEED level of the entity's held item.
    */
   public static int getFireAspectModifier(EntityLivingBase entity) {
      return getEnchantmentLevel(Enchantment.DIG_SPEED.id, entity.getHeldItem());
   }

   public static boolean hasSilkTouch(EntityLivingBase entity) {
      return getEnchantmentLevel(Enchantment.SILK_TOUCH.id, entity.getHeldItem()) > 0;
   }

   public static int getFortuneModifier(EntityLivingBase entity) {
      return getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS.id, entity.getHeldItem());
   }

   public static int getLootingModifier(EntityLivingBase entity) {
      return getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS.id, entity.getHeldItem());
   }

   public static boolean hasAquaAffinity(EntityLivingBase entity) {
      return getMaxEnchantmentLevel(Enchantment.WATER_WORKER.id, entity.getLastActiveItems()) > 0;
   }

   public static int getThornsModifier(EntityLivingBase entity) {
      return getMaxEnchantmentLevel(Enchantment.THORNS.id, entity.getLastActiveItems());
   }

   /**
    * Returns the first non-null stack from getLastActiveItems carrying the enchantment at level 1
    * or more, or null.
    */
   public static ItemStack findEnchantedItem(Enchantment enchantment, EntityLivingBase entity) {
      ItemStack[] armor = entity.getLastActiveItems();
      int count = armor.length;

      for(int i = 0; i < count; ++i) {
         ItemStack stack = armor[i];
         if(stack != null && getEnchantmentLevel(enchantment.id, stack) > 0) {
            return stack;
         }
      }

      return null;
   }

   /**
    * Items without enchantability cost 0. With level capped at 15, cost is 1..8 + level/2 +
    * 0..level. Slot 0 takes a third (at least 1), slot 1 two thirds plus 1, and other slots at
    * least 2 * level. At level 15 the cost spans 8..30, so slot 2 always returns 30.
    */
   public static int getEnchantmentCost(Random random, int slot, int level, ItemStack stack) {
      if(stack.getItem().getItemEnchantability() <= 0) {
         return 0;
      } else {
         if(level > 15) {
            level = 15;
         }

         int cost = random.nextInt(8) + 1 + (level >> 1) + random.nextInt(level + 1);
         return slot == 0?Math.max(cost / 3, 1):(slot == 1?cost * 2 / 3 + 1:Math.max(cost, level * 2));
      }
   }

   public static ItemStack enchantItem(Random random, ItemStack stack, int level) {
      // The list is built while a book still has the plain book id, so buildEnchantmentMap offers
      // it every enchantment; the id switches afterwards even when the list is null.
      List list = buildEnchantmentList(random, stack, level);
      boolean isBook = stack.itemId == Item.book.itemId;
      if(isBook) {
         stack.itemId = Item.enchantedBook.itemId;
      }

      if(list != null) {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            EnchantmentData data = (EnchantmentData)iterator.next();
            if(isBook) {
               Item.enchantedBook.addEnchantment(stack, data);
            } else {
               stack.addEnchantment(data.enchantment, data.level);
            }
         }
      }

      return stack;
   }

   public static List buildEnchantmentList(Random random, ItemStack stack, int power) {
      // Returns null for an item without enchantability, or when no enchantment fits the derived
      // cost.
      int enchantability = stack.getItem().getItemEnchantability();
      if(enchantability <= 0) {
         return null;
      } else {
         int half = enchantability / 2;
         // Adds two rolls of 0..half/2 and the power to 1, scales by a factor in 0.85..1.15 and
         // rounds. Enchantability 10 and power 30 give 31..35 before scaling.
         int cost = (int)((float)(1 + random.nextInt((half >> 1) + 1) + random.nextInt((half >> 1) + 1) + power) * (1.0F + (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F) + 0.5F);
         if(cost < 1) {
            cost = 1;
         }

         List list = null;
         Map map = buildEnchantmentMap(cost, stack);
         if(map != null && !map.isEmpty()) {
            EnchantmentData data = (EnchantmentData)WeightedRandom.getRandomItem(random, map.values());
            if(data != null) {
               list = new ArrayList();
               list.add(data);
               int threshold = cost;

               // Each extra draw succeeds with chance (threshold + 1) / 50, and the threshold
               // halves after each round; a cost of 31 gives 32 in 50, then 16 in 50.
               while(random.nextInt(50) <= threshold) {
                  // drop candidates that conflict with an already chosen enchantment
                  Iterator iterator = map.keySet().iterator();

                  while(iterator.hasNext()) {
                     Integer integer = (Integer)iterator.next();
                     boolean compatible = true;
                     Iterator iterator1 = list.iterator();

                     while(iterator1.hasNext()) {
                        EnchantmentData existing = (EnchantmentData)iterator1.next();
                        if(!existing.enchantment.isCompatible(Enchantment.BY_ID[integer.intValue()])) {
                           compatible = false;
                           break;
                        }
                     }

                     if(!compatible) {
                        iterator.remove();
                     }
                  }

                  // If filtering leaves no candidate, the round adds nothing, but the loop runs
                  // until a draw fails.
                  if(!map.isEmpty()) {
                     data = (EnchantmentData)WeightedRandom.getRandomItem(random, map.values());
                     list.add(data);
                  }

                  threshold >>= 1;
               }
            }
         }

         return list;
      }
   }

   /**
    * For each registered enchantment that fits the item, or any one for a plain book, keeps the
    * highest level whose enchantability window contains the given level, since later puts
    * overwrite. Returns null, not an empty map, when nothing fits.
    */
   public static Map buildEnchantmentMap(int level, ItemStack stack) {
      Item item = stack.getItem();
      Map map = null;
      boolean isBook = stack.itemId == Item.book.itemId;

      for(int j = 0; j < Enchantment.BY_ID.length; ++j) {
         Enchantment enchantment = Enchantment.BY_ID[j];
         if(enchantment != null && (enchantment.slotType.canEnchantItem(item) || isBook)) {
            for(int lvl = enchantment.getMinLevel(); lvl <= enchantment.getMaxLevel(); ++lvl) {
               if(level >= enchantment.getMinEnchantability(lvl) && level <= enchantment.getMaxEnchantability(lvl)) {
                  if(map == null) {
                     map = new HashMap();
                  }

                  map.put(Integer.valueOf(enchantment.id), new EnchantmentData(enchantment, lvl));
               }
            }
         }
      }

      return map;
   }

}
