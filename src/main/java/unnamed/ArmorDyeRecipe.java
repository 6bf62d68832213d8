/*
 * Recipe that recolors one cloth armor piece with dyes. Both methods scan the whole grid with the
 * same rule: exactly one CLOTH armor piece, and every other filled slot a dye. Because of that,
 * getCraftingResult returns null for a bad grid even without a prior matches call. The new color
 * averages all dyes plus any existing armor color, then rescales to the average brightness.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ArmorDyeRecipe implements Recipe {
   public boolean matches(InventoryCrafting inventory, World world) {
      ItemStack stack = null;
      List list = new ArrayList();

      for(int i = 0; i < inventory.getSizeInventory(); ++i) {
         ItemStack stack1 = inventory.getStackInSlot(i);
         if (stack1 != null) {
            if (stack1.getItem() instanceof ItemArmor) {
               ItemArmor itemArmor = (ItemArmor)stack1.getItem();
               // A second armor piece fails just like a non-cloth one, because stack is already
               // set.
               if (itemArmor.getArmorMaterial() != ArmorMaterial.CLOTH || stack != null) {
                  return false;
               }

               stack = stack1;
            } else {
               if (stack1.itemId != Item.dyePowder.itemId) {
                  return false;
               }

               list.add(stack1);
            }
         }
      }

      // Armor alone or dyes alone do not match; empty slots are ignored.
      return stack != null && !list.isEmpty();
   }

   public ItemStack getCraftingResult(InventoryCrafting inventory) {
      ItemStack stack = null;
      int[] rgbSums = new int[3];
      int maxSum = 0;
      int colorCount = 0;
      ItemArmor itemArmor = null;

      for(int k = 0; k < inventory.getSizeInventory(); ++k) {
         ItemStack stack1 = inventory.getStackInSlot(k);
         if (stack1 != null) {
            if (stack1.getItem() instanceof ItemArmor) {
               itemArmor = (ItemArmor)stack1.getItem();
               if (itemArmor.getArmorMaterial() != ArmorMaterial.CLOTH || stack != null) {
                  return null;
               }

               stack = stack1.copy();
               // An already dyed piece adds its current color as one more averaged entry, weighted
               // the same as a single dye.
               if (itemArmor.hasColor(stack1)) {
                  int color = itemArmor.getColorFromStack(stack);
                  float red = (float)(color >> 16 & 255) / 255.0F;
                  float green = (float)(color >> 8 & 255) / 255.0F;
                  float blue = (float)(color & 255) / 255.0F;
                  maxSum = (int)((float)maxSum + Math.max(red, Math.max(green, blue)) * 255.0F);
                  rgbSums[0] = (int)((float)rgbSums[0] + red * 255.0F);
                  rgbSums[1] = (int)((float)rgbSums[1] + green * 255.0F);
                  rgbSums[2] = (int)((float)rgbSums[2] + blue * 255.0F);
                  ++colorCount;
               }
            } else {
               if (stack1.itemId != Item.dyePowder.itemId) {
                  return null;
               }

               // The dye damage is mapped through ColoredBlock.getColorIndex to a row of 0..1
               // floats, which are scaled to 0..255 with truncation.
               float[] rgb = DyeColorTable.rgbColors[ColoredBlock.getColorIndex(stack1.getItemDamage())];
               int dyeRed = (int)(rgb[0] * 255.0F);
               int dyeGreen = (int)(rgb[1] * 255.0F);
               int dyeBlue = (int)(rgb[2] * 255.0F);
               maxSum += Math.max(dyeRed, Math.max(dyeGreen, dyeBlue));
               rgbSums[0] += dyeRed;
               rgbSums[1] += dyeGreen;
               rgbSums[2] += dyeBlue;
               ++colorCount;
            }
         }
      }

      if (itemArmor == null) {
         return null;
      } else {
         // Example: dyes giving (255,0,0) and (0,0,255) sum to (255,0,255), with maxSum 510 over 2
         // colors. The averages are (127,0,127), avgMax is 255 and brightest is 127. Scaling then
         // yields (255,0,255), packed as 16711935.
         int avgRed = rgbSums[0] / colorCount;
         int avgGreen = rgbSums[1] / colorCount;
         int avgBlue = rgbSums[2] / colorCount;
         float avgMax = (float)maxSum / (float)colorCount;
         // If every averaged channel is 0, the float 0*0/0 is NaN and the int cast turns it into
         // 0, so the color stays black.
         float brightest = Math.max(avgRed, Math.max(avgGreen, avgBlue));
         // scale the averaged color to the averaged brightness
         avgRed = (int)((float)avgRed * avgMax / brightest);
         avgGreen = (int)((float)avgGreen * avgMax / brightest);
         avgBlue = (int)((float)avgBlue * avgMax / brightest);
         // Scaling caps each channel at avgMax, which cannot exceed 255, so the shifts keep the
         // channels in separate bytes.
         int packed = (avgRed << 8) + avgGreen;
         packed = (packed << 8) + avgBlue;
         itemArmor.setColor(stack, packed);
         return stack;
      }
   }

   public int getRecipeSize() {
      return 10;
   }

   /**
    * There is no fixed output; a result only exists once getCraftingResult reads a grid.
    */
   public ItemStack getRecipeOutput() {
      return null;
   }
}
