/*
 * A container block that faces one of four directions (metadata 2..5) and keeps its items in an
 * InventoryTileEntity. The lit flag chooses the front texture and whether flame particles appear.
 * setTorchLit switches between the furnaceBurningBlock and furnaceIdleBlock ids and carries the
 * metadata and tile entity across. The static skipInventoryDrop stays true during that switch so
 * breakBlock does not spill the inventory. Using the block opens the furnace screen, and breaking
 * it scatters the contents.
 */
package unnamed;

import java.util.Random;

public class TorchBlock extends BlockContainer {
    private Random random = new Random();
    private final boolean lit;
    /**
     * Static and shared by every instance; only setTorchLit sets it, and only around its setBlock
     * call.
     */
    private static boolean skipInventoryDrop = false;

    protected TorchBlock(int i, boolean flag) {
        super(i, BlockBehavior.dirtType);
        lit = flag;
        drop = 45;
    }

    public int getItemDropped(int i, Random random, int j) {
        return Block.furnaceIdleBlock.blockId;
    }

    public void onBlockAdded(World world, int i, int j, int k) {
        super.onBlockAdded(world, i, j, k);
        setDefaultFacing(world, i, j, k);
    }

    /**
     * The default is 3. Later checks override earlier ones, so an opaque block on one x side
     * outranks one on a z side. For example, opaque only at k + 1 gives 2, but adding opaque only
     * at i - 1 gives 5. The chosen value faces away from the lone opaque neighbour.
     */
    private void setDefaultFacing(World world, int i, int j, int k) {
        if (world.isRemote) {
            return;
        }
        int l = world.getBlockId(i, j, k - 1);
        int i1 = world.getBlockId(i, j, k + 1);
        int j1 = world.getBlockId(i - 1, j, k);
        int k1 = world.getBlockId(i + 1, j, k);
        int l1 = 3;
        if (Block.opaqueCubeLookup[l] && !Block.opaqueCubeLookup[i1]) {
            l1 = 3;
        }
        if (Block.opaqueCubeLookup[i1] && !Block.opaqueCubeLookup[l]) {
            l1 = 2;
        }
        if (Block.opaqueCubeLookup[j1] && !Block.opaqueCubeLookup[k1]) {
            l1 = 5;
        }
        if (Block.opaqueCubeLookup[k1] && !Block.opaqueCubeLookup[j1]) {
            l1 = 4;
        }
        world.setBlockMetadata(i, j, k, l1);
    }

    /**
     * With drop = 45, the top and bottom use 62. The side equal to getBiomeId(x, y, z) uses 61
     * when lit or 44 when unlit, and other sides use 45.
     */
    public int getSideColor(BlockAccess blockAccess, int x, int y, int z, int side) {
        if (side == 1) {
            return drop + 17;
        }
        if (side == 0) {
            return drop + 17;
        }
        if (side != blockAccess.getBiomeId(x, y, z)) {
            return drop;
        }
        if (lit) {
            return drop + 16;
        } else {
            return drop - 1;
        }
    }

