/*
 * Firework rocket item. Using it on a block spawns an EntityFireworks at the exact hit point. Its
 * tooltip lists the Flight value and each explosion stored under the Fireworks tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemFireworks extends Item {
   public ItemFireworks(int id) {
      super(id);
   }

   @Override
   public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int blockX, int blockY, int blockZ, int side, float hitX, float hitY, float hitZ) {
      if (!world.isRemote) {
         // The position is block corner plus hit offsets; e.g. block (3,70,5) hit at (0.5,1.0,0.5)
         // spawns at (3.5,71.0,5.5).
         world.spawnEntityInWorld(new EntityFireworks(world, (double)((float)blockX + hitX), (double)((float)blockY + hitY), (double)((float)blockZ + hitZ), stack));
         if (!player.capabilities.instabuild) {
            --stack.stackSize;
         }

         return true;
      } else {
         // On the client nothing spawns and the use reports false.
         return false;
      }
   }

   @Override
   public void addInformation(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
      if (stack.hasTagCompound()) {
         NbtCompound compound = stack.getTagCompound().getCompound("Fireworks");
         // A tagged stack without a Fireworks compound shows no extra lines.
         if (compound == null) {
            return;
         }

         if (compound.hasKey("Flight")) {
            list.add(Translations.translate("item.fireworks.flight") + " " + compound.getByte("Flight"));
         }

         ListTag listTag = compound.getList("Explosions");
         if (listTag != null && listTag.size() > 0) {
            for(int i = 0; i < listTag.size(); ++i) {
               NbtCompound explosion = (NbtCompound)listTag.get(i);
               List<String> lines = new ArrayList<String>();
               FireworkUtils.addExplosionInfo(explosion, lines);
               // Explosions that produce no lines are skipped, so they add no blank entries.
               if (lines.size() > 0) {
                  // indent every line after the first one of each explosion
                  for(int j = 1; j < lines.size(); ++j) {
                     lines.set(j, "  " + lines.get(j));
                  }

                  list.addAll(lines);
               }
            }
         }
      }
   }
}
