/*
 * Implements a lever block that hangs from one of the six neighbouring blocks and switches a
 * powered state when used. Placement stores a facing from 0 to 7 in the low three bits and the
 * powered bit 8. onNeighborChange rereads that facing to check that the same support is still
 * there, and breaks the lever if it is not. Activation and breaking both notify the lever's own
 * position and then the block it hangs from. The two power queries read bit 8, and
 * isProvidingPowerOnSide limits power to the side toward the support.
 */
package unnamed;

public class Lever extends Block {
   protected Lever(int id, int texture) {
      super(id, texture, BlockBehavior.chestType);
      this.setCreativeTab(CreativeTabs.redstone);
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // Returning null gives the lever no collision box.
      return null;
   }

   @Override
   public boolean isOpaqueCubeFlag() {
      return false;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 12;
   }

   @Override
   public boolean canPlaceOnSide(World world, int x, int y, int z, int side) {
      // Each side needs support on the opposite neighbour: side 0 checks the block above, side 1
      // uses canSeeSky on the block below, and sides 2 to 5 check z+1, z-1, x+1 and x-1 in turn.
      if(side == 0 && world.isBlockNormalCube(x, y + 1, z)) {
         return true;
      } else if(side == 1 && world.canSeeSky(x, y - 1, z)) {
         return true;
      } else if(side == 2 && world.isBlockNormalCube(x, y, z + 1)) {
         return true;
      } else if(side == 3 && world.isBlockNormalCube(x, y, z - 1)) {
         return true;
      } else if(side == 4 && world.isBlockNormalCube(x + 1, y, z)) {
         return true;
      } else {
         return side == 5 && world.isBlockNormalCube(x - 1, y, z);
      }
   }

   @Override
   public boolean canPlaceAt(World world, int x, int y, int z) {
      // Accepts the position if any of the six neighbours qualifies, whichever face was clicked;
      // the block below is tested with canSeeSky rather than isBlockNormalCube.
      if(world.isBlockNormalCube(x - 1, y, z)) {
         return true;
      } else if(world.isBlockNormalCube(x + 1, y, z)) {
         return true;
      } else if(world.isBlockNormalCube(x, y, z - 1)) {
         return true;
      } else if(world.isBlockNormalCube(x, y, z + 1)) {
         return true;
      } else if(world.canSeeSky(x, y - 1, z)) {
         return true;
      } else {
         return world.isBlockNormalCube(x, y + 1, z);
      }
   }

   // The low three bits of the metadata hold the facing, bit 8 the powered state.
   @Override
   public int getPlacementMetadata(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int n) {
      // Bit 8 of n is added back at the end, so a powered value passes into the new metadata.
      int powerState = n & 8;
      int facing = n & 7;
      // Stays -1 when the clicked side has no matching support, so the result is powerState - 1,
      // for example -1 when n is 0.
      int i = -1;
      if(side == 0 && world.isBlockNormalCube(x, y + 1, z)) {
         // Ceiling mounting picks 0 or 7 at random and floor mounting picks 5 or 6; both values in
         // each pair are treated alike everywhere else.
         i = world.random.nextBoolean()?0:7;
      }

      if(side == 1 && world.canSeeSky(x, y - 1, z)) {
         i = 5 + world.random.nextInt(2);
      }

      if(side == 2 && world.isBlockNormalCube(x, y, z + 1)) {
         i = 4;
      }

      if(side == 3 && world.isBlockNormalCube(x, y, z - 1)) {
         i = 3;
      }

      if(side == 4 && world.isBlockNormalCube(x + 1, y, z)) {
         i = 2;
      }

      if(side == 5 && world.isBlockNormalCube(x - 1, y, z)) {
         i = 1;
      }

      // Example: side 2 with a normal cube at z+1 and n = 8 returns 4 + 8 = 12.
      return i + powerState;
   }

   /**
    * Maps a side number to a facing that getPlacementMetadata can store for it: 1 and 5 swap, 2
    * and 4 swap, 0 and 3 map to themselves, and anything outside 0 to 5 gives -1.
    */
   public static int getOppositeFacing(int i) {
      switch(i) {
      case 0:
         return 0;
      case 1:
         return 5;
      case 2:
         return 4;
      case 3:
         return 3;
      case 4:
         return 2;
      case 5:
         return 1;
      default:
         return -1;
      }
   }

