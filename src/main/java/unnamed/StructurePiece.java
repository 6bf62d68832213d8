/*
 * Base for structure pieces that describe their blocks in piece-local coordinates and write them
 * into a World. Each placement or read helper sends the local (x, y, z) through transformX,
 * transformY and transformZ, which use the bounding box and orientation. It then acts only if the
 * caller's clipping box contains the resulting world position. The fill helpers walk inclusive
 * local ranges with y outermost, then x, then z, and hand each cell to placeBlock, so rotation and
 * clipping apply cell by cell. Block metadata is not rotated automatically; callers pass it
 * through rotateBlockData, as placeDispenser does.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class StructurePiece
{
    /**
     * World-space extent of the piece. The transforms offset from its min and max corners, and
     * getOrigin uses its centre. The constructor leaves it null until a subclass assigns it.
     */
    protected BoundingBox boundingBox;
    /**
     * -1 means local coordinates pass through unchanged; 0 to 3 select a rotation. For any other
     * value, transformX returns x and transformZ returns z, but transformY still adds minY.
     */
    protected int orientation;
    /**
     * Integer tag supplied by the subclass and returned by getType; nothing else here reads it.
     */
    protected int type;

    /**
     * Starting at orientation -1 makes every transform an identity in x and z until a subclass
     * sets a real orientation.
     */
    protected StructurePiece(int type) {
        this.type = type;
        orientation = -1;
    }

    /**
     * Hook for a piece to append further pieces to children; the base version adds nothing.
     */
    public void addChildren(StructurePiece parent, List children, Random random)
    {
    }
    
    /**
     * Subclasses build the piece here. The box argument is the clipping region they pass on to
     * every placement helper below.
     */
    public abstract boolean addComponentParts(World g, Random random, BoundingBox boundingbox);
    
    public BoundingBox getBoundingBox()
    {
        return boundingBox;
    }

    public int getType()
    {
        return type;
    }

    public static StructurePiece findIntersecting(List list, BoundingBox boundingbox)
    {
        // Linear scan in list order that returns the first piece with a non-null box intersecting
        // the given one. Pieces without a box are skipped, and an empty list or no match yields
        // null.
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            StructurePiece structurepiece = (StructurePiece)iterator.next();
            if(structurepiece.getBoundingBox() != null && structurepiece.getBoundingBox().intersects(boundingbox))
            {
                return structurepiece;
            }
        }

        return null;
    }

    public BlockPos3 getOrigin()
    {
        // Reads boundingBox directly, so it fails if no subclass has assigned it.
        return new BlockPos3(boundingBox.getCenterX(), boundingBox.getCenterY(), boundingBox.getCenterZ());
    }

    /**
     * Scans the six faces of the overlap between this piece's box, grown by one block on every
     * side, and boundingbox. Returns true at the first block whose id is above zero and whose
     * material reports isFluid. The bottom and top faces are checked first, then the two z faces,
     * then the two x faces.
     */
    protected boolean isAdjacentToLiquid(World g, BoundingBox boundingbox)
    {
        // Grows this piece's box by one block and clamps it to the given box. For example, piece
        // minX 10 with given minX 8 gives i = max(9, 8) = 9. If the overlap is empty on any axis,
        // the loops run zero times and the method returns false.
        int i = Math.max(boundingBox.minX - 1, boundingbox.minX);
        int j = Math.max(boundingBox.minY - 1, boundingbox.minY);
        int k = Math.max(boundingBox.minZ - 1, boundingbox.minZ);
        int l = Math.min(boundingBox.maxX + 1, boundingbox.maxX);
        int i1 = Math.min(boundingBox.maxY + 1, boundingbox.maxY);
        int j1 = Math.min(boundingBox.maxZ + 1, boundingbox.maxZ);
        for(int k1 = i; k1 <= l; k1++)
        {
            for(int l1 = k; l1 <= j1; l1++)
            {
                // Layer j is the bottom face and i1 the top; each (x, z) column checks both before
                // moving on.
                int i2 = g.getBlockId(k1, j, l1);
                // An id of 0 is skipped before blocksById is indexed.
                if(i2 > 0 && Block.blocksById[i2].blockMaterial.isFluid())
                {
                    return true;
                }
                i2 = g.getBlockId(k1, i1, l1);
                if(i2 > 0 && Block.blocksById[i2].blockMaterial.isFluid())
                {
                    return true;
                }
            }

        }

        // Second pass covers the two z faces, k and j1, across every x and y in the range.
        for(int l1 = i; l1 <= l; l1++)
        {
            for(int j2 = j; j2 <= i1; j2++)
            {
                int k2 = g.getBlockId(l1, j2, k);
                if(k2 > 0 && Block.blocksById[k2].blockMaterial.isFluid())
                {
                    return true;
                }
                k2 = g.getBlockId(l1, j2, j1);
                if(k2 > 0 && Block.blocksById[k2].blockMaterial.isFluid())
                {
                    return true;
                }
            }

        }

        // Third pass covers the two x faces, i and l. Edge and corner blocks already seen in
        // earlier passes are read again.
        for(int i2 = k; i2 <= j1; i2++)
        {
            for(int l2 = j; l2 <= i1; l2++)
            {
                int i3 = g.getBlockId(i, l2, i2);
                if(i3 > 0 && Block.blocksById[i3].blockMaterial.isFluid())
                {
                    return true;
                }
                i3 = g.getBlockId(l, l2, i2);
                if(i3 > 0 && Block.blocksById[i3].blockMaterial.isFluid())
                {
                    return true;
                }
            }

        }
        return false;
    }

    protected int transformX(int x, int z)
    {
        // Orientations 0 and 2 offset x from minX; 1 counts z back from maxX; 3 offsets z from
        // minX. Example: minX 100, maxX 110, orientation 1, local (x 2, z 3) gives 110 - 3 = 107.
        switch(orientation)
        {
        default:
            return x;

        case 0:
        case 2:
            return boundingBox.minX + x;

        case 1:
            return boundingBox.maxX - z;

        case 3:
            return boundingBox.minX + z;
        }
    }

    protected int transformY(int y)
    {
        // Only -1 skips the offset, so any other value, even one outside 0 to 3, is shifted by
        // minY.
        if(orientation == -1)
        {
            return y;
        } else
        {
            return y + boundingBox.minY;
        }
    }

    protected int transformZ(int x, int z)
    {
        // 0 offsets z from minZ, 1 and 3 offset x from minZ, and 2 counts z back from maxZ.
        // Example: minZ 50, maxZ 60, orientation 2, z 3 gives 57. Combined with transformX,
        // orientations 1 and 3 swap the local axes.
        switch(orientation)
        {
        case 0:
            return boundingBox.minZ + z;

        case 1:
        case 3:
            return boundingBox.minZ + x;

        case 2:
            return boundingBox.maxZ - z;
        }
        return z;
    }

    // Rotates a block's metadata to match this piece's orientation.
    protected int rotateBlockData(int blockid, int blockdata)
    {
        // Orientations 2 and -1 match no branch for any block, so their metadata comes back
        // unchanged. For rails under orientation 1 or 3, data 1 becomes 0 and every other value
        // becomes 1, so 0 and 5 both turn into 1.
        if(blockid == Block.railBlock.blockId)
        {
            if(orientation == 1 || orientation == 3)
            {
                if(blockdata == 1)
                {
                    return 0;
                } else
                {
                    return 1;
                }
            }
        } else
        if(blockid == Block.woodDoorBlock.blockId || blockid == Block.ironDoorBlock.blockId)
        {
            // Doors: orientation 0 swaps 0 and 2.
            if(orientation == 0)
            {
                if(blockdata == 0)
                {
                    return 2;
                }
                if(blockdata == 2)
                {
                    return 0;
                }
            } else
            {
                if(orientation == 1)
                {
                    // Addition binds tighter than &, so this is (blockdata + 1) & 3: 3 wraps to 0,
                    // and bits above the low two are dropped (5 becomes 2).
                    return blockdata + 1 & 3;
                }
                if(orientation == 3)
                {
                    // Adding 3 under & 3 steps back by one, so 0 becomes 3 and 2 becomes 1.
                    return blockdata + 3 & 3;
                }
            }
        } else
        if(blockid == Block.stoneStairsBlock.blockId || blockid == Block.woodStairsBlock.blockId || blockid == Block.netherBrickStairsBlock.blockId || blockid == Block.smoothStoneBrickStairsBlock.blockId || blockid == Block.sandStoneStairsBlock.blockId)
        {
            // Stairs: orientation 0 swaps 2 and 3, orientation 1 maps 0, 1, 2, 3 to 2, 3, 0, 1,
            // and orientation 3 maps them to 2, 3, 1, 0. Values above 3 pass through unchanged.
            if(orientation == 0)
            {
                if(blockdata == 2)
                {
                    return 3;
                }
                if(blockdata == 3)
                {
                    return 2;
                }
            } else
            if(orientation == 1)
            {
                if(blockdata == 0)
                {
                    return 2;
                }
                if(blockdata == 1)
                {
                    return 3;
                }
                if(blockdata == 2)
                {
                    return 0;
                }
                if(blockdata == 3)
                {
                    return 1;
                }
            } else
            if(orientation == 3)
            {
                if(blockdata == 0)
                {
                    return 2;
                }
                if(blockdata == 1)
                {
                    return 3;
                }
                if(blockdata == 2)
                {
                    return 1;
                }
                if(blockdata == 3)
                {
                    return 0;
                }
            }
        } else
        if(blockid == Block.ladderBlock.blockId)
        {
            // Ladders: orientation 0 swaps 2 and 3, orientation 1 maps 2, 3, 4, 5 to 4, 5, 2, 3,
            // and orientation 3 maps them to 5, 4, 2, 3. Values 0 and 1 are left alone.
            if(orientation == 0)
            {
                if(blockdata == 2)
                {
                    return 3;
                }
                if(blockdata == 3)
                {
                    return 2;
                }
            } else
            if(orientation == 1)
            {
                if(blockdata == 2)
                {
                    return 4;
                }
                if(blockdata == 3)
                {
                    return 5;
                }
                if(blockdata == 4)
                {
                    return 2;
                }
                if(blockdata == 5)
                {
                    return 3;
                }
            } else
            if(orientation == 3)
            {
                if(blockdata == 2)
                {
                    return 5;
                }
                if(blockdata == 3)
                {
                    return 4;
                }
                if(blockdata == 4)
                {
                    return 2;
                }
                if(blockdata == 5)
                {
                    return 3;
                }
            }
        } else
        if(blockid == Block.stoneButtonBlock.blockId)
        {
            // Stone buttons: orientation 0 swaps 3 and 4, orientation 1 maps 3, 4, 2, 1 to 1, 2,
            // 3, 4, and orientation 3 maps 3, 4, 2, 1 to 2, 1, 3, 4.
            if(orientation == 0)
            {
                if(blockdata == 3)
                {
                    return 4;
                }
                if(blockdata == 4)
                {
                    return 3;
                }
            } else
            if(orientation == 1)
            {
                if(blockdata == 3)
                {
                    return 1;
                }
                if(blockdata == 4)
                {
                    return 2;
                }
                if(blockdata == 2)
                {
                    return 3;
                }
                if(blockdata == 1)
                {
                    return 4;
                }
            } else
            if(orientation == 3)
            {
                if(blockdata == 3)
                {
                    return 2;
                }
                if(blockdata == 4)
                {
                    return 1;
                }
                if(blockdata == 2)
                {
                    return 3;
                }
                if(blockdata == 1)
                {
                    return 4;
                }
            }
        } else
        if(blockid == Block.tripWireSourceBlock.blockId || Block.blocksById[blockid] instanceof BlockHorizontal)
        {
            // Tripwire sources and BlockHorizontal blocks: orientation 0 looks up only 0 and 2 in
            // Direction.opposite. Orientation 1 maps 0, 1, 2, 3 to 3, 2, 1, 0, and orientation 3
            // maps them to 1, 2, 3, 0.
            if(orientation == 0)
            {
                if(blockdata == 0 || blockdata == 2)
                {
                    return Direction.opposite[blockdata];
                }
            } else
            if(orientation == 1)
            {
                if(blockdata == 2)
                {
                    return 1;
                }
                if(blockdata == 0)
                {
                    return 3;
                }
                if(blockdata == 1)
                {
                    return 2;
                }
                if(blockdata == 3)
                {
                    return 0;
                }
            } else
            if(orientation == 3)
            {
                if(blockdata == 2)
                {
                    return 3;
                }
                if(blockdata == 0)
                {
                    return 1;
                }
                if(blockdata == 1)
                {
                    return 2;
                }
                if(blockdata == 3)
                {
                    return 0;
                }
            }
        } else
        if(blockid == Block.pistonBlock.blockId || blockid == Block.stickyPistonBlock.blockId || blockid == Block.leverBlock.blockId || blockid == Block.dispenserBlock.blockId)
        {
            // Pistons, levers and dispensers: orientation 0 replaces only 2 and 3 through
            // Facing.oppositeSide. Orientations 1 and 3 remap 2 to 5 exactly as for ladders.
            if(orientation == 0)
            {
                if(blockdata == 2 || blockdata == 3)
                {
                    return Facing.oppositeSide[blockdata];
                }
            } else
            if(orientation == 1)
            {
                if(blockdata == 2)
                {
                    return 4;
                }
                if(blockdata == 3)
                {
                    return 5;
                }
                if(blockdata == 4)
                {
                    return 2;
                }
                if(blockdata == 5)
                {
                    return 3;
                }
            } else
            if(orientation == 3)
            {
                if(blockdata == 2)
                {
                    return 5;
                }
                if(blockdata == 3)
                {
                    return 4;
                }
                if(blockdata == 4)
                {
                    return 2;
                }
                if(blockdata == 5)
                {
                    return 3;
                }
            }
        }
        // Every block, orientation or data value not matched above reaches here unchanged.
        return blockdata;
    }

    protected void placeBlock(World world, int blockid, int blockdata, int x, int y, int z, BoundingBox boundingbox)
    {
        // Only coordinates are transformed here; blockdata is written exactly as given. Positions
        // outside the clipping box are dropped without notice.
        int i = transformX(x, z);
        int j = transformY(y);
        int k = transformZ(x, z);
        if(!boundingbox.contains(i, j, k))
        {
            return;
        } else
        {
            world.setBlockAndMetadata(i, j, k, blockid, blockdata);
            return;
        }
    }

    protected int getBlockId(World g, int x, int y, int z, BoundingBox boundingbox)
    {
        int i = transformX(x, z);
        int j = transformY(y);
        int k = transformZ(x, z);
        // Outside the clipping box the result is 0, the same as air. The replace checks in the
        // fill helpers therefore skip such cells, which placeBlock would clip anyway.
        if(!boundingbox.contains(i, j, k))
        {
            return 0;
        } else
        {
            return g.getBlockId(i, j, k);
        }
    }

    protected void fillBox(World g, BoundingBox boundingbox, int startX, int startY, int startZ, int endX, int endY, int endZ)
    {
        // Writes id 0 with data 0 over the whole inclusive range. If a start is greater than its
        // end, nothing is written.
        for(int i = startY; i <= endY; i++)
        {
            for(int j = startX; j <= endX; j++)
            {
                for(int k = startZ; k <= endZ; k++)
                {
                    placeBlock(g, 0, 0, j, i, k, boundingbox);
                }

            }

        }

    }

    protected void fillBoxWithEdges(World world, BoundingBox boundingbox, int startX, int startY, int startZ, int endX, int endY, int endZ, int edgeBlock, int innerBlock, boolean replace)
    {
        for(int i = startY; i <= endY; i++)
        {
            for(int j = startX; j <= endX; j++)
            {
                for(int k = startZ; k <= endZ; k++)
                {
                    // With replace set, only cells currently holding a non-zero id are
                    // overwritten; empty cells are left as they are.
                    if(replace && getBlockId(world, j, i, k, boundingbox) == 0)
                    {
                        continue;
                    }
                    // A cell on any of the six faces of the range gets edgeBlock, otherwise
                    // innerBlock, both with data 0. For a 0..4 cube that is 98 edge cells and 27
                    // inner cells.
                    if(i == startY || i == endY || j == startX || j == endX || k == startZ || k == endZ)
                    {
                        placeBlock(world, edgeBlock, 0, j, i, k, boundingbox);
                    } else
                    {
                        placeBlock(world, innerBlock, 0, j, i, k, boundingbox);
                    }
                }

            }

        }

    }

    /**
     * Same face-or-interior split as fillBoxWithEdges, but each choice carries its own metadata
     * value.
     */
    protected void fillBoxWithEdgeBlocks(World world, BoundingBox boundingbox, int startX, int startY, int startZ, int endX, int endY, int endZ, int edgeblockId, int edgeblockData, int innerblockId, int innerblockData, boolean replace)
    {
        for(int i = startY; i <= endY; i++)
        {
            for(int j = startX; j <= endX; j++)
            {
                for(int k = startZ; k <= endZ; k++)
                {
                    if(replace && getBlockId(world, j, i, k, boundingbox) == 0)
                    {
                        continue;
                    }
                    if(i == startY || i == endY || j == startX || j == endX || k == startZ || k == endZ)
                    {
                        placeBlock(world, edgeblockId, edgeblockData, j, i, k, boundingbox);
                    } else
                    {
                        placeBlock(world, innerblockId, innerblockData, j, i, k, boundingbox);
                    }
                }

            }

        }

    }

    protected void fillBoxRandomized(World world, BoundingBox boundingbox, int startX, int startY, int startZ, int endX, int endY, int endZ, boolean replace, Random random, PieceSize pieceSize)
    {
        for(int i = startY; i <= endY; i++)
        {
            for(int j = startX; j <= endX; j++)
            {
                for(int k = startZ; k <= endZ; k++)
                {
                    if(replace && getBlockId(world, j, i, k, boundingbox) == 0)
                    {
                        continue;
                    }
                    // place must run before the two getters, since it decides this cell's block
                    // from the random, the position and the on-face flag.
                    pieceSize.place(random, j, i, k, i == startY || i == endY || j == startX || j == endX || k == startZ || k == endZ);
                    // getWidth supplies the block id and getHeight the data for this cell.
                    placeBlock(world, pieceSize.getWidth(), pieceSize.getHeight(), j, i, k, boundingbox);
                }

            }

        }

    }

    protected void fillBoxWithChance(World world, BoundingBox boundingbox, Random random, float chance, int startX, int startY, int startZ, int endX, int endY, int endZ, int edgeBlock, int innerBlock, boolean replace)
    {
        for(int i = startY; i <= endY; i++)
        {
            for(int j = startX; j <= endX; j++)
            {
                for(int k = startZ; k <= endZ; k++)
                {
                    // One nextFloat is drawn for every cell before the replace check, so the
                    // random sequence advances the same way whatever is already in the world. A
                    // cell survives when the draw is at most chance; a chance of 1 or more keeps
                    // every cell.
                    if(random.nextFloat() > chance)
                    {
                        continue;
                    }
                    if(replace && getBlockId(world, j, i, k, boundingbox) == 0)
                    {
                        continue;
                    }
                    if(i == startY || i == endY || j == startX || j == endX || k == startZ || k == endZ)
                    {
                        placeBlock(world, edgeBlock, 0, j, i, k, boundingbox);
                    } else
                    {
                        placeBlock(world, innerBlock, 0, j, i, k, boundingbox);
                    }
                }

            }

        }

    }

    protected void placeBlockWithChance(World g, BoundingBox boundingbox, Random random, float chance, int x, int y, int z, int blockId, int blockData)
    {
        // Strict comparison against nextFloat in [0, 1): chance 0 never places, and chance 1
        // always places.
        if(random.nextFloat() < chance)
        {
            placeBlock(g, blockId, blockData, x, y, z, boundingbox);
        }
    }

    protected void fillEllipsoid(World world, BoundingBox boundingbox, int startX, int startY, int startZ, int endX, int endY, int endZ, int blockId, boolean replace)
    {
        // Sizes are cell counts, e.g. 0..4 gives 5. The x and z centres are start + size/2, so for
        // 0..4 the centre is 2.5, and j = 0 gives f6 = -1.0 while j = 4 gives 0.6.
        float f = endX - startX + 1;
        float f1 = endY - startY + 1;
        float f2 = endZ - startZ + 1;
        float f3 = startX + f / 2.0F;
        float f4 = startZ + f2 / 2.0F;
        for(int i = startY; i <= endY; i++)
        {
            // Height is measured from startY alone, running from 0 up to below 1. The widest layer
            // is therefore at startY and the shape narrows upward, like a dome.
            float f5 = (float)(i - startY) / f1;
            for(int j = startX; j <= endX; j++)
            {
                float f6 = (j - f3) / (f * 0.5F);
                for(int k = startZ; k <= endZ; k++)
                {
                    float f7 = (k - f4) / (f2 * 0.5F);
                    if(replace && getBlockId(world, j, i, k, boundingbox) == 0)
                    {
                        continue;
                    }
                    float f8 = f6 * f6 + f5 * f5 + f7 * f7;
                    // The 1.05 threshold admits cells slightly outside the unit surface. Example:
                    // bottom layer (f5 0), j at -1.0, z at centre gives 1.0 and is placed. Top
                    // layer of 0..4 (f5 0.8) with f6 = f7 = -0.2 gives 0.72 and is also placed.
                    if(f8 <= 1.05F)
                    {
                        placeBlock(world, blockId, 0, j, i, k, boundingbox);
                    }
                }

            }

        }

    }

    // Clears blocks upwards from the position until air or the build limit is reached.
    protected void clearUpwards(World world, int startX, int startY, int startZ, BoundingBox boundingbox)
    {
        int i = transformX(startX, startZ);
        int j = transformY(startY);
        int k = transformZ(startX, startZ);
        // Only the starting cell is checked against the clipping box; the loop below keeps
        // clearing upward past its top.
        if(!boundingbox.contains(i, j, k))
        {
            return;
        } else
        {
            // Stops at the first air block or when j reaches 255, so height 255 itself is never
            // cleared. Example: solid from 253 up clears 253 and 254.
            for(; !world.isAirBlock(i, j, k) && j < 255; j++)
            {
                world.setBlockAndMetadata(i, j, k, 0, 0);
            }

            return;
        }
    }

    // Places the block downwards from the position while the space is air or matches the material check.
    protected void fillDownwards(World world, int blockId, int blockData, int startX, int startY, int startZ, BoundingBox boundingbox)
    {
        int i = transformX(startX, startZ);
        int j = transformY(startY);
        int k = transformZ(startX, startZ);
        // Only the starting cell is clip-checked, so the column can extend below the box.
        if(!boundingbox.contains(i, j, k))
        {
            return;
        } else
        {
            // If the starting cell is solid and not fluid, nothing is placed. Because the loop
            // needs j > 1, heights 1 and below are never written.
            for(; (world.isAirBlock(i, j, k) || world.getMaterial(i, j, k).isFluid()) && j > 1; j--)
            {
                world.setBlockAndMetadata(i, j, k, blockId, blockData);
            }

            return;
        }
    }

    protected boolean placeChest(World world, BoundingBox boundingbox, Random random, int x, int y, int z, EntityItem aweightedrandomloot[], int length)
    {
        int i = transformX(x, z);
        int j = transformY(y);
        int k = transformZ(x, z);
        // Returns false without writing when the spot is clipped or already holds a chest, so
        // running the builder again does not place a second chest or refill the first.
        if(boundingbox.contains(i, j, k) && world.getBlockId(i, j, k) != Block.chestBlock.blockId)
        {
            world.setBlock(i, j, k, Block.chestBlock.blockId);
            ChestEntity chest = (ChestEntity)world.getTileEntity(i, j, k);
            // If no tile entity is present the chest stays empty, but the method still reports
            // true.
            if(chest != null)
            {
                EntityItem.fillChest(random, aweightedrandomloot, chest, length);
            }
            return true;
        } else
        {
            return false;
        }
    }

    protected boolean placeDispenser(World world, BoundingBox boundingbox, Random random, int x, int y, int z, int facing, EntityItem aweightedrandomloot[], int length)
    {
        int i = transformX(x, z);
        int j = transformY(y);
        int k = transformZ(x, z);
        if(boundingbox.contains(i, j, k) && world.getBlockId(i, j, k) != Block.dispenserBlock.blockId)
        {
            // The local facing goes through rotateBlockData with the dispenser id, so it follows
            // the piece orientation. Otherwise this works like placeChest.
            world.setBlockAndMetadata(i, j, k, Block.dispenserBlock.blockId, rotateBlockData(Block.dispenserBlock.blockId, facing));
            TileEntityDispenser dispenser = (TileEntityDispenser)world.getTileEntity(i, j, k);
            if(dispenser != null)
            {
                EntityItem.fillChest(random, aweightedrandomloot, dispenser, length);
            }
            return true;
        } else
        {
            return false;
        }
    }

    protected void placeDoorBlock(World world, BoundingBox boundingbox, Random random, int x, int y, int z, int blockData)
    {
        int i = transformX(x, z);
        int j = transformY(y);
        int k = transformZ(x, z);
        if(boundingbox.contains(i, j, k))
        {
            // Only the position is transformed; blockData is handed on without rotateBlockData,
            // and the door is always the wooden one.
            ItemDoor2.placeDoorBlock(world, i, j, k, blockData, Block.woodDoorBlock);
        }
    }
}
