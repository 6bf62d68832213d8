/*
 * Lays out a room with cobblestone and plank walls, a pitched stair roof, windows, bookshelves, a
 * bench, a crafting table and a door, as one placeable piece. create fixes an oriented box sized
 * 9, 9 and 6 and refuses it when it is too small or overlaps. addComponentParts measures the
 * ground once, lifts the box to match, then builds in piece-relative coordinates clipped to the
 * given bounds and spawns villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LibraryRoom extends BranchingPiece {
    /**
     * -1 marks the ground as not yet measured; once it is set, the box shift below happens only on
     * the first build call.
     */
    private int groundLevel = -1;

    public LibraryRoom(GeneratorSettings settings, int serno, Random random,
            BoundingBox boundingBox, int orientation) {
        super(settings, serno);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    /**
     * Returns null instead of a room when the box fails isBigEnough or hits any existing piece, so
     * the caller can try something else.
     */
    public static LibraryRoom create(GeneratorSettings settings, List pieces,
            Random random, int originX, int originY,
            int originZ, int orientation, int serno) {
        BoundingBox boundingBox = BoundingBox.createOriented(originX, originY,
                originZ, 0, 0, 0, 9, 9, 6, orientation);
        if (!isBigEnough(boundingBox) || StructurePiece.findIntersecting(pieces, boundingBox) != null)
            return null;

        return new LibraryRoom(settings, serno, random, boundingBox, orientation);
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox bounds) {
        if (groundLevel < 0) {
            groundLevel = getAverageGroundLevel(world, bounds);
            // With no ground level found, this reports success without building, so the piece
            // stays and a later call measures again.
            if (groundLevel < 0)
                return true;

            // Moves the box so maxY becomes groundLevel + 8; e.g. groundLevel 64 with maxY 70
            // shifts by 64 - 70 + 8 = 2, giving maxY 72.
            boundingBox.offset(0, groundLevel - boundingBox.maxY + 9 - 1, 0);
        }

        // Empties the interior with id 0 first; the next fills lay the floor at y 0, the ceiling
        // at y 5, and two narrowing gable layers at y 6 and 7.
        fillBoxWithEdges(world, bounds, 1, 1, 1, 7, 5, 4, 0, 0, false);
        fillBoxWithEdges(world, bounds, 0, 0, 0, 8, 0, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 0, 5, 0, 8, 5, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 0, 6, 1, 8, 6, 4, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 0, 7, 2, 8, 7, 3, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);

        // Stair metadata for the front and back slopes, turned to this piece's orientation.
        int frontStairsMeta = rotateBlockData(Block.woodStairsBlock.blockId, 3);
        int backStairsMeta = rotateBlockData(Block.woodStairsBlock.blockId, 2);

        int i, j;

        // Each step i lays a roof row at height 6 + i on both slopes: i = -1 puts eaves at z -1
        // and z 6, just outside the footprint, and i = 2 meets at the ridge over z 2 and 3.
        for (i = -1; i <= 2; ++i) {
            for (j = 0; j <= 8; ++j) {
                placeBlock(world, Block.woodStairsBlock.blockId, frontStairsMeta, j, 6 + i, i, bounds);
                placeBlock(world, Block.woodStairsBlock.blockId, backStairsMeta, j, 6 + i, 5 - i, bounds);
            }
        }

        // Cobblestone course at y 1 round the walls; the front row starts at x 2, leaving x 1 open
        // for the door.
        fillBoxWithEdges(world, bounds, 0, 1, 0, 0, 1, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 1, 1, 5, 8, 1, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 8, 1, 0, 8, 1, 4, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 2, 1, 0, 7, 1, 0, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);

        // Cobblestone corner posts from y 2 to 4; the plank fills after them close the wall spans
        // in between.
        fillBoxWithEdges(world, bounds, 0, 2, 0, 0, 4, 0, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 0, 2, 5, 0, 4, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 8, 2, 5, 8, 4, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 8, 2, 0, 8, 4, 0, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);

        fillBoxWithEdges(world, bounds, 0, 2, 1, 0, 4, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 1, 2, 5, 7, 4, 5, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 8, 2, 1, 8, 4, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 1, 2, 0, 7, 4, 0, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);

        // Window panes: two rows of three on the front, two by two on each side wall, and four
        // single panes on the back at y 2.
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 4, 2, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 5, 2, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 6, 2, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 4, 3, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 5, 3, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 6, 3, 0, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 2, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 3, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 3, 2, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 3, 3, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 2, 2, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 2, 3, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 3, 2, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 3, 3, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 2, 2, 5, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 3, 2, 5, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 5, 2, 5, bounds);
        placeBlock(world, Block.glassPaneBlock.blockId, 0, 6, 2, 5, bounds);

        // Plank strips at y 4 inside the front and back walls, with a row of bookshelves under the
        // back strip at y 3.
        fillBoxWithEdges(world, bounds, 1, 4, 1, 7, 4, 1, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 1, 4, 4, 7, 4, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        fillBoxWithEdges(world, bounds, 1, 3, 4, 7, 3, 4, Block.bookshelfBlock.blockId, Block.bookshelfBlock.blockId, false);

        placeBlock(world, Block.woodPlanksBlock.blockId, 0, 7, 1, 4, bounds);
        placeBlock(world, Block.woodStairsBlock.blockId, rotateBlockData(Block.woodStairsBlock.blockId, 0), 7, 1, 3, bounds);

        // j is reused as stair metadata with the same facing as frontStairsMeta, for the bench
        // along the back wall.
        j = rotateBlockData(Block.woodStairsBlock.blockId, 3);

        placeBlock(world, Block.woodStairsBlock.blockId, j, 6, 1, 4, bounds);
        placeBlock(world, Block.woodStairsBlock.blockId, j, 5, 1, 4, bounds);
        placeBlock(world, Block.woodStairsBlock.blockId, j, 4, 1, 4, bounds);
        placeBlock(world, Block.woodStairsBlock.blockId, j, 3, 1, 4, bounds);
        placeBlock(world, Block.fenceBlock.blockId, 0, 6, 1, 3, bounds);
        placeBlock(world, Block.woodPressurePlateBlock.blockId, 0, 6, 2, 3, bounds);
        placeBlock(world, Block.fenceBlock.blockId, 0, 4, 1, 3, bounds);
        placeBlock(world, Block.woodPressurePlateBlock.blockId, 0, 4, 2, 3, bounds);
        placeBlock(world, Block.craftingTableBlock.blockId, 0, 7, 1, 1, bounds);
        // Clears the doorway cells at x 1, left open in the wall, before the door is set there.
        placeBlock(world, 0, 0, 1, 1, 0, bounds);
        placeBlock(world, 0, 0, 1, 2, 0, bounds);
        placeDoorBlock(world, bounds, random, 1, 1, 0, rotateBlockData(Block.woodDoorBlock.blockId, 1));

        // A front step is added only where the space outside the door is empty and the block below
        // it is not.
        if (getBlockId(world, 1, 0, -1, bounds) == 0 && getBlockId(world, 1, -1, -1, bounds) != 0)
            placeBlock(world, Block.stoneStairsBlock.blockId, rotateBlockData(Block.stoneStairsBlock.blockId, 3), 1, 0, -1, bounds);

        // For every column of the 9 by 6 footprint, this clears from y 9 upward and fills
        // cobblestone downward from y -1.
        for (i = 0; i < 6; ++i)
            for (j = 0; j < 9; ++j) {
                clearUpwards(world, j, 9, i, bounds);
                fillDownwards(world, Block.cobblestoneBlock.blockId, 0, j, -1, i, bounds);
            }

        // The last argument is 1; the id comes from getVillagerProfession.
        spawnVillagers(world, bounds, 2, 1, 2, 1);
        // Always true, so StructureStart.postProcess keeps this piece.
        return true;
    }

    @Override
    protected int getVillagerProfession(int idx) {
        return 1;
    }
}
