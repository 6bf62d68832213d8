/*
 * Shapeless recipe for three firework crafts: a rocket carrying its stars' explosions, a star
 * built from gunpowder, dyes and modifiers, and fade colors added to an existing star. matches
 * counts each ingredient kind and picks the first branch whose counts fit. It builds that output
 * into the result field. getCraftingResult and getRecipeOutput only hand back that field, so they
 * depend on a prior matches call on the same grid.
 */
package unnamed;

import java.util.ArrayList;

public class FireworkRecipe implements Recipe {
   private ItemStack result;

   public boolean matches(InventoryCrafting inventory, World world) {
      // Cleared first so that a failed match leaves no output from an earlier grid.
      result = null;
      int paperCount = 0;
      int gunpowderCount = 0;
      int dyeCount = 0;
      int starCount = 0;
      int effectCount = 0;
      int shapeCount = 0;

      for(int i = 0; i < inventory.getSizeInventory(); ++i) {
         ItemStack stack = inventory.getStackInSlot(i);
         if (stack != null) {
            if (stack.itemId == Item.gunpowder.itemId) {
               ++gunpowderCount;
            } else if (stack.itemId == Item.fireworkCharge.itemId) {
               ++starCount;
            } else if (stack.itemId == Item.dyePowder.itemId) {
               ++dyeCount;
            } else if (stack.itemId == Item.paper.itemId) {
               ++paperCount;
            } else if (stack.itemId == Item.glowstoneDust.itemId) {
               ++effectCount;
            } else if (stack.itemId == Item.diamond.itemId) {
               ++effectCount;
            } else if (stack.itemId == Item.fireCharge.itemId) {
               ++shapeCount;
            } else if (stack.itemId == Item.feather.itemId) {
               ++shapeCount;
            } else if (stack.itemId == Item.goldNugget.itemId) {
               ++shapeCount;
            } else {
               // Skull is the last accepted kind; any other item rejects the whole grid.
               if (stack.itemId != Item.skullItem.itemId) {
                  return false;
               }

               ++shapeCount;
            }
         }
      }

      // from here on effectCount holds all extra ingredients: dyes, effects and shapes
      effectCount += dyeCount + shapeCount;
      // More than three gunpowder or more than one paper fits none of the crafts.
      if (gunpowderCount <= 3 && paperCount <= 1) {
         // rocket: paper, gunpowder and optional stars
         if (gunpowderCount >= 1 && paperCount == 1 && effectCount == 0) {
            result = new ItemStack(Item.fireworkRocket);
            // Example: 1 paper, 2 gunpowder and 1 star give a rocket with Flight 2 and one
            // Explosions entry. With no stars, the rocket gets no tag at all.
            if (starCount > 0) {
               NbtCompound compound = new NbtCompound();
               NbtCompound fireworksTag = new NbtCompound("Fireworks");
               ListTag listTag = new ListTag("Explosions");

               for(int i = 0; i < inventory.getSizeInventory(); ++i) {
                  ItemStack stack = inventory.getStackInSlot(i);
                  // A star lacking an Explosion compound still allows the rocket but adds nothing
                  // to the list.
                  if (stack != null && stack.itemId == Item.fireworkCharge.itemId && stack.hasTagCompound() && stack.getTagCompound().hasKey("Explosion")) {
                     listTag.add(stack.getTagCompound().getCompound("Explosion"));
                  }
               }

               fireworksTag.putTag("Explosions", listTag);
               fireworksTag.putByte("Flight", (byte)gunpowderCount);
               compound.putTag("Fireworks", fireworksTag);
               result.setTagCompound(compound);
            }

            return true;
         // star: one gunpowder, dyes, optional effects and at most one shape
         } else if (gunpowderCount == 1 && paperCount == 0 && starCount == 0 && dyeCount > 0 && shapeCount <= 1) {
            result = new ItemStack(Item.fireworkCharge);
            NbtCompound compound = new NbtCompound();
            NbtCompound explosionTag = new NbtCompound("Explosion");
            // Type stays 0 without a shape item. Fire charge sets 1, gold nugget 2, skull 3 and
            // feather 4; shapeCount ≤ 1 lets at most one slot set it.
            byte explosionType = 0;
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for(int i = 0; i < inventory.getSizeInventory(); ++i) {
               ItemStack stack = inventory.getStackInSlot(i);
               if (stack != null) {
                  if (stack.itemId == Item.dyePowder.itemId) {
                     // Colors follow slot order and duplicates are kept, so two equal dyes store
                     // the same value twice.
                     colors.add(Integer.valueOf(DyeColor.dyeColors[stack.getItemDamage()]));
                  } else if (stack.itemId == Item.glowstoneDust.itemId) {
                     // A repeated glowstone or diamond just sets the same flag again, so extra
                     // copies change nothing.
                     explosionTag.putBoolean("Flicker", true);
                  } else if (stack.itemId == Item.diamond.itemId) {
                     explosionTag.putBoolean("Trail", true);
                  } else if (stack.itemId == Item.fireCharge.itemId) {
                     explosionType = 1;
                  } else if (stack.itemId == Item.feather.itemId) {
                     explosionType = 4;
                  } else if (stack.itemId == Item.goldNugget.itemId) {
                     explosionType = 2;
                  } else if (stack.itemId == Item.skullItem.itemId) {
                     explosionType = 3;
                  }
               }
            }

            int[] colorArray = new int[colors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = colors.get(i);
            }

            explosionTag.putIntArray("Colors", colorArray);
            explosionTag.putByte("Type", explosionType);
            compound.putTag("Explosion", explosionTag);
            result.setTagCompound(compound);
            return true;
         // fade colors: one star and dyes only
         } else if (gunpowderCount == 0 && paperCount == 0 && starCount == 1 && dyeCount > 0 && dyeCount == effectCount) {
            ArrayList<Integer> fadeColors = new ArrayList<Integer>();

            for(int i = 0; i < inventory.getSizeInventory(); ++i) {
               ItemStack stack = inventory.getStackInSlot(i);
               if (stack != null) {
                  if (stack.itemId == Item.dyePowder.itemId) {
                     fadeColors.add(Integer.valueOf(DyeColor.dyeColors[stack.getItemDamage()]));
                  } else if (stack.itemId == Item.fireworkCharge.itemId) {
                     // The output is a single-item copy of the star, and FadeColors is written
                     // into its Explosion compound.
                     result = stack.copy();
                     result.stackSize = 1;
                  }
               }
            }

            int[] colorArray = new int[fadeColors.size()];

            for(int i = 0; i < colorArray.length; ++i) {
               colorArray[i] = fadeColors.get(i);
            }

            // A star without a tag, or whose tag yields no Explosion compound, cannot take fade
            // colors and fails the match.
            if (result != null && result.hasTagCompound()) {
               NbtCompound compound = result.getTagCompound().getCompound("Explosion");
               if (compound == null) {
                  return false;
               } else {
                  compound.putIntArray("FadeColors", colorArray);
                  return true;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public ItemStack getCraftingResult(InventoryCrafting inventory) {
      // Hands out result.copy() rather than the field itself; this needs a preceding successful
      // matches call.
      return result.copy();
   }

   public int getRecipeSize() {
      return 10;
   }

   public ItemStack getRecipeOutput() {
      // Returns the field as left by the last matches call, which is null after a failed match.
      return result;
   }
}
