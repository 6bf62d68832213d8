/*
 * A directional block that moves one stack out of its tile entity whenever it is powered. When a
 * power-capable neighbor changes and the block or the one above is powered, it schedules a tick,
 * and the tick dispenses through a behavior looked up by item. Facing lives in metadata; it comes
 * from the placer's yaw or the opaque neighbors, and it drives the textures and
 * getDispensePosition. Breaking the block scatters every stored stack before the container logic
 * removes the tile entity.
 */
package unnamed;

import java.util.Random;

public class BlockDispenser extends BlockContainer {

    /**
     * Item lookups go through a FallbackFunction built around an ItemDropper; dispense skips items
     * that map to Transform.IDENTITY.
     */
    public static final KeyValueStore DISPENSE_BEHAVIOR_REGISTRY = new FallbackFunction(new ItemDropper());
    private Random random = new Random();

    protected BlockDispenser(int id) {
        super(id, BlockBehavior.dirtType);
        this.drop = 45;
        this.setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public int getTickRate() {
        return 4;
    }

    @Override
    public int getItemDropped(int metadata, Random rand, int fortune) {
        return Block.dispenserBlock.blockId;
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        this.setDefaultFacing(world, x, y, z);
    }

    /**
     * Runs on the server only. Facing starts at 3, and each later test overrides an earlier one,
     * so east/west wins over north/south. With opaque north and opaque west, and neither south nor
     * east opaque, facing ends as 5.
     */
    private void setDefaultFacing(World world, int x, int y, int z) {
        if (!world.isRemote) {
            int northId = world.getBlockId(x, y, z - 1);
            int southId = world.getBlockId(x, y, z + 1);
            int westId = world.getBlockId(x - 1, y, z);
            int eastId = world.getBlockId(x + 1, y, z);
            int facing = 3;
            if (Block.opaqueCubeLookup[northId] && !Block.opaqueCubeLookup[southId]) {
                facing = 3;
            }

            if (Block.opaqueCubeLookup[southId] && !Block.opaqueCubeLookup[northId]) {
                facing = 2;
            }

            if (Block.opaqueCubeLookup[westId] && !Block.opaqueCubeLookup[eastId]) {
                facing = 5;
            }

            if (Block.opaqueCubeLookup[eastId] && !Block.opaqueCubeLookup[westId]) {
                facing = 4;
            }

            world.setBlockMetadata(x, y, z, facing);
        }
    }

    @Override
    public int getTextureAt(BlockAccess world, int x, int y, int z, int side) {
        // Top and bottom use drop+17. A side gets the front texture drop+1 only when its index
        // equals the stored value; a value of 4 gives the front on side 4 and drop on sides 2, 3
        // and 5.
        if (side == 1) {
            return this.drop + 17;
        } else if (side == 0) {
            return this.drop + 17;
        } else {
            int metadata = world.getBiomeId(x, y, z);
            return side == metadata ? this.drop + 1 : this.drop;
        }
    }

    @Override
    public int getTextureForSide(int side) {
        // With no world data, side 3 is drawn as the front.
        return side == 1 ? this.drop + 17 : (side == 0 ? this.drop + 17 : (side == 3 ? this.drop + 1 : this.drop));
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntityDispenser tileEntity = (TileEntityDispenser)world.getTileEntity(x, y, z);
            // The interface opens only when a tile entity is present, but the click counts as
            // handled either way.
            if (tileEntity != null) {
                player.openDispenser(x, y, z);
            }

            return true;
        }
    }

