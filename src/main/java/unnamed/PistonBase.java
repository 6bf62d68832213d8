package unnamed;

import java.util.List;

/**
 * Piston block. Metadata bits 0-2 hold the facing and bit 8 marks the piston as extended. A sticky
 * piston pulls one block back when it retracts.
 */
public class PistonBase extends Block
{
   private boolean sticky;

   public PistonBase(int id, int texture, boolean sticky)
   {
      super(id, texture, BlockBehavior.cactusType);
      this.sticky = sticky;
      this.setMaterial(ironMaterial);
      this.setHardness(0.5F);
      this.setCreativeTab(CreativeTabs.redstone);
   }

   public int getPistonRenderId()
   {
      return this.sticky?106:107;
   }

   @Override
   public int getTextureForSide(int side, int metadata)
   {
      int facing = getPistonFacing(metadata);
      // A facing above 5 returns this.drop on every side. The front face returns this.drop only
      // while retracted with full-cube bounds, otherwise 110. The back face returns 109 and the
      // other sides 108.
      return facing > 5?this.drop:(side == facing?(!isPistonExtended(metadata) && !(this.minX > 0.0D) && !(this.minY > 0.0D) && !(this.minZ > 0.0D) && !(this.maxX < 1.0D) && !(this.maxY < 1.0D) && !(this.maxZ < 1.0D)?this.drop:110):(side == Facing.oppositeSide[facing]?109:108));
   }

   /**
    * If this block doesn't render as an ordinary block it will return False (examples: signs, buttons, stairs, etc)
    */
   @Override
   public boolean isOpaqueCubeFlag()
   {
      return false;
   }

   /**
    * The type of render function that is called for this block
    */
   @Override
   public int getRenderType()
   {
      return 16;
   }

   /**
    * Called upon block activation (right click on the block.)
    */
   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
   {
      return false;
   }

