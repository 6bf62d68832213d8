/*
 * Right-click item that ray traces from the player's eye and acts on what it hits, in one of three
 * modes set by liquidId. In collect mode it removes a matching source block and trades one held
 * item for a filled bucket. In place mode it fills the cell beside the struck face through
 * placeLiquid and hands back an empty bucket. With a negative id it only swaps the stack for an
 * empty bucket. Entity hits matter only in collect mode.
 */
package unnamed;

/**
 * Behaviour depends on liquidId. At 0 it removes ice and water blocks and gives buckets. Below 0
 * it just returns an empty bucket. Above 0 it places block liquidId.
 */
public class ItemFlintAndSteel2 extends Item {

    /**
     * Set once in the constructor and read by both methods to pick the mode. Values above 0 also
     * serve as the block id to place.
     */
    private int liquidId;

    public ItemFlintAndSteel2(int id, int liquidId) {
        super(id);
        this.maxStackSize = 1;
        this.liquidId = liquidId;
        this.setCreativeTab(CreativeTabs.misc);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStack, World world, EntityPlayer player) {
        // With partialTicks at 1.0 the interpolation gives the current position, and posY adds
        // 1.62 for eye height minus yOffset. These coordinates are used only for the fizz sound in
        // placeLiquid.
        float partialTicks = 1.0F;
        double posX = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
        double posY = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + 1.62D - player.yOffset;
        double posZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
        // The third argument is true only in collect mode. A null hit leaves the stack unchanged.
        MovingObjectPosition hit = this.rayTrace(world, player, this.liquidId == 0);
        if (hit == null) {
            return itemStack;
        } else {
            if(hit.typeOfHit == MovingObjectType.TILE) {
                int blockX = hit.blockX;
                int blockY = hit.blockY;
                int blockZ = hit.blockZ;
                // Blocks the player may not mine are left alone in every mode.
                if(!world.canMineBlock(player, blockX, blockY, blockZ)) {
                    return itemStack;
                }

                if(this.liquidId == 0) {
                    if(!player.canPlayerEdit(blockX, blockY, blockZ, hit.sideHit, itemStack)) {
                        return itemStack;
                    }

                    // Only metadata 0 counts here. Water (iceType) gives a water bucket and lava
                    // (waterType) a lava bucket.
                    if(world.getMaterial(blockX, blockY, blockZ) == BlockBehavior.iceType && world.getBlockMetadata(blockX, blockY, blockZ) == 0) {
                        world.setBlock(blockX, blockY, blockZ, 0);
                        // In creative mode the block is still removed, but the stack comes back
                        // unchanged and no bucket is given; the lava branch below does the same.
                        if(player.capabilities.instabuild) {
                            return itemStack;
                        }

                        // If that was the last item, the filled bucket is returned in its place.
                        // Otherwise the bucket goes into the inventory, or is dropped when the
                        // inventory has no room.
                        if(--itemStack.stackSize <= 0) {
                            return new ItemStack(Item.waterBucket);
                        }

                        if(!player.inventory.addItemStackToInventory(new ItemStack(Item.waterBucket))) {
                            player.dropPlayerItem(new ItemStack(Item.waterBucket.itemId, 1, 0));
                        }

                        return itemStack;
                    }

                    if(world.getMaterial(blockX, blockY, blockZ) == BlockBehavior.waterType && world.getBlockMetadata(blockX, blockY, blockZ) == 0) {
                        world.setBlock(blockX, blockY, blockZ, 0);
                        if(player.capabilities.instabuild) {
                            return itemStack;
                        }

                        if(--itemStack.stackSize <= 0) {
                            return new ItemStack(Item.lavaBucket);
                        }

                        if(!player.inventory.addItemStackToInventory(new ItemStack(Item.lavaBucket))) {
                            player.dropPlayerItem(new ItemStack(Item.lavaBucket.itemId, 1, 0));
                        }

                        return itemStack;
                    }
                } else {
                    // A negative liquidId returns an empty bucket without touching the world.
                    if(this.liquidId < 0) {
                        return new ItemStack(Item.emptyBucket);
                    }

                    // Move to the block next to the face that was hit
                    if(hit.sideHit == 0) {
                        --blockY;
                    }

                    if(hit.sideHit == 1) {
                        ++blockY;
                    }

                    if(hit.sideHit == 2) {
                        --blockZ;
                    }

                    if(hit.sideHit == 3) {
                        ++blockZ;
                    }

                    if(hit.sideHit == 4) {
                        --blockX;
                    }

                    if(hit.sideHit == 5) {
                        ++blockX;
                    }

                    // Permission is checked on the target cell, not on the struck block.
                    if(!player.canPlayerEdit(blockX, blockY, blockZ, hit.sideHit, itemStack)) {
                        return itemStack;
                    }

                    // An empty bucket comes back only if placement succeeded and the player is not
                    // in creative.
                    if(this.placeLiquid(world, posX, posY, posZ, blockX, blockY, blockZ) && !player.capabilities.instabuild) {
                        return new ItemStack(Item.emptyBucket);
                    }
                }
            } else if(this.liquidId == 0 && hit.entityHit instanceof EntityTorchable) {
                return new ItemStack(Item.redstoneTorchItem);
            }

            // Every path that did not return earlier, including a failed placement, hands back the
            // stack as it was.
            return itemStack;
        }
    }

    /**
     * Fails for liquidId 0 or below, and for cells that are neither air nor of non-opaque
     * material.
     */
    public boolean placeLiquid(World world, double posX, double posY, double posZ, int x, int y, int z) {
        if(this.liquidId <= 0) {
            return false;
        } else {
            if(!world.isAirBlock(x, y, z) && world.getMaterial(x, y, z).isOpaque()) {
                return false;
            } else {
                // On the remote side, placing the water block is replaced by effects. A fizz sound
                // plays with pitch 2.6 plus up to ±0.8, so 1.8 to 3.4, and eight smoke puffs
                // appear at random points in the cell. No block is written here, yet true is still
                // returned.
                if(world.isRemote && this.liquidId == Block.waterBlock.blockId) {
                    world.playSound(posX + 0.5D, posY + 0.5D, posZ + 0.5D, "random.fizz", 0.5F, 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F);

                    for(int i = 0; i < 8; ++i) {
                        world.spawnParticle("largesmoke", (double)x + Math.random(), (double)y + Math.random(), (double)z + Math.random(), 0.0D, 0.0D, 0.0D);
                    }
                } else {
                    // liquidId is used directly as the block id, with metadata 0.
                    world.setBlockAndMetadata(x, y, z, this.liquidId, 0);
                }

                return true;
            }
        }
    }
}
