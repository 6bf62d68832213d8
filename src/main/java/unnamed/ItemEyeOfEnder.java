/*
 * Handles the eye item in two ways. Used on an unfilled end portal frame, it fills that frame on
 * the server and, if this completes the ring of frames, places portal blocks inside. Used anywhere
 * else, it throws an EnderEye entity toward the nearest stronghold. onItemRightClick returns early
 * when the player aims at a frame, so one click does not both throw and fill. The frame's metadata
 * keeps its facing in the low two bits, which the ring search uses to find where the other rows
 * lie.
 */
package unnamed;

public class ItemEyeOfEnder extends Item {
    public ItemEyeOfEnder(int id) {
        super(id);
        this.setCreativeTab(CreativeTabs.misc);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        int blockId = world.getBlockId(x, y, z);
        int metadata = world.getBlockMetadata(x, y, z);
        if (!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        } else if (blockId == Block.endPortalFrameBlock.blockId && !BlockHeightSlab.isActive(metadata)) {
            // The client only reports success; the world change, particles and portal check happen
            // on the server.
            if (world.isRemote) {
                return true;
            } else {
                // Adding 4 leaves the facing in bits 0 and 1 untouched, and it is written before
                // the scan below so that scan reads the clicked frame's new metadata.
                world.setBlockMetadata(x, y, z, metadata + 4);

                --stack.stackSize;

                for (int particle = 0; particle < 16; ++particle) {
                    float scaleX = 0.0625F;
                    float scaleZ = 0.0625F;

                    // Offsets of 5 to 11 times 1/16 place the 16 smoke puffs between 0.3125 and
                    // 0.6875 across the block, at 13/16 of its height.
                    float offsetX = 5.0F + itemRand.nextFloat() * 6.0F;
                    float offsetZ = 5.0F + itemRand.nextFloat() * 6.0F;

                    world.spawnParticle("smoke", (double) ((float) x + offsetX * scaleX), (double) ((float) y + 0.8125F), (double) ((float) z + offsetZ * scaleZ), 0.0D, 0.0D, 0.0D);
                }

                int direction = metadata & 3;

                byte first = 0;
                byte last = 0;
                boolean foundFirst = false;
                boolean complete = true;

                // The clicked row runs along the direction clockwise of the facing, and the portal
                // interior lies along the facing itself.
                int axis = Direction.clockwise[direction];

                // Find the row of frames beside the clicked one; all of them must already hold an eye.
                for (int offset = -2; offset <= 2; ++offset) {
                    int frameX = x + Direction.offsetX[axis] * offset;
                    int frameZ = z + Direction.offsetZ[axis] * offset;

                    if (world.getBlockId(frameX, y, frameZ) == Block.endPortalFrameBlock.blockId) {
                        if (!BlockHeightSlab.isActive(world.getBlockMetadata(frameX, y, frameZ))) {
                            complete = false;
                            break;
                        }

                        // first and last end up as the lowest and highest offsets where a frame
                        // stands.
                        last = (byte) offset;

                        if (!foundFirst) {
                            first = (byte) offset;
                            foundFirst = true;
                        }
                    }
                }

                // A full row is exactly three frames, for example at offsets -1, 0 and 1, giving
                // first -1 and last 1; with any other spread no portal is made but the item is
                // still used.
                if (complete && last == first + 2) {
                    int row;

                    // The opposite row of frames must be filled as well.
                    for (row = first; row <= last; ++row) {
                        int checkX = x + Direction.offsetX[axis] * row;
                        // The opposite row stands four blocks away along the facing, beyond the
                        // three-block interior.
                        byte distance = 4;
                        int checkZ = z + Direction.offsetZ[axis] * row;
                        checkX += distance * Direction.offsetX[direction];
                        checkZ += distance * Direction.offsetZ[direction];
                        int checkId = world.getBlockId(checkX, y, checkZ);
                        metadata = world.getBlockMetadata(checkX, y, checkZ);

                        if (checkId != Block.endPortalFrameBlock.blockId || !BlockHeightSlab.isActive(metadata)) {
                            complete = false;
                            break;
                        }
                    }

                    // And so must both side rows.
                    for (row = first - 1; row <= last + 1; row += 4) {
                        for (int depth = 1; depth <= 3; ++depth) {
                            int sideX = x + Direction.offsetX[axis] * row;
                            int sideZ = z + Direction.offsetZ[axis] * row;
                            sideX += depth * Direction.offsetX[direction];
                            sideZ += depth * Direction.offsetZ[direction];
                            int sideId = world.getBlockId(sideX, y, sideZ);

                            metadata = world.getBlockMetadata(sideX, y, sideZ);

                            if (sideId != Block.endPortalFrameBlock.blockId || !BlockHeightSlab.isActive(metadata)) {
                                complete = false;
                                // This break leaves only the depth loop; complete stays false, so
                                // the other side row is still read but cannot change the result.
                                break;
                            }
                        }
                    }

                    if (complete) {
                        // Fills the 3 by 3 interior: rows first to last, depths 1 to 3 along the
                        // facing.
                        for (row = first; row <= last; ++row) {
                            for (int depth = 1; depth <= 3; ++depth) {
                                int portalX = x + Direction.offsetX[axis] * row;
                                int portalZ = z + Direction.offsetZ[axis] * row;

                                portalX += depth * Direction.offsetX[direction];
                                portalZ += depth * Direction.offsetZ[direction];

                                world.setBlock(portalX, y, portalZ, Block.endPortalBlock.blockId);
                            }
                        }
                    }

                    return true;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        MovingObjectPosition hit = this.rayTrace(world, player, false);

        // Aiming at a frame block returns the stack unchanged here, leaving the click to
        // onItemUse.
        if (hit != null && hit.typeOfHit == MovingObjectType.TILE) {
            int blockId = world.getBlockId(hit.blockX, hit.blockY, hit.blockZ);

            if (blockId == Block.endPortalFrameBlock.blockId) {
                return stack;
            }
        }

        if (!world.isRemote) {
            // Only the server spawns the eye, and nothing is thrown or used up when no stronghold
            // is found.
            BlockPos strongholdPos = world.findNearestStructure("Stronghold", (int) player.posX, (int) player.posY, (int) player.posZ);

            if (strongholdPos != null) {
                EnderEye eye = new EnderEye(world, player.posX, player.posY + 1.62 - player.yOffset, player.posZ);

                eye.setTarget((double) strongholdPos.x, strongholdPos.y, (double) strongholdPos.z);
                world.spawnEntityInWorld(eye);
                // The pitch divisor ranges from 0.8 to 1.2, giving pitches from about 0.33 to 0.5.
                world.playSoundAtEntity(player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
                world.playAuxSFXAtEntity((EntityPlayer) null, 1002, (int) player.posX, (int) player.posY, (int) player.posZ, 0);

                // Players with instabuild keep the eye.
                if (!player.capabilities.instabuild) {
                    --stack.stackSize;
                }
            }
        }

        return stack;
    }
}