    public void randomDisplayTick(World world, int i, int j, int k, Random random1) {
        if (!lit) {
            return;
        }
        int l = world.getBlockMetadata(i, j, k);
        // Particles sit 0.52 out from the centre on the face given by the metadata (4 is -x, 5 is
        // +x, 2 is -z, 3 is +z). They rise up to 6/16 of a block and drift sideways by up to ±0.3.
        float f = i + 0.5F;
        float f1 = j + 0.0F + (random1.nextFloat() * 6F) / 16F;
        float f2 = k + 0.5F;
        float f3 = 0.52F;
        float f4 = random1.nextFloat() * 0.6F - 0.3F;
        if (l == 4) {
            world.spawnParticle("smoke", f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            world.spawnParticle("flame", f - f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
        } else if (l == 5) {
            world.spawnParticle("smoke", f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
            world.spawnParticle("flame", f + f3, f1, f2 + f4, 0.0D, 0.0D, 0.0D);
        } else if (l == 2) {
            world.spawnParticle("smoke", f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
            world.spawnParticle("flame", f + f4, f1, f2 - f3, 0.0D, 0.0D, 0.0D);
        } else if (l == 3) {
            world.spawnParticle("smoke", f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
            world.spawnParticle("flame", f + f4, f1, f2 + f3, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Side 3 uses the unlit front value, so this lookup never shows the lit front.
     */
    public int getTextureForSide(int i) {
        if (i == 1) { return drop + 17; }
        if (i == 0) { return drop + 17; }
        if (i == 3) { return drop - 1;  }
        return drop;
    }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Returns true on the client too, so the click counts as handled there while the screen is
        // opened only on the server.
        if (world.isRemote) {
            return true;
        }
        InventoryTileEntity furnaceTileEntity = (InventoryTileEntity) world.getTileEntity(x, y, z);
        if (furnaceTileEntity != null) {
            player.openFurnace(x, y, z);
        }
        return true;
    }

    public static void setTorchLit(boolean flag, World world, int i, int j, int k) {
        // The metadata and tile entity are read first, because setBlock replaces the block and
        // would lose them.
        int l = world.getBlockMetadata(i, j, k);
        TileEntity tileentity = world.getTileEntity(i, j, k);
        // While this is true, the breakBlock run that setBlock triggers skips spilling the
        // inventory.
        skipInventoryDrop = true;
        if (flag) {
            world.setBlock(i, j, k, Block.furnaceBurningBlock.blockId);
        } else {
            world.setBlock(i, j, k, Block.furnaceIdleBlock.blockId);
        }
        skipInventoryDrop = false;
        world.setBlockMetadata(i, j, k, l);
        if (tileentity != null) {
            // The old tile entity is re-validated and reattached, so the inventory survives the id
            // swap.
            tileentity.validate();
            world.setTileEntity(i, j, k, tileentity);
        }
    }

    public TileEntity createTileEntity(World world) {
        return new InventoryTileEntity();
    }

    public void onBlockPlacedBy(World world, int i, int j, int k, EntityLivingBase entityliving) {
        // Rounds yaw to the nearest quarter turn: yaw 0 gives 0 (meta 2), 90 gives 1 (meta 5), 180
        // gives 2 (meta 3) and 270 gives 3 (meta 4). The & 3 folds negative yaw, so -90 gives 3,
        // the same as 270.
        int l = MathHelper.floorDouble((entityliving.rotationYaw * 4F) / 360F + 0.5D) & 3;
        if (l == 0) {
            world.setBlockMetadata(i, j, k, 2);
        }
        if (l == 1) {
            world.setBlockMetadata(i, j, k, 5);
        }
        if (l == 2) {
            world.setBlockMetadata(i, j, k, 3);
        }
        if (l == 3) {
            world.setBlockMetadata(i, j, k, 4);
        }
    }

    public void breakBlock(World world, int i, int j, int k, int l, int meta) {
        if (!skipInventoryDrop) {
            IInventory iinventory = (InventoryTileEntity) world.getTileEntity(i, j, k);
            if (iinventory != null) {
                for (int i1 = 0; i1 < iinventory.getSizeInventory(); i1++) {
                    ItemStack itemstack = iinventory.getStackInSlot(i1);
                    if (itemstack == null) {
                        continue;
                    }
                    // Each slot spills from one random point kept 0.1..0.9 inside the block.
                    float f = random.nextFloat() * 0.8F + 0.1F;
                    float f1 = random.nextFloat() * 0.8F + 0.1F;
                    float f2 = random.nextFloat() * 0.8F + 0.1F;
                    while (itemstack.stackSize > 0) {
                        // Splits the stack into chunks of 10..30, or the remainder if smaller. The
                        // slot's own stack is drained in place until it reaches zero.
                        int j1 = random.nextInt(21) + 10;
                        if (j1 > itemstack.stackSize) {
                            j1 = itemstack.stackSize;
                        }
                        itemstack.stackSize -= j1;
                        DroppedItemEntity entityitem = new DroppedItemEntity(world, (float) i + f, (float) j + f1, (float) k + f2, new ItemStack(itemstack.itemId, j1, itemstack.getItemDamage()));
                        if (itemstack.hasTagCompound()) {
                            // Copies the tag so each dropped chunk keeps the original's data
                            // without sharing the object.
                            entityitem.getItemStack().setTagCompound((NbtCompound) itemstack.getTagCompound().copy());
                        }
                        float f3 = 0.05F;
                        entityitem.motionX = (float) random.nextGaussian() * f3;
                        // Gives a small random spread with an upward push of 0.2.
                        entityitem.motionY = (float) random.nextGaussian() * f3 + 0.2F;
                        entityitem.motionZ = (float) random.nextGaussian() * f3;
                        world.spawnEntityInWorld(entityitem);
                    }
                }
            }
        }
        super.breakBlock(world, i, j, k, l, meta);
    }
}
