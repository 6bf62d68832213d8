/*
 * Implements a skull block whose tile entity holds a skull type and an owner name. The low three
 * metadata bits choose floor or wall bounds. Bit 8 marks a skull whose break should not drop
 * anything, and it is set on creative harvest and before golem removal. Drops come only from
 * breakBlock, which copies the type into the item's damage value and the owner into a SkullOwner
 * tag. trySpawnGolem checks for a soul sand and skull pattern around a type 1 skull and replaces
 * it with a SnowGolem.
 */
package unnamed;

import java.util.Random;

public class SkullBlock extends BlockContainer {
   protected SkullBlock(int i) {
      super(i, BlockBehavior.chestType);
      this.drop = 104;
      // Default floor bounds: a 0.5 square, half a block high.
      this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
   }

   @Override
   public int getRenderType() {
      return -1;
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
   public void setBlockBoundsBasedOnState(BlockAccess view, int x, int y, int z) {
      // Values 2 to 5 shift a 0.5 cube against one wall; for example, 2 gives z 0.5 to 1.0 and y
      // 0.25 to 0.75. Every other value uses the floor bounds.
      int direction = view.getBiomeId(x, y, z) & 7;
      switch(direction) {
      case 2:
         this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
         break;
      case 3:
         this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
         break;
      case 4:
         this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
         break;
      case 5:
         this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
         break;
      default:
         this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
      }

   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      // The collision box follows the same per-facing bounds, not the constructor's.
      this.setBlockBoundsBasedOnState(world, x, y, z);
      return super.getCollisionBoundingBox(world, x, y, z);
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer) {
      // Quarter-turns yaw into 0 to 3: yaw 0 gives floor(2.5) & 3 = 2, yaw 90 gives 3, yaw 180
      // gives floor(4.5) & 3 = 0, and yaw -90 gives 1.
      int direction = MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3;
      world.setBlockMetadata(x, y, z, direction);
   }

   @Override
   public TileEntity createTileEntity(World world) {
      return new SkullBlockEntity();
   }

   @Override
   public int getItemDropped(World world, int x, int y, int z) {
      return Item.skullItem.itemId;
   }

   @Override
   public int getDamageValue(World world, int x, int y, int z) {
      TileEntity entity = world.getTileEntity(x, y, z);
      // Falls back to the superclass value when no SkullBlockEntity is present.
      return entity != null && entity instanceof SkullBlockEntity?((SkullBlockEntity)entity).getSkullType():super.getDamageValue(world, x, y, z);
   }

   @Override
   public int damageDropped(int meta) {
      return meta;
   }

   /**
    * Does nothing, so the usual drop path yields no item and breakBlock supplies the drop.
    */
   @Override
   public void dropBlockAsItemWithChance(World world, int x, int y, int z, int i, float chance, int j) {
   }

   @Override
   public void onBlockHarvested(World world, int x, int y, int z, int meta, EntityPlayer player) {
      // Creative harvest sets bit 8 so that breakBlock skips the drop.
      if(player.capabilities.instabuild) {
         meta |= 8;
         world.setBlockMetadata(x, y, z, meta);
      }

      super.onBlockHarvested(world, x, y, z, meta, player);
   }

   @Override
   public void breakBlock(World world, int x, int y, int z, int id, int meta) {
      // Nothing is done when world.isRemote is set, not even the superclass call.
      if(!world.isRemote) {
         if((meta & 8) == 0) {
            ItemStack stack = new ItemStack(Item.skullItem.itemId, 1, this.getDamageValue(world, x, y, z));
            // Expects a SkullBlockEntity at this position; the cast and the calls below rely on
            // it.
            SkullBlockEntity entity = (SkullBlockEntity)world.getTileEntity(x, y, z);
            // The owner name is copied only for type 3 with a non-empty name.
            if(entity.getSkullType() == 3 && entity.getOwnerName() != null && entity.getOwnerName().length() > 0) {
               stack.setTagCompound(new NbtCompound());
               stack.getTagCompound().putString("SkullOwner", entity.getOwnerName());
            }

            this.dropItem(world, x, y, z, stack);
         }

         super.breakBlock(world, x, y, z, id, meta);
      }
   }

   @Override
   public int getItemDropped(int meta, Random random, int fortune) {
      return Item.skullItem.itemId;
   }

   // Looks for a T of soul sand under three skulls of type 1, first along z, then along x.
   public void trySpawnGolem(World world, int x, int y, int z, SkullBlockEntity entity) {
      // Needs a type 1 skull, at least two blocks of height below it, and difficulty above 0.
      if(entity.getSkullType() == 1 && y >= 2 && world.difficulty > 0) {
         int blockID = Block.soulSandBlock.blockId;

         int dz;
         for(dz = -2; dz <= 0; ++dz) {
            // Window dz from -2 to 0 lets the given skull be at either end or the middle: skulls
            // at z+dz to z+dz+2, soul sand below each, and one more below the middle. Example: z =
            // 10 and dz = -1 check skulls at 9 to 11.
            if(world.getBlockId(x, y - 1, z + dz) == blockID && world.getBlockId(x, y - 1, z + dz + 1) == blockID && world.getBlockId(x, y - 2, z + dz + 1) == blockID && world.getBlockId(x, y - 1, z + dz + 2) == blockID && this.isSkullOfType(world, x, y, z + dz, 1) && this.isSkullOfType(world, x, y, z + dz + 1, 1) && this.isSkullOfType(world, x, y, z + dz + 2, 1)) {
               // Bit 8 is set before removal so breakBlock skips the drops for these skulls.
               world.setBlockMetadata(x, y, z + dz, 8);
               world.setBlockMetadata(x, y, z + dz + 1, 8);
               world.setBlockMetadata(x, y, z + dz + 2, 8);
               world.setBlock(x, y, z + dz, 0);
               world.setBlock(x, y, z + dz + 1, 0);
               world.setBlock(x, y, z + dz + 2, 0);
               world.setBlock(x, y - 1, z + dz, 0);
               world.setBlock(x, y - 1, z + dz + 1, 0);
               world.setBlock(x, y - 1, z + dz + 2, 0);
               world.setBlock(x, y - 2, z + dz + 1, 0);
               if(!world.isRemote) {
                  SnowGolem golem = new SnowGolem(world);
                  // Centred on the middle column, z+dz+1 plus 0.5, just above the lowest sand
                  // block.
                  golem.setLocationAndAngles((double)x + 0.5D, (double)y - 1.45D, (double)(z + dz) + 1.5D, 90.0F, 0.0F);
                  golem.rotationYawHead = 90.0F;
                  golem.finishSpawn();
                  world.spawnEntityInWorld(golem);
               }

               // 120 particles spread over 3.9 blocks of height from y-2 along the middle column.
               for(int i = 0; i < 120; ++i) {
                  world.spawnParticle("snowballpoof", (double)x + world.random.nextDouble(), (double)(y - 2) + world.random.nextDouble() * 3.9D, (double)(z + dz + 1) + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
               }

               // Notifications come only after all seven blocks are cleared.
               world.notifyBlocksOfNeighborChange(x, y, z + dz, 0);
               world.notifyBlocksOfNeighborChange(x, y, z + dz + 1, 0);
               world.notifyBlocksOfNeighborChange(x, y, z + dz + 2, 0);
               world.notifyBlocksOfNeighborChange(x, y - 1, z + dz, 0);
               world.notifyBlocksOfNeighborChange(x, y - 1, z + dz + 1, 0);
               world.notifyBlocksOfNeighborChange(x, y - 1, z + dz + 2, 0);
               world.notifyBlocksOfNeighborChange(x, y - 2, z + dz + 1, 0);
               // Returns on the first match, so the z-axis layout wins over the x-axis one.
               return;
            }
         }

         // Same pattern along x; the golem is spawned at yaw 0 here instead of 90.
         for(dz = -2; dz <= 0; ++dz) {
            if(world.getBlockId(x + dz, y - 1, z) == blockID && world.getBlockId(x + dz + 1, y - 1, z) == blockID && world.getBlockId(x + dz + 1, y - 2, z) == blockID && world.getBlockId(x + dz + 2, y - 1, z) == blockID && this.isSkullOfType(world, x + dz, y, z, 1) && this.isSkullOfType(world, x + dz + 1, y, z, 1) && this.isSkullOfType(world, x + dz + 2, y, z, 1)) {
               world.setBlockMetadata(x + dz, y, z, 8);
               world.setBlockMetadata(x + dz + 1, y, z, 8);
               world.setBlockMetadata(x + dz + 2, y, z, 8);
               world.setBlock(x + dz, y, z, 0);
               world.setBlock(x + dz + 1, y, z, 0);
               world.setBlock(x + dz + 2, y, z, 0);
               world.setBlock(x + dz, y - 1, z, 0);
               world.setBlock(x + dz + 1, y - 1, z, 0);
               world.setBlock(x + dz + 2, y - 1, z, 0);
               world.setBlock(x + dz + 1, y - 2, z, 0);
               if(!world.isRemote) {
                  SnowGolem golem = new SnowGolem(world);
                  golem.setLocationAndAngles((double)(x + dz) + 1.5D, (double)y - 1.45D, (double)z + 0.5D, 0.0F, 0.0F);
                  golem.finishSpawn();
                  world.spawnEntityInWorld(golem);
               }

               for(int i = 0; i < 120; ++i) {
                  world.spawnParticle("snowballpoof", (double)(x + dz + 1) + world.random.nextDouble(), (double)(y - 2) + world.random.nextDouble() * 3.9D, (double)z + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
               }

               world.notifyBlocksOfNeighborChange(x + dz, y, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz + 1, y, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz + 2, y, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz, y - 1, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz + 1, y - 1, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz + 2, y - 1, z, 0);
               world.notifyBlocksOfNeighborChange(x + dz + 1, y - 2, z, 0);
               return;
            }
         }

      }
   }

   private boolean isSkullOfType(World world, int x, int y, int z, int type) {
      // True only for this block id holding a SkullBlockEntity of the given type.
      if(world.getBlockId(x, y, z) != this.blockId) {
         return false;
      } else {
         TileEntity entity = world.getTileEntity(x, y, z);
         if(entity != null && entity instanceof SkullBlockEntity) {
            return ((SkullBlockEntity)entity).getSkullType() == type;
         } else {
            return false;
         }
      }
   }
}