   @Override
   public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
      // checkCanStay removes the lever when no neighbour supports it at all; the facing-specific
      // checks run only if the lever survives that.
      if(this.checkCanStay(world, x, y, z)) {
         int meta = world.getBiomeId(x, y, z) & 7;
         // Each check pairs a facing with the support it was placed against; for example, facing 1
         // needs a normal cube at x-1, the block that side 5 placement tested.
         byte breakBlock = 0;
         if(!world.isBlockNormalCube(x - 1, y, z) && meta == 1) {
            breakBlock = 1;
         }

         if(!world.isBlockNormalCube(x + 1, y, z) && meta == 2) {
            breakBlock = 1;
         }

         if(!world.isBlockNormalCube(x, y, z - 1) && meta == 3) {
            breakBlock = 1;
         }

         if(!world.isBlockNormalCube(x, y, z + 1) && meta == 4) {
            breakBlock = 1;
         }

         if(!world.canSeeSky(x, y - 1, z) && meta == 5) {
            breakBlock = 1;
         }

         if(!world.canSeeSky(x, y - 1, z) && meta == 6) {
            breakBlock = 1;
         }

         if(!world.isBlockNormalCube(x, y + 1, z) && meta == 0) {
            breakBlock = 1;
         }

         if(!world.isBlockNormalCube(x, y + 1, z) && meta == 7) {
            breakBlock = 1;
         }

         if(breakBlock != 0) {
            // Drops using the full current value, powered bit included, then clears the position
            // to id 0.
            this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
            world.setBlock(x, y, z, 0);
         }

      }
   }

   /**
    * On false the lever has already been dropped and removed, so callers must not act on it
    * afterwards.
    */
   private boolean checkCanStay(World world, int x, int y, int z) {
      if(!this.canPlaceAt(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
         world.setBlock(x, y, z, 0);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess view, int x, int y, int z) {
      int meta = view.getBiomeId(x, y, z) & 7;
      // Wall levers are 0.375 wide; for example, facing 1 gives x 0 to 0.375, y 0.2 to 0.8 and z
      // 0.3125 to 0.6875.
      float baseSize = 0.1875F;
      if(meta == 1) {
         this.setBlockBounds(0.0F, 0.2F, 0.5F - baseSize, baseSize * 2.0F, 0.8F, 0.5F + baseSize);
      } else if(meta == 2) {
         this.setBlockBounds(1.0F - baseSize * 2.0F, 0.2F, 0.5F - baseSize, 1.0F, 0.8F, 0.5F + baseSize);
      } else if(meta == 3) {
         this.setBlockBounds(0.5F - baseSize, 0.2F, 0.0F, 0.5F + baseSize, 0.8F, baseSize * 2.0F);
      } else if(meta == 4) {
         this.setBlockBounds(0.5F - baseSize, 0.2F, 1.0F - baseSize * 2.0F, 0.5F + baseSize, 0.8F, 1.0F);
      } else if(meta == 5 || meta == 6) {
         // Floor facings 5 and 6 use a 0.5 square from y 0 to 0.6, and ceiling facings 0 and 7 use
         // the same square from y 0.4 to 1.0.
         baseSize = 0.25F;
         this.setBlockBounds(0.5F - baseSize, 0.0F, 0.5F - baseSize, 0.5F + baseSize, 0.6F, 0.5F + baseSize);
      } else if(meta == 0 || meta == 7) {
         baseSize = 0.25F;
         this.setBlockBounds(0.5F - baseSize, 0.4F, 0.5F - baseSize, 0.5F + baseSize, 1.0F, 0.5F + baseSize);
      }

   }

   @Override
   public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int i, float dx, float dy, float dz) {
      // When world.isRemote is set the click is reported as handled and the state is left
      // unchanged.
      if(world.isRemote) {
         return true;
      } else {
         int meta = world.getBiomeId(x, y, z);
         int facing = meta & 7;
         // toggle the powered bit
         int powerLevel = 8 - (meta & 8);
         // Example: value 3 gives powerLevel 8 and stores 11, and value 11 gives 0 and stores 3;
         // pitch 0.6 marks switching on and 0.5 switching off.
         world.setBlockMetadata(x, y, z, facing + powerLevel);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
         world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "random.click", 0.3F, powerLevel > 0?0.6F:0.5F);
         // Notifies around the lever, then around the block it hangs from, so that block's
         // neighbours see the change too: facing 1 maps to x-1, 5 and 6 to y-1, and 0 and 7 to
         // y+1.
         world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
         if(facing == 1) {
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
         } else if(facing == 2) {
            world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
         } else if(facing == 3) {
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
         } else if(facing == 4) {
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
         } else if(facing != 5 && facing != 6) {
            if(facing == 0 || facing == 7) {
               world.notifyBlocksOfNeighborChange(x, y + 1, z, this.blockId);
            }
         } else {
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
         }

         return true;
      }
   }

   @Override
   public void breakBlock(World world, int x, int y, int z, int id, int meta) {
      // Only a powered lever notifies its own neighbours and its support's neighbours that power
      // is gone, using the same offsets as onBlockActivated.
      if((meta & 8) > 0) {
         world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
         int facing = meta & 7;
         if(facing == 1) {
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
         } else if(facing == 2) {
            world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
         } else if(facing == 3) {
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
         } else if(facing == 4) {
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
         } else if(facing != 5 && facing != 6) {
            if(facing == 0 || facing == 7) {
               world.notifyBlocksOfNeighborChange(x, y + 1, z, this.blockId);
            }
         } else {
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
         }
      }

      super.breakBlock(world, x, y, z, id, meta);
   }

   @Override
   public boolean isProvidingWeakPower(BlockAccess view, int x, int y, int z, int side) {
      // The side is ignored, so every side reports weak power while bit 8 is set.
      return (view.getBiomeId(x, y, z) & 8) > 0;
   }

   @Override
   public boolean isProvidingPowerOnSide(BlockAccess view, int x, int y, int z, int side) {
      int meta = view.getBiomeId(x, y, z);
      if((meta & 8) == 0) {
         return false;
      } else {
         int facing = meta & 7;
         // True only for the side toward the support: facing 1 (support at x-1) with side 5,
         // facing 4 with side 2, floor facings with side 1, and ceiling facings with side 0.
         return facing == 0 && side == 0?true:(facing == 7 && side == 0?true:(facing == 6 && side == 1?true:(facing == 5 && side == 1?true:(facing == 4 && side == 2?true:(facing == 3 && side == 3?true:(facing == 2 && side == 4?true:facing == 1 && side == 5?true:false))))));
      }
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }
}
