/*
 * Hook block that pairs with an opposite-facing hook up to 41 blocks away across a line of wire.
 * It gives redstone power while the line is attached and an armed wire is powered. Its metadata
 * keeps a facing in bits 0-1 (indexing Direction's offset tables), an attached flag in bit 4 and a
 * powered flag in bit 8. updateConnections does the work: placement, scheduled ticks and removal
 * of an attached or powered hook call it to rescan the line, rewrite both hooks' state bits and
 * the wires' attached bit, play sounds and notify each hook's mount. Neighbour changes drop the
 * hook when its mount is gone.
 */
package unnamed;

import java.util.Random;

public class TripwireHook extends Block
{
    public TripwireHook(int id)
    {
        super(id, 172, BlockBehavior.chestType);
        this.setCreativeTab(CreativeTabs.redstone);
        this.setTileEntityFlag(true);
    }

    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
    {
        // With no collision box, entities pass through the hook.
        return null;
    }

    public boolean isOpaqueCubeFlag()
    {
        return false;
    }

    public boolean isSolid() {
    	return false;
    }
    
    public int getRenderType()
    {
        return 29;
    }

    public int getTickRate()
    {
        // This is the delay used when a changed wire schedules a re-check of this hook in
        // updateConnections.
        return 10;
    }

    public boolean canPlaceOnSide(World world, int x, int y, int z, int d)
    {
        // Only horizontal faces with a normal cube behind them are accepted: side 2 needs z+1, 3
        // needs z-1, 4 needs x+1 and 5 needs x-1.
        return d == 2 && world.isBlockNormalCube(x, y, z + 1) ? true : (d == 3 && world.isBlockNormalCube(x, y, z - 1) ? true : (d == 4 && world.isBlockNormalCube(x + 1, y, z) ? true : d == 5 && world.isBlockNormalCube(x - 1, y, z)));
    }

    /**
     * True when any of the four horizontal neighbours is solid. checkCanStay removes the hook when
     * none is.
     */
    public boolean hasSupport(World world, int x, int y, int z)
    {
        return world.isBlockNormalCube(x - 1, y, z) ? true : (world.isBlockNormalCube(x + 1, y, z) ? true : (world.isBlockNormalCube(x, y, z - 1) ? true : world.isBlockNormalCube(x, y, z + 1)));
    }

    public int getPlacementMetadata(World world, int x, int y, int z, int side, float useX, float useY, float useZ, int metadata)
    {
        // Maps side 2 to facing 2, side 3 to 0, side 4 to 1 and side 5 to 3. These match the mount
        // neighbour that onNeighborChange tests for each facing. Without a solid mount the facing
        // stays 0.
        int direction = 0;

        if (side == 2 && world.isSolidAt(x, y, z + 1, true))
        {
            direction = 2;
        }

        if (side == 3 && world.isSolidAt(x, y, z - 1, true))
        {
            direction = 0;
        }

        if (side == 4 && world.isSolidAt(x + 1, y, z, true))
        {
            direction = 1;
        }

        if (side == 5 && world.isSolidAt(x - 1, y, z, true))
        {
            direction = 3;
        }

        return direction;
    }

    public void onPostBlockPlaced(World world, int x, int y, int z, int meta)
    {
        // The incoming value is used as the hook's metadata. A changed wire distance of -1 means no
        // wire position is overridden.
        this.updateConnections(world, x, y, z, this.blockId, meta, false, -1, 0);
    }

    public void onNeighborChange(World world, int x, int y, int z, int id)
    {
        // Changes reported with this block's own id are ignored.
        if (id != this.blockId)
        {
            if (this.checkCanStay(world, x, y, z))
            {
                int metadata = world.getBiomeId(x, y, z);
                int direction = metadata & 3;
                boolean shouldDrop = false;

                // Besides having some horizontal support, the block matching this facing must be a
                // normal cube: facing 3 needs x-1, 1 needs x+1, 0 needs z-1 and 2 needs z+1.
                if (!world.isBlockNormalCube(x - 1, y, z) && direction == 3)
                {
                    shouldDrop = true;
                }

                if (!world.isBlockNormalCube(x + 1, y, z) && direction == 1)
                {
                    shouldDrop = true;
                }

                if (!world.isBlockNormalCube(x, y, z - 1) && direction == 0)
                {
                    shouldDrop = true;
                }

                if (!world.isBlockNormalCube(x, y, z + 1) && direction == 2)
                {
                    shouldDrop = true;
                }

                if (shouldDrop)
                {
                    // Drops with the current metadata before clearing the position.
                    this.dropBlockAsItem(world, x, y, z, metadata, 0);
                    world.setBlock(x, y, z, 0);
                }
            }
        }
    }

