/*
 * Plants a small tree of 5 to 7 logs. It first checks that the trunk and crown space holds only
 * air or leaves and that grass or dirt lies below, then turns the ground block into dirt. It then
 * lays four leaf layers around the top of the trunk and fills the trunk, placing logs only into
 * air or leaves.
 */
package unnamed;

import java.util.Random;

public class OakTreeGenerator extends WorldFeature {
   public OakTreeGenerator(boolean doBlockNotify) {
      super(doBlockNotify);
   }

   @Override
   public boolean generate(World world, Random random, int x, int y, int z) {
      int height = random.nextInt(3) + 5;
      boolean clear = true;
      if (y >= 1 && y + height + 1 <= 256) {
         // make sure the space for trunk and crown is empty or leaves
         for (int layerY = y; layerY <= y + 1 + height; ++layerY) {
            int radius = 1;
            if (layerY == y) {
               radius = 0;
            }

            // The top three checked layers, from y + height - 1 up to y + height + 1, use radius
            // 2.
            if (layerY >= y + 1 + height - 2) {
               radius = 2;
            }

            for (int checkX = x - radius; checkX <= x + radius && clear; ++checkX) {
               for (int checkZ = z - radius; checkZ <= z + radius && clear; ++checkZ) {
                  // Any checked layer outside 0..255 counts as blocked.
                  if (layerY >= 0 && layerY < 256) {
                     int blockId = world.getBlockId(checkX, layerY, checkZ);
                     if (blockId != 0 && blockId != Block.leavesBlock.blockId) {
                        clear = false;
                     }
                  } else {
                     clear = false;
                  }
               }
            }
         }

         if (!clear) {
            return false;
         }

         int groundId = world.getBlockId(x, y - 1, z);
         if (groundId != Block.grassBlock.blockId && groundId != Block.dirtBlock.blockId || y >= 256 - height - 1) {
            return false;
         }

         this.setBlock(world, x, y - 1, z, Block.dirtBlock.blockId);

         for (int leafY = y - 3 + height; leafY <= y + height; ++leafY) {
            int layerOffset = leafY - (y + height);
            // Integer division truncates toward zero, so offsets -3, -2, -1 and 0 give radii 2, 2,
            // 1 and 1.
            int leafRadius = 1 - layerOffset / 2;

            for (int leafX = x - leafRadius; leafX <= x + leafRadius; ++leafX) {
               int offsetX = leafX - x;

               for (int leafZ = z - leafRadius; leafZ <= z + leafRadius; ++leafZ) {
                  // corners are skipped on the top layer and randomly below it
                  if ((Math.abs(offsetX) != leafRadius || Math.abs(leafZ - z) != leafRadius || random.nextInt(2) != 0 && layerOffset != 0)
                        && !Block.opaqueCubeLookup[world.getBlockId(leafX, leafY, leafZ)]) {
                     this.setBlockAndMetadata(world, leafX, leafY, leafZ, Block.leavesBlock.blockId, 2);
                  }
               }
            }
         }

         // The trunk stops at y + height - 1, so the top leaf layer at y + height caps it.
         for (int trunkY = 0; trunkY < height; ++trunkY) {
            int blockId = world.getBlockId(x, y + trunkY, z);
            if (blockId == 0 || blockId == Block.leavesBlock.blockId) {
               this.setBlockAndMetadata(world, x, y + trunkY, z, Block.logBlock.blockId, 2);
            }
         }

         return true;
      }

      return false;
   }
}