    private void dispense(World world, int x, int y, int z) {
        WorldPosition position = new WorldPosition(world, x, y, z);
        TileEntityDispenser tileEntity = (TileEntityDispenser)position.getTileEntity();
        if (tileEntity != null) {
            int slot = tileEntity.getDispenseSlot();
            // A negative slot means there is nothing to dispense, so aux effect 1001 is played
            // instead of moving any items.
            if (slot < 0) {
                world.playAuxEffect(1001, x, y, z, 0);
            } else {
                ItemStack stack = tileEntity.getStackInSlot(slot);
                Transform behavior = (Transform)DISPENSE_BEHAVIOR_REGISTRY.get(stack.getItem());
                if (behavior != Transform.IDENTITY) {
                    ItemStack remaining = behavior.transform(position, stack);
                    // An emptied result clears the slot rather than storing a zero-size stack.
                    tileEntity.setInventorySlotContents(slot, remaining.stackSize == 0 ? null : remaining);
                }
            }

        }
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        // Only a neighbor id above zero whose block can provide power triggers a check. Power at
        // the block or the block above schedules a tick after getTickRate, which is 4.
        if (neighborId > 0 && Block.blocksById[neighborId].canProvidePower()) {
            boolean powered = world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z);
            if (powered) {
                world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
            }

        }
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random rand) {
        if (!world.isRemote) {
            // Power is checked again when the tick fires, so a pulse that has already ended
            // dispenses nothing.
            if (world.isBlockPowered(x, y, z) || world.isBlockPowered(x, y + 1, z)) {
                this.dispense(world, x, y, z);
            }

        }
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new TileEntityDispenser();
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer) {
        // Gives a quarter-turn index from yaw. Yaw 90 gives floor(1.5) = 1 and metadata 5; yaw -90
        // gives floor(-0.5) = -1, and -1 & 3 = 3, so metadata is 4.
        int facing = MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5) & 3;
        if (facing == 0) {
            world.setBlockMetadata(x, y, z, 2);
        }

        if (facing == 1) {
            world.setBlockMetadata(x, y, z, 5);
        }

        if (facing == 2) {
            world.setBlockMetadata(x, y, z, 3);
        }

        if (facing == 3) {
            world.setBlockMetadata(x, y, z, 4);
        }

    }

    @Override
    public void breakBlock(World world, int x, int y, int z, int blockId, int metadata) {
        // Must run before super.breakBlock, because the container parent removes the tile entity
        // that holds the contents.
        TileEntityDispenser tileEntity = (TileEntityDispenser)world.getTileEntity(x, y, z);
        if (tileEntity != null) {
            for(int slot = 0; slot < tileEntity.getSizeInventory(); ++slot) {
                ItemStack stack = tileEntity.getStackInSlot(slot);
                if (stack != null) {
                    // Each slot gets one spawn point between 0.1 and 0.9 inside the block, and all
                    // of its pieces share that point.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // spill the contents in randomly sized stacks
                    while(stack.stackSize > 0) {
                        // Each piece takes 10 to 30 items, clamped to what is left; a stack of 64
                        // might split as 25, 30 and 9.
                        int dropCount = this.random.nextInt(21) + 10;
                        if (dropCount > stack.stackSize) {
                            dropCount = stack.stackSize;
                        }

                        stack.stackSize -= dropCount;
                        DroppedItemEntity itemEntity = new DroppedItemEntity(world, (double)((float)x + offsetX), (double)((float)y + offsetY), (double)((float)z + offsetZ), new ItemStack(stack.itemId, dropCount, stack.getItemDamage()));
                        if (stack.hasTagCompound()) {
                            itemEntity.getItemStack().setTagCompound((NbtCompound)stack.getTagCompound().copy());
                        }

                        float spread = 0.05F;
                        itemEntity.motionX = (double)((float)this.random.nextGaussian() * spread);
                        // Each piece gets a small Gaussian spread with an upward bias of 0.2.
                        itemEntity.motionY = (double)((float)this.random.nextGaussian() * spread + 0.2F);
                        itemEntity.motionZ = (double)((float)this.random.nextGaussian() * spread);
                        world.spawnEntityInWorld(itemEntity);
                    }
                }
            }
        }

        super.breakBlock(world, x, y, z, blockId, metadata);
    }

    public static Vector3Source getDispensePosition(Locatable source) {
        // The direction comes from the source's block id through Direction2.byId. The point sits
        // 0.7 from the center along that direction's X and Z offsets, with Y kept at the center.
        Direction2 direction = Direction2.byId(source.getBlockId());
        double posX = source.getCenterX() + 0.7D * (double)direction.getOffsetX();
        double posY = source.getCenterY();
        double posZ = source.getCenterZ() + 0.7D * (double)direction.getOffsetZ();
        return new Vector3(posX, posY, posZ);
    }
}