    /**
     * Scans along the facing direction for an opposite hook, then updates the metadata,
     * neighbours and sounds of both hooks and of the wire between them.
     */
    public void updateConnections(World world, int x, int y, int z, int id, int metadata, boolean notify, int changedWireDistance, int changedWireMetadata)
    {
        // The wire at changedWireDistance takes changedWireMetadata instead of being read from the
        // world; -1 matches no distance. An id of 0 means this hook is being removed, so its own
        // metadata is not rewritten.
        int tripwireHookMetadata = metadata & 3;
        // These are the previous attached and powered bits, compared at the end to decide sounds
        // and wire rewrites.
        boolean wasAttached = (metadata & 4) == 4;
        boolean wasPowered = (metadata & 8) == 8;
        // Attachment starts true only when id is the hook's own id. With id 0 it is false from the
        // start, so a removed hook detaches the line.
        boolean attached = id == Block.tripWireSourceBlock.blockId;
        boolean powered = false;
        // suspended is the negation of canSeeSky for the block below the hook, and each wire's bit
        // 2 is compared with it.
        boolean suspended = !world.canSeeSky(x, y - 1, z);
        int facingX = Direction.offsetX[tripwireHookMetadata];
        int facingZ = Direction.offsetZ[tripwireHookMetadata];
        int otherHookDistance = 0;
        // Indexed by distance 1-41, with index 0 unused. A value of -1 marks a position that is
        // neither a wire nor the changed distance, and such positions are skipped when rewriting.
        int[] wireMetadatas = new int[42];
        int distance;

        // The scan stops at the first hook. otherHookDistance stays 0 if that hook does not face
        // back, or if no hook appears within 41 blocks.
        for (distance = 1; distance < 42; ++distance)
        {
            int attachedX = x + facingX * distance;
            int attachedZ = z + facingZ * distance;
            int attachedID = world.getBlockId(attachedX, y, attachedZ);

            if (attachedID != Block.tripWireSourceBlock.blockId)
            {
                if (attachedID == Block.tripWireBlock.blockId || distance == changedWireDistance)
                {
                    int wireMetadata = distance == changedWireDistance ? changedWireMetadata : world.getBiomeId(attachedX, y, attachedZ);
                    // A wire is armed while bit 8 is clear and counts as powered with bit 1 set;
                    // only armed, powered wires power the line.
                    boolean armed = (wireMetadata & 8) != 8;
                    boolean wirePowered = (wireMetadata & 1) == 1;
                    // Each wire's bit 2 must match suspended for the pair to stay attached.
                    attached &= ((wireMetadata & 2) == 2) == suspended;
                    powered |= armed && wirePowered;
                    wireMetadatas[distance] = wireMetadata;

                    if (distance == changedWireDistance)
                    {
                        // A change at the given distance schedules this hook to rescan after
                        // getTickRate ticks, and a disarmed changed wire blocks attachment.
                        world.scheduleBlockUpdate(x, y, z, id, this.getTickRate());
                        attached &= armed;
                    }
                }
                else
                {
                	// Any other block breaks the line, but the scan goes on until it meets a hook
                	// or reaches distance 41.
                	wireMetadatas[distance] = -1;
                	attached = false;
                }
            }
            else
            {
            	attachedID = world.getBiomeId(attachedX, y, attachedZ) & 3;

                // Only a hook whose facing equals Direction.opposite of this one becomes the
                // partner, but meeting any other hook still ends the scan.
                if (attachedID == Direction.opposite[tripwireHookMetadata])
                {
                    otherHookDistance = distance;
                }

                break;
            }
        }

        // Adjacent hooks (distance 1) never attach; at least one wire must lie between them.
        attached = attached && otherHookDistance > 1;
        // Power without attachment is dropped. Example: a facing partner at distance 3, with wires
        // at distances 1 and 2 both holding metadata 0 and suspended false, gives attached true,
        // powered false and stateBits 4.
        powered = powered && attached;
        int stateBits = (attached ? 4 : 0) | (powered ? 8 : 0);
        metadata = tripwireHookMetadata & 3 | stateBits;

        if (otherHookDistance > 0)
        {
            int otherX = x + facingX * otherHookDistance;
            int otherZ = z + facingZ * otherHookDistance;
            int oppositeDirection = Direction.opposite[tripwireHookMetadata];
            // The partner gets the same state bits with its facing set to the opposite direction.
            // Its mount is then notified and its sound played.
            world.setBlockMetadata(otherX, y, otherZ, oppositeDirection | stateBits);
            this.notifyNeighbors(world, otherX, y, otherZ, oppositeDirection);
            this.playClickSound(world, otherX, y, otherZ, attached, powered, wasAttached, wasPowered);
        }

        // Both sound calls compare against this hook's previous bits, so the partner's sound also
        // follows this hook's old state.
        this.playClickSound(world, x, y, z, attached, powered, wasAttached, wasPowered);

        if (id > 0)
        {
            world.setBlockMetadata(x, y, z, metadata);

            // notify lets placement skip neighbour updates, while scheduled ticks send them.
            if (notify)
            {
                this.notifyNeighbors(world, x, y, z, tripwireHookMetadata);
            }
        }

        // Wires are rewritten only when attachment changed. Bit 4 is set or cleared (-5 is ~4) and
        // the rest of each wire's metadata from the scan is kept. Wires at or beyond the partner
        // are not touched.
        if (wasAttached != attached)
        {
            for (distance = 1; distance < otherHookDistance; ++distance)
            {
                int wireX = x + facingX * distance;
                int wireZ = z + facingZ * distance;
                int wireMetadata = wireMetadatas[distance];

                if (wireMetadata >= 0)
                {
                    if (attached)
                    {
                        wireMetadata |= 4;
                    }
                    else
                    {
                        wireMetadata &= -5;
                    }

                    world.setBlockMetadata(wireX, y, wireZ, wireMetadata);
                }
            }
        }
    }