   /**
    * Called when the block is placed in the world.
    */
   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer)
   {
      // Facing is stored before the power check so updatePistonState reads the new orientation.
      world.setBlockMetadata(x, y, z, getFacingFromEntity(world, x, y, z, (EntityPlayer)placer));
      if(!world.isRemote) {
         this.updatePistonState(world, x, y, z);
      }

   }

   /**
    * A function to get called when any of the blocks surrounding this block changes. This can be used for a door
    * blocking a placed torch, for example.
    */
   @Override
   public void onNeighborChange(World world, int x, int y, int z, int neighborId)
   {
      if(!world.isRemote) {
         this.updatePistonState(world, x, y, z);
      }

   }

   /**
    * Called when the block is added to the world.
    */
   @Override
   public void onBlockAdded(World world, int x, int y, int z)
   {
      // Only updates when no tile entity sits at this position.
      if(!world.isRemote && world.getTileEntity(x, y, z) == null) {
         this.updatePistonState(world, x, y, z);
      }

   }

   /**
    * Queues an extend or retract event when the power state no longer matches the piston's state.
    */
   private void updatePistonState(World world, int x, int y, int z)
   {
      int metadata = world.getBlockMetadata(x, y, z);
      int facing = getPistonFacing(metadata);
      // A facing of 7 is never acted on.
      if(facing != 7) {
         boolean powered = this.isIndirectlyPowered(world, x, y, z, facing);
         if(powered && !isPistonExtended(metadata)) {
            // Extension is queued only when the line ahead can move, so a blocked piston stays
            // retracted and sends no event. Event 0 extends and 1 retracts, with the facing as the
            // parameter.
            if(canPushLine(world, x, y, z, facing)) {
               world.addBlockEvent(x, y, z, this.blockId, 0, facing);
            }
         } else if(!powered && isPistonExtended(metadata)) {
            world.addBlockEvent(x, y, z, this.blockId, 1, facing);
         }

      }
   }

   /**
    * Checks the neighbours (except the one the piston faces) and the neighbours of the block above for power.
    */
   private boolean isIndirectlyPowered(World world, int x, int y, int z, int facing)
   {
      // Checks the six neighbours except the one in front, then the piston's own position, then
      // the five neighbours of the block above other than the piston. Power reaching the block
      // above therefore also counts.
      return facing != 0 && world.isSidePowered(x, y - 1, z, 0)?true:(facing != 1 && world.isSidePowered(x, y + 1, z, 1)?true:(facing != 2 && world.isSidePowered(x, y, z - 1, 2)?true:(facing != 3 && world.isSidePowered(x, y, z + 1, 3)?true:(facing != 5 && world.isSidePowered(x + 1, y, z, 5)?true:(facing != 4 && world.isSidePowered(x - 1, y, z, 4)?true:(world.isSidePowered(x, y, z, 0)?true:(world.isSidePowered(x, y + 2, z, 1)?true:(world.isSidePowered(x, y + 1, z - 1, 2)?true:(world.isSidePowered(x, y + 1, z + 1, 3)?true:(world.isSidePowered(x - 1, y + 1, z, 4)?true:world.isSidePowered(x + 1, y + 1, z, 5)))))))))));
   }

   /**
    * Handles a piston block event: 0 extends the piston, 1 retracts it.
    */
   @Override
   public void onBlockDestroyedByPlayer(World world, int x, int y, int z, int eventId, int facing)
   {
      // Metadata is set without updates first so the state matches the event while blocks move.
      if(eventId == 0) {
         world.setBlockMetadata(x, y, z, facing | 8);
      } else {
         world.setBlockMetadata(x, y, z, facing);
      }

      if(eventId == 0) {
         // The line is scanned again here, since the world can change between queueing the event
         // and handling it. A failed move restores the retracted metadata.
         if(doMove(world, x, y, z, facing)) {
            world.setBlockMetadata(x, y, z, facing | 8);
            // Pitch ranges from 0.6 to 0.85. Retraction below uses 0.6 to 0.75.
            world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "tile.piston.out", 0.5F, world.random.nextFloat() * 0.25F + 0.6F);
         } else {
            world.setBlockMetadata(x, y, z, facing);
         }
      } else if(eventId == 1) {
         // A head still sliding out in front is finished first, so retraction replaces a settled
         // block.
         TileEntity headTileEntity = world.getTileEntity(x + Facing.offsetX[facing], y + Facing.offsetY[facing], z + Facing.offsetZ[facing]);
         if(headTileEntity instanceof MovingPiston) {
            ((MovingPiston)headTileEntity).finishMoving();
         }

         world.setBlockAndMetadata(x, y, z, Block.pistonMovingBlock.blockId, facing);
         world.setTileEntity(x, y, z, BlockMovingPiston.createBlockEntity(this.blockId, facing, facing, false, true));
         if(this.sticky) {
            int pullX = x + Facing.offsetX[facing] * 2;
            int pullY = y + Facing.offsetY[facing] * 2;
            int pullZ = z + Facing.offsetZ[facing] * 2;
            int pulledId = world.getBlockId(pullX, pullY, pullZ);
            int pulledMetadata = world.getBlockMetadata(pullX, pullY, pullZ);
            boolean pulledFinished = false;
            // When the block two ahead is itself being pushed outward in this facing, it is
            // finished and its stored block is read instead. Nothing is pulled in that case.
            if(pulledId == Block.pistonMovingBlock.blockId) {
               TileEntity pulledTileEntity = world.getTileEntity(pullX, pullY, pullZ);
               if(pulledTileEntity instanceof MovingPiston) {
                  MovingPiston moving = (MovingPiston)pulledTileEntity;
                  if(moving.getFacing() == facing && moving.isExtending()) {
                     moving.finishMoving();
                     pulledId = moving.getBlockId();
                     pulledMetadata = moving.getBlockMetadata();
                     pulledFinished = true;
                  }
               }
            }

            // getPushReaction() 1 marks a block that breaks when pushed and 2 one that never
            // moves. Only blocks with 0, or pistons, are pulled, and only if canPushBlock allows
            // them without breaking.
            if(!pulledFinished && pulledId > 0 && canPushBlock(pulledId, world, pullX, pullY, pullZ, false) && (Block.blocksById[pulledId].getPushReaction() == 0 || pulledId == Block.pistonBlock.blockId || pulledId == Block.stickyPistonBlock.blockId)) {
               // From here x, y, z point at the head position, so the retract sound plays there
               // for a pull.
               x += Facing.offsetX[facing];
               y += Facing.offsetY[facing];
               z += Facing.offsetZ[facing];
               world.setBlockAndMetadata(x, y, z, Block.pistonMovingBlock.blockId, pulledMetadata);
               world.setTileEntity(x, y, z, BlockMovingPiston.createBlockEntity(pulledId, pulledMetadata, facing, false, false));
               // The source is cleared only after its moving copy is placed.
               world.setBlock(pullX, pullY, pullZ, 0);
            } else if(!pulledFinished) {
               world.setBlock(x + Facing.offsetX[facing], y + Facing.offsetY[facing], z + Facing.offsetZ[facing], 0);
            }
         } else {
            world.setBlock(x + Facing.offsetX[facing], y + Facing.offsetY[facing], z + Facing.offsetZ[facing], 0);
         }

         world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "tile.piston.in", 0.5F, world.random.nextFloat() * 0.15F + 0.6F);
      }

   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z)
   {
      int metadata = world.getBiomeId(x, y, z);
      // An extended base gives up a quarter block on its facing side. For example, facing 1 keeps
      // y from 0 to 0.75 and facing 0 keeps y from 0.25 to 1.
      if(isPistonExtended(metadata)) {
         switch(getPistonFacing(metadata)) {
         case 0:
            this.setBlockBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
            break;
         case 1:
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
            break;
         case 2:
            this.setBlockBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
            break;
         case 3:
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
            break;
         case 4:
            this.setBlockBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            break;
         case 5:
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
            break;
         default:
            break;
         }
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }

   }

   /**
    * Resets the bounds to a full block.
    */
   @Override
   public void setDefaultBounds()
   {
      // Bounds live on the one block instance shared by every position, so a shape left by
      // setBlockBoundsBasedOnState persists until reset.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Adds all intersecting collision boxes to a list. (Be sure to only add boxes to the list if they intersect the
    * mask.) Parameters: World, X, Y, Z, mask, list, enitity
    */
   @Override
   public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List boxes, Entity entity)
   {
      // Collision always uses a full cube, whatever the extended state.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
   }

   /**
    * Returns the selection box for the piston's current state.
    */
   @Override
   public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z)
   {
      // Unlike collision, the selection box follows the extended shape.
      this.setBlockBoundsBasedOnState(world, x, y, z);
      return super.getSelectedBoundingBox(world, x, y, z);
   }

   /**
    * Is this block (a) opaque and (b) a full 1m cube?  This determines whether or not to render the shared face of two
    * adjacent blocks and also whether the player can attach torches, redstone wire, etc to this block.
    */
   @Override
   public boolean isSolid()
   {
      return false;
   }

   public static int getPistonFacing(int metadata)
   {
      return metadata & 7;
   }

   public static boolean isPistonExtended(int metadata)
   {
      return (metadata & 8) != 0;
   }

   public static int getFacingFromEntity(World world, int x, int y, int z, EntityPlayer player)
   {
      if(MathHelper.absFloat((float)player.posX - (float)x) < 2.0F && MathHelper.absFloat((float)player.posZ - (float)z) < 2.0F) {
         // Only within 2 blocks horizontally can a piston face vertically. Eyes more than 2 above
         // the block's y give facing 1, and eyes below it give facing 0.
         double eyeY = player.posY + 1.82D - (double)player.yOffset;
         if(eyeY - (double)y > 2.0D) {
            return 1;
         }

         if((double)y - eyeY > 0.0D) {
            return 0;
         }
      }

      // Yaw is rounded to a quarter turn. Yaw 0 gives 2, 90 gives 5, 180 gives 3, and -90 floors
      // to -1, which & 3 wraps to 3 and so facing 4.
      int direction = MathHelper.floorDouble((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
      return direction == 0?2:(direction == 1?5:(direction == 2?3:(direction == 3?4:0)));
   }

   private static boolean canPushBlock(int blockId, World world, int x, int y, int z, boolean allowBreakable)
   {
      // Never pushable: obsidian, containers, blocks with hardness -1, and mobility 2.
      // Pistons move only while retracted. Mobility 1 blocks move only when allowBreakable is
      // true.
      return blockId == Block.obsidianBlock.blockId?false:(blockId != Block.pistonBlock.blockId && blockId != Block.stickyPistonBlock.blockId?(Block.blocksById[blockId].getBlockHardness(world, x, y, z) == -1.0F?false:(Block.blocksById[blockId].getPushReaction() == 2?false:allowBreakable || Block.blocksById[blockId].getPushReaction() != 1)):!isPistonExtended(world.getBlockMetadata(x, y, z))) && !(Block.blocksById[blockId] instanceof BlockContainer);
   }

   /**
    * Checks whether the blocks in front of the piston (at most 12) can be pushed.
    */
   private static boolean canPushLine(World world, int x, int y, int z, int facing)
   {
      int curX = x + Facing.offsetX[facing];
      int curY = y + Facing.offsetY[facing];
      int curZ = z + Facing.offsetZ[facing];

      // At most 12 pushable blocks fit. The 13th position must be air or a breakable block, or the
      // push fails.
      for(int step = 0; step < 13; ++step) {
         // Lines reaching y 0, y 255 or beyond are refused.
         if(curY <= 0 || curY >= 255) {
            return false;
         }

         int blockId = world.getBlockId(curX, curY, curZ);
         if(blockId == 0) {
            break;
         }

         if(!canPushBlock(blockId, world, curX, curY, curZ, true)) {
            return false;
         }

         if(Block.blocksById[blockId].getPushReaction() == 1) {
            break;
         }

         if(step == 12) {
            return false;
         }

         curX += Facing.offsetX[facing];
         curY += Facing.offsetY[facing];
         curZ += Facing.offsetZ[facing];
      }

      return true;
   }

   /**
    * Turns the blocks in front of the piston into moving blocks shifted one step along the facing, breaking a
    * breakable block at the end of the line.
    */
   private boolean doMove(World world, int x, int y, int z, int facing)
   {
      int curX = x + Facing.offsetX[facing];
      int curY = y + Facing.offsetY[facing];
      int curZ = z + Facing.offsetZ[facing];

      for(int step = 0; step < 13; ++step) {
         if(curY <= 0 || curY >= 255) {
            return false;
         }

         int blockId = world.getBlockId(curX, curY, curZ);
         if(blockId == 0) {
            break;
         }

         if(!canPushBlock(blockId, world, curX, curY, curZ, true)) {
            return false;
         }

         if(Block.blocksById[blockId].getPushReaction() == 1) {
            // A breakable block at the end is dropped and cleared, and the line moves into its
            // place.
            Block.blocksById[blockId].dropBlockAsItem(world, curX, curY, curZ, world.getBlockMetadata(curX, curY, curZ), 0);
            world.setBlock(curX, curY, curZ, 0);
            break;
         }

         if(step == 12) {
            return false;
         }

         curX += Facing.offsetX[facing];
         curY += Facing.offsetY[facing];
         curZ += Facing.offsetZ[facing];
      }

      // Walks back from the far end, each position taking the block behind it, so nothing is
      // overwritten before it is copied.
      while(curX != x || curY != y || curZ != z) {
         int prevX = curX - Facing.offsetX[facing];
         int prevY = curY - Facing.offsetY[facing];
         int prevZ = curZ - Facing.offsetZ[facing];
         int prevId = world.getBlockId(prevX, prevY, prevZ);
         int prevMetadata = world.getBlockMetadata(prevX, prevY, prevZ);
         if(prevId == this.blockId && prevX == x && prevY == y && prevZ == z) {
            // The position next to the base receives the head, whose metadata is the facing plus 8
            // when sticky.
            world.setBlockAndMetadata(curX, curY, curZ, Block.pistonMovingBlock.blockId, facing | (this.sticky?8:0), false);
            world.setTileEntity(curX, curY, curZ, BlockMovingPiston.createBlockEntity(Block.pistonHeadBlock.blockId, facing | (this.sticky?8:0), facing, true, false));
         } else {
            world.setBlockAndMetadata(curX, curY, curZ, Block.pistonMovingBlock.blockId, prevMetadata, false);
            world.setTileEntity(curX, curY, curZ, BlockMovingPiston.createBlockEntity(prevId, prevMetadata, facing, true, false));
         }

         curX = prevX;
         curY = prevY;
         curZ = prevZ;
      }

      return true;
   }

}
