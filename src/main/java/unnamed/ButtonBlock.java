/*
 * A wall-mounted button whose metadata packs the side it hangs from into the low three bits (1 =
 * wall at -X, 2 = +X, 3 = -Z, 4 = +Z) and a pressed flag into bit 8. Activation sets the flag,
 * notifies neighbors and schedules a tick after getTickRate, and updateTick then clears it. The
 * wooden variant instead keeps the flag set for as long as an arrow overlaps its bounds.
 * onNeighborChange rechecks the supporting wall and drops the button when it is gone, and the
 * power queries read bit 8 from the metadata.
 */
package unnamed;

import java.util.Random;

public class ButtonBlock extends Block {
    /**
     * Selects the wooden behavior: a longer tick rate (30 instead of 20), no timed release, and
     * arrow detection through updatePowerState and onEntityCollided.
     */
    private final boolean wooden;

    protected ButtonBlock(int id, int textureId, boolean wood) {
        super(id, textureId, BlockBehavior.chestType);
        this.setTileEntityFlag(true);
        this.setCreativeTab(CreativeTabs.redstone);
        this.wooden = wood;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int blockX, int blockY, int blockZ) {
        // No collision box, so the button never blocks movement.
        return null;
    }

    @Override
    public int getTickRate() {
        // Number of ticks passed to scheduleBlockUpdate before the pressed state is checked again.
        return this.wooden ? 30 : 20;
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
    public boolean canPlaceOnSide(World world, int blockX, int blockY, int blockZ, int face) {
        // Faces 2..5 are the horizontal faces, and each needs a normal cube directly behind it
        // (face 2 checks z+1, face 5 checks x-1); faces 0 and 1 fall through to false.
        if (face == 2 && world.isBlockNormalCube(blockX, blockY, blockZ + 1)) {
            return true;
        } else if (face == 3 && world.isBlockNormalCube(blockX, blockY, blockZ - 1)) {
            return true;
        } else if (face == 4 && world.isBlockNormalCube(blockX + 1, blockY, blockZ)) {
            return true;
        } else {
            return face == 5 && world.isBlockNormalCube(blockX - 1, blockY, blockZ);
        }
    }

    @Override
    public boolean canPlaceAt(World world, int blockX, int blockY, int blockZ) {
        // Accepts a spot that has a normal cube on any of the four horizontal sides; the blocks
        // above and below never count.
        if (world.isBlockNormalCube(blockX - 1, blockY, blockZ)) {
            return true;
        } else if (world.isBlockNormalCube(blockX + 1, blockY, blockZ)) {
            return true;
        } else if (world.isBlockNormalCube(blockX, blockY, blockZ - 1)) {
            return true;
        } else {
            return world.isBlockNormalCube(blockX, blockY, blockZ + 1);
        }
    }

    @Override
    public int getPlacementMetadata(World world, int blockX, int blockY, int blockZ, int face, float hitX, float hitY, float hitZ, int meta) {
        // Reads the metadata currently at the target position and keeps its bit 8, so only the low
        // three bits are recomputed here.
        int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
        int poweredBit = metadata & 8;
        int facing = metadata & 7;
        // Maps the clicked face to the wall the button hangs from, e.g. face 4 with a cube at x+1
        // gives facing 2; if that wall is not solid, getFacing picks another one.
        if (face == 2 && world.isBlockNormalCube(blockX, blockY, blockZ + 1)) {
            facing = 4;
        } else if (face == 3 && world.isBlockNormalCube(blockX, blockY, blockZ - 1)) {
            facing = 3;
        } else if (face == 4 && world.isBlockNormalCube(blockX + 1, blockY, blockZ)) {
            facing = 2;
        } else if (face == 5 && world.isBlockNormalCube(blockX - 1, blockY, blockZ)) {
            facing = 1;
        } else {
            facing = this.getFacing(world, blockX, blockY, blockZ);
        }

        return facing + poweredBit;
    }

    private int getFacing(World world, int blockX, int blockY, int blockZ) {
        // Checks walls in the fixed order -X, +X, -Z, +Z and returns the first solid one; with no
        // wall at all it still returns 1.
        if (world.isBlockNormalCube(blockX - 1, blockY, blockZ)) {
            return 1;
        } else if (world.isBlockNormalCube(blockX + 1, blockY, blockZ)) {
            return 2;
        } else if (world.isBlockNormalCube(blockX, blockY, blockZ - 1)) {
            return 3;
        } else {
            return world.isBlockNormalCube(blockX, blockY, blockZ + 1) ? 4 : 1;
        }
    }

    @Override
    public void onNeighborChange(World world, int blockX, int blockY, int blockZ, int neighborId) {
        // validateSupport already removes the button when no horizontal wall remains; the checks
        // below catch the case where other walls exist but the one it hangs from is gone.
        if (this.validateSupport(world, blockX, blockY, blockZ)) {
            int facing = world.getBlockMetadata(blockX, blockY, blockZ) & 7;
            boolean unsupported = false;
            if (!world.isBlockNormalCube(blockX - 1, blockY, blockZ) && facing == 1) {
                unsupported = true;
            }

            if (!world.isBlockNormalCube(blockX + 1, blockY, blockZ) && facing == 2) {
                unsupported = true;
            }

            if (!world.isBlockNormalCube(blockX, blockY, blockZ - 1) && facing == 3) {
                unsupported = true;
            }

            if (!world.isBlockNormalCube(blockX, blockY, blockZ + 1) && facing == 4) {
                unsupported = true;
            }

            if (unsupported) {
                // Drops before clearing the block, so the metadata passed to dropBlockAsItem is
                // still the button's.
                this.dropBlockAsItem(world, blockX, blockY, blockZ, world.getBlockMetadata(blockX, blockY, blockZ), 0);
                world.setBlock(blockX, blockY, blockZ, 0);
            }
        }

    }

    private boolean validateSupport(World world, int blockX, int blockY, int blockZ) {
        if (!this.canPlaceAt(world, blockX, blockY, blockZ)) {
            // Uses the same drop-then-clear order; returning false tells onNeighborChange to skip
            // its per-facing checks on the removed block.
            this.dropBlockAsItem(world, blockX, blockY, blockZ, world.getBlockMetadata(blockX, blockY, blockZ), 0);
            world.setBlock(blockX, blockY, blockZ, 0);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int blockX, int blockY, int blockZ) {
        // setFaceBounds decodes the value from getBiomeId with the facing and pressed-bit layout.
        this.setFaceBounds(world.getBiomeId(blockX, blockY, blockZ));
    }

    // Low 3 bits hold the attached face, bit 8 marks the pressed state.
    private void setFaceBounds(int metadata) {
        int facing = metadata & 7;
        boolean pressed = (metadata & 8) > 0;
        // Worked example: facing 1 while released gives x 0..0.125, y 0.375..0.625, z
        // 0.3125..0.6875; pressing halves the depth to 0.0625, so the button sits closer to the
        // wall.
        float bottom = 0.375F;
        float top = 0.625F;
        float halfWidth = 0.1875F;
        float depth = 0.125F;
        if (pressed) {
            depth = 0.0625F;
        }

        // A facing outside 1..4 sets no bounds and leaves the previously set bounds in place.
        if (facing == 1) {
            this.setBlockBounds(0.0F, bottom, 0.5F - halfWidth, depth, top, 0.5F + halfWidth);
        } else if (facing == 2) {
            this.setBlockBounds(1.0F - depth, bottom, 0.5F - halfWidth, 1.0F, top, 0.5F + halfWidth);
        } else if (facing == 3) {
            this.setBlockBounds(0.5F - halfWidth, bottom, 0.0F, 0.5F + halfWidth, top, depth);
        } else if (facing == 4) {
            this.setBlockBounds(0.5F - halfWidth, bottom, 1.0F - depth, 0.5F + halfWidth, top, 1.0F);
        }

    }

    /**
     * An empty override, so a left-click does not press the button.
     */
    @Override
    public void onBlockClicked(World world, int blockX, int blockY, int blockZ, EntityPlayer player) {
    }

    @Override
    public boolean onBlockActivated(World world, int blockX, int blockY, int blockZ, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
        int facing = metadata & 7;
        // 8 while released, 0 if the button is already pressed
        int poweredBit = 8 - (metadata & 8);
        // Already pressed: it still returns true so the click counts as handled, but it does not
        // schedule another tick.
        if (poweredBit == 0) {
            return true;
        } else {
            // The pressed bit is written before neighbors are notified, so their power checks see
            // it; the tick scheduled last is what later releases the button.
            world.setBlockMetadata(blockX, blockY, blockZ, facing + poweredBit);
            world.markBlockRangeForRenderUpdate(blockX, blockY, blockZ, blockX, blockY, blockZ);
            world.playSound((double) blockX + 0.5D, (double) blockY + 0.5D, (double) blockZ + 0.5D, "random.click", 0.3F, 0.6F);
            this.notifyNeighbors(world, blockX, blockY, blockZ, facing);
            world.scheduleBlockUpdate(blockX, blockY, blockZ, this.blockId, this.getTickRate());
            return true;
        }
    }

    @Override
    public void breakBlock(World world, int blockX, int blockY, int blockZ, int blockId, int metadata) {
        // A pressed button being broken notifies the same neighbors it powered, using the facing
        // taken from its old metadata.
        if ((metadata & 8) > 0) {
            this.notifyNeighbors(world, blockX, blockY, blockZ, metadata & 7);
        }

        super.breakBlock(world, blockX, blockY, blockZ, blockId, metadata);
    }

    @Override
    public boolean isProvidingWeakPower(BlockAccess world, int blockX, int blockY, int blockZ, int face) {
        // Reports weak power on every face whenever bit 8 is set, whatever the facing.
        return (world.getBiomeId(blockX, blockY, blockZ) & 8) > 0;
    }

    @Override
    public boolean isProvidingPowerOnSide(BlockAccess world, int blockX, int blockY, int blockZ, int face) {
        int metadata = world.getBiomeId(blockX, blockY, blockZ);
        if ((metadata & 8) == 0) {
            return false;
        } else {
            // Each facing pairs with exactly one face: facing 1 with face 5, 2 with 4, 3 with 3, 4
            // with 2, and 5 with 1.
            int facing = metadata & 7;
            if (facing == 5 && face == 1) {
                return true;
            } else if (facing == 4 && face == 2) {
                return true;
            } else if (facing == 3 && face == 3) {
                return true;
            } else if (facing == 2 && face == 4) {
                return true;
            } else {
                return facing == 1 && face == 5;
            }
        }
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void updateTick(World world, int blockX, int blockY, int blockZ, Random rand) {
        // Runs only when isRemote is false. Stone buttons clear bit 8 here, one tick-rate after
        // the press; wooden ones rerun the arrow check instead of releasing at once.
        if (!world.isRemote) {
            int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
            if ((metadata & 8) != 0) {
                if (this.wooden) {
                    this.updatePowerState(world, blockX, blockY, blockZ);
                } else {
                    world.setBlockMetadata(blockX, blockY, blockZ, metadata & 7);
                    this.notifyNeighbors(world, blockX, blockY, blockZ, metadata & 7);
                    // Pitch 0.5 on release against 0.6 on press makes the two clicks sound
                    // different.
                    world.playSound((double) blockX + 0.5D, (double) blockY + 0.5D, (double) blockZ + 0.5D, "random.click", 0.3F, 0.5F);
                    world.markBlockRangeForRenderUpdate(blockX, blockY, blockZ, blockX, blockY, blockZ);
                }

            }
        }
    }

    @Override
    public void setDefaultBounds() {
        // A centered box 0.375 wide, 0.25 tall and 0.25 deep, e.g. x from 0.3125 to 0.6875.
        float halfWidth = 0.1875F;
        float halfHeight = 0.125F;
        float halfDepth = 0.125F;
        this.setBlockBounds(0.5F - halfWidth, 0.5F - halfHeight, 0.5F - halfDepth, 0.5F + halfWidth, 0.5F + halfHeight, 0.5F + halfDepth);
    }

    @Override
    public void onEntityCollided(World world, int blockX, int blockY, int blockZ, Entity entity) {
        if (!world.isRemote) {
            // Any entity touching a released wooden button triggers the arrow check; an already
            // pressed one returns early because its scheduled ticks keep rechecking it.
            if (this.wooden) {
                int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
                if ((metadata & 8) != 0) {
                    return;
                }

                this.updatePowerState(world, blockX, blockY, blockZ);
            }

        }
    }

    // Wooden buttons stay pressed while an arrow is inside their bounds.
    private void updatePowerState(World world, int blockX, int blockY, int blockZ) {
        int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
        int facing = metadata & 7;
        boolean wasPressed = (metadata & 8) != 0;
        // setFaceBounds rewrites this block's min and max fields, and the world-space arrow box is
        // built from them, so it must run first.
        this.setFaceBounds(metadata);
        boolean arrowPresent = !world.getEntitiesWithinAABB(Arrow.class, AxisAlignedBB.create(blockX + this.minX, blockY + this.minY, blockZ + this.minZ, blockX + this.maxX, blockY + this.maxY, blockZ + this.maxZ)).isEmpty();
        // An arriving arrow presses the button and a departed one releases it; when the state is
        // unchanged, nothing happens apart from the reschedule below.
        if (arrowPresent && !wasPressed) {
            world.setBlockMetadata(blockX, blockY, blockZ, facing | 8);
            this.notifyNeighbors(world, blockX, blockY, blockZ, facing);
            world.markBlockRangeForRenderUpdate(blockX, blockY, blockZ, blockX, blockY, blockZ);
            world.playSound((double) blockX + 0.5D, (double) blockY + 0.5D, (double) blockZ + 0.5D, "random.click", 0.3F, 0.6F);
        }

        if (!arrowPresent && wasPressed) {
            world.setBlockMetadata(blockX, blockY, blockZ, facing);
            this.notifyNeighbors(world, blockX, blockY, blockZ, facing);
            world.markBlockRangeForRenderUpdate(blockX, blockY, blockZ, blockX, blockY, blockZ);
            world.playSound((double) blockX + 0.5D, (double) blockY + 0.5D, (double) blockZ + 0.5D, "random.click", 0.3F, 0.5F);
        }

        // While an arrow remains, a tick is scheduled each time, so the arrow's removal is noticed
        // and the button released.
        if (arrowPresent) {
            world.scheduleBlockUpdate(blockX, blockY, blockZ, this.blockId, this.getTickRate());
        }

    }

    private void notifyNeighbors(World world, int blockX, int blockY, int blockZ, int facing) {
        // Notifies around the button, then around the block it hangs from, e.g. facing 3 also
        // notifies at z-1; any other facing falls back to the block below.
        world.notifyBlocksOfNeighborChange(blockX, blockY, blockZ, this.blockId);
        if (facing == 1) {
            world.notifyBlocksOfNeighborChange(blockX - 1, blockY, blockZ, this.blockId);
        } else if (facing == 2) {
            world.notifyBlocksOfNeighborChange(blockX + 1, blockY, blockZ, this.blockId);
        } else if (facing == 3) {
            world.notifyBlocksOfNeighborChange(blockX, blockY, blockZ - 1, this.blockId);
        } else if (facing == 4) {
            world.notifyBlocksOfNeighborChange(blockX, blockY, blockZ + 1, this.blockId);
        } else {
            world.notifyBlocksOfNeighborChange(blockX, blockY - 1, blockZ, this.blockId);
        }

    }
}