    public void updateTick(World world, int x, int y, int z, Random random)
    {
        // Scheduled ticks rescan using the hook's current metadata and notify neighbours.
        this.updateConnections(world, x, y, z, this.blockId, world.getBiomeId(x, y, z), true, -1, 0);
    }

    /**
     * Power changes win over attach changes. Pitch is 0.6 for power on, 0.5 for power off and 0.7
     * for attaching. Detaching plays bowhit at a pitch of about 1.09 to 1.33.
     */
    private void playClickSound(World world, int x, int y, int z, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered)
    {
        if (powered && !wasPowered)
        {
            // Each sound plays at the centre of the block, slightly above its base.
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.6F);
        }
        else if (!powered && wasPowered)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.5F);
        }
        else if (attached && !wasAttached)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.4F, 0.7F);
        }
        else if (!attached && wasAttached)
        {
            world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.bowhit", 0.4F, 1.2F / (world.random.nextFloat() * 0.2F + 0.9F));
        }
    }

    private void notifyNeighbors(World world, int x, int y, int z, int d)
    {
        // Updates the neighbours of the hook and of its mount block, which lies in the direction
        // that onNeighborChange checks for this facing.
        world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);

        if (d == 3)
        {
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
        }
        else if (d == 1)
        {
            world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
        }
        else if (d == 0)
        {
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
        }
        else if (d == 2)
        {
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
        }
    }

    private boolean checkCanStay(World world, int x, int y, int z)
    {
        // Drops and clears the hook when no horizontal neighbour is a normal cube. Callers stop
        // when this returns false.
        if (!this.hasSupport(world, x, y, z))
        {
            this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
            world.setBlock(x, y, z, 0);
            return false;
        }
        else
        {
            return true;
        }
    }

    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z)
    {
        int metadata = blockAccess.getBiomeId(x, y, z);
        int direction = metadata & 3;
        // Builds a box 0.375 wide, from y 0.2 to 0.8, and 0.375 deep against the mount side.
        // Example: facing 3 gives x from 0 to 0.375 and z from 0.3125 to 0.6875.
        float f = 0.1875F;

        if (direction == 3)
        {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
        }
        else if (direction == 1)
        {
            this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
        }
        else if (direction == 0)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
        }
        else if (direction == 2)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
    }

    public void breakBlock(World world, int x, int y, int z, int id, int metadata)
    {
        boolean attached = (metadata & 4) == 4;
        boolean powered = (metadata & 8) == 8;

        // Only a hook that is attached or powered is rescanned. It passes id 0 so the partner and
        // wires detach, and this position's metadata is left alone.
        if (attached || powered)
        {
            this.updateConnections(world, x, y, z, 0, metadata, false, -1, 0);
        }

        if (powered)
        {
            // A powered hook was giving power, so its own neighbours and its mount's neighbours
            // are told, using the same mount choice as notifyNeighbors.
            world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);

            int direction = metadata & 3;

            if (direction == 3)
            {
                world.notifyBlocksOfNeighborChange(x - 1, y, z, this.blockId);
            }
            else if (direction == 1)
            {
                world.notifyBlocksOfNeighborChange(x + 1, y, z, this.blockId);
            }
            else if (direction == 0)
            {
                world.notifyBlocksOfNeighborChange(x, y, z - 1, this.blockId);
            }
            else if (direction == 2)
            {
                world.notifyBlocksOfNeighborChange(x, y, z + 1, this.blockId);
            }
        }

        super.breakBlock(world, x, y, z, id, metadata);
    }

    public boolean isProvidingWeakPower(BlockAccess blockAccess, int x, int y, int z, int direction)
    {
        // Weak power goes out on every side while bit 8 is set.
        return (blockAccess.getBiomeId(x, y, z) & 8) == 8;
    }

    public boolean isProvidingPowerOnSide(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        int metadata = blockAccess.getBiomeId(x, y, z);

        if ((metadata & 8) != 8)
        {
            return false;
        }
        else
        {
            int facing = metadata & 3;
            // Strong power goes out only on one side for each facing, the value that placement
            // maps to it: facing 2 on side 2, 0 on side 3, 1 on side 4 and 3 on side 5.
            return facing == 2 && side == 2 ? true : (facing == 0 && side == 3 ? true : (facing == 1 && side == 4 ? true : facing == 3 && side == 5));
        }
    }

    public boolean canProvidePower()
    {
        return true;
    }
}
