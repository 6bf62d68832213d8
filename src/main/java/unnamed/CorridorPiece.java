/*
 * A structure piece built in two phases. The constructor places a 6 by 6 box 15 high at y 64.
 * addChildren offers a branch off each of the four sides through RoomPlanner.tryAddBranch. On its
 * first call, addComponentParts moves the box vertically to sit on the ground, then places blocks
 * in coordinates local to the box. The ground level is read once and kept in placementY, so later
 * calls reuse the moved box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends BranchingPiece
{

    /**
     * The box is 6 by 6 from the given position and spans y 64 to 78 until placed. Both switch
     * branches build the same box.
     */
    public CorridorPiece(GeneratorSettings level, int depth, Random random, int origWorldPosX, int origWorldPosZ)
    {
        super(level, depth);
        // -1 means the ground level has not been read yet, and addComponentParts tests for any
        // negative value.
        placementY = -1;
        flagReady = true;
        // Consumes one random int, so the random sequence advances even though the box does not
        // depend on the result.
        orientation = random.nextInt(4);
        switch(orientation)
        {
        case 0: // '\0'
        case 2: // '\002'
            boundingBox = new BoundingBox(origWorldPosX, 64, origWorldPosZ, ((origWorldPosX + 6) - 1) + 0, (64 + 15) - 1, ((origWorldPosZ + 6) - 1) + 0);
            break;

        default:
            boundingBox = new BoundingBox(origWorldPosX, 64, origWorldPosZ, ((origWorldPosX + 6) - 1) + 0, (64 + 15) - 1, ((origWorldPosZ + 6) - 1) + 0);
            break;
        }
    }

    @Override
    public void addChildren(StructurePiece component, List list, Random random)
    {
        GeneratorSettings generatorSettings = (GeneratorSettings)component;
        // Each call targets one block beyond one face (minX-1, maxX+1, minZ-1, maxZ+1), 4 below
        // maxY and one in from the low corner, with direction values 1, 3, 2 and 0 respectively.
        RoomPlanner.tryAddBranch(generatorSettings, list, random, boundingBox.minX - 1, boundingBox.maxY - 4, boundingBox.minZ + 1, 1, getType());
        RoomPlanner.tryAddBranch(generatorSettings, list, random, boundingBox.maxX + 1, boundingBox.maxY - 4, boundingBox.minZ + 1, 3, getType());
        RoomPlanner.tryAddBranch(generatorSettings, list, random, boundingBox.minX + 1, boundingBox.maxY - 4, boundingBox.minZ - 1, 2, getType());
        RoomPlanner.tryAddBranch(generatorSettings, list, random, boundingBox.minX + 1, boundingBox.maxY - 4, boundingBox.maxZ + 1, 0, getType());
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox blockAcceptMask)
    {
        // Runs only while placementY is negative, so the box is moved at most once.
        if(placementY < 0)
        {
            placementY = getAverageGroundLevel(world, blockAcceptMask);
            if(placementY < 0)
            {
                // No ground level was found: nothing is placed, and placementY stays negative so a
                // later call tries again.
                return true;
            }
            // Shifts only y so that maxY ends 3 above the ground level. For example, ground 70 and
            // maxY 78 give an offset of -5, so maxY becomes 73.
            boundingBox.offset(0, placementY - boundingBox.maxY + 3, 0);
        }
        // Fills a 4 by 4 column from local y 0 to 12 with cobblestone and water, then sets block
        // id 0 on the four central cells of layer 12.
        fillBoxWithEdges(world, blockAcceptMask, 1, 0, 1, 4, 12, 4, Block.cobblestoneBlock.blockId, Block.waterBlock.blockId, false);
        placeBlock(world, 0, 0, 2, 12, 2, blockAcceptMask);
        placeBlock(world, 0, 0, 3, 12, 2, blockAcceptMask);
        placeBlock(world, 0, 0, 2, 12, 3, blockAcceptMask);
        placeBlock(world, 0, 0, 3, 12, 3, blockAcceptMask);
        // Fence posts two high at the four corners of the column, y 13 and 14, under a cobblestone
        // layer at y 15.
        placeBlock(world, Block.fenceBlock.blockId, 0, 1, 13, 1, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 1, 14, 1, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 4, 13, 1, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 4, 14, 1, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 1, 13, 4, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 1, 14, 4, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 4, 13, 4, blockAcceptMask);
        placeBlock(world, Block.fenceBlock.blockId, 0, 4, 14, 4, blockAcceptMask);
        fillBoxWithEdges(world, blockAcceptMask, 1, 15, 1, 4, 15, 4, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        // Only the outer ring of the 6 by 6 area, where l or k is 0 or 5 (20 cells), gets gravel
        // at y 11 and a clear column from y 12 up. The 4 by 4 centre is left to the column.
        for(int k = 0; k <= 5; k++)
        {
            for(int l = 0; l <= 5; l++)
            {
                if(l == 0 || l == 5 || k == 0 || k == 5)
                {
                    placeBlock(world, Block.gravelBlock.blockId, 0, l, 11, k, blockAcceptMask);
                    clearUpwards(world, l, 12, k, blockAcceptMask);
                }
            }

        }

        return true;
    }

    private final boolean flagReady;
    private int placementY;
}
