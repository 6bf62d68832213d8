/*
 * Builds a small plank room with cobblestone corner posts, a log and plank roof and an open
 * doorway in the front wall. On a coin flip it also gets a ladder through the roof to a fenced
 * deck. The static create method sizes a 5 by 6 by 5 box for the given facing and returns a piece
 * only when no piece in the list overlaps it, else null. addComponentParts moves the box onto the
 * measured ground once, lays the shell in piece-local coordinates, clears the inside, adds the
 * inside fittings, runs the per-column passes and spawns villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CellarRoom extends BranchingPiece {

    /**
     * Measured on the first build call only, with -1 meaning not yet known. A negative measurement
     * is stored as is, so the field stays below 0 and the next call measures again.
     */
    private int groundLevel = -1;

    /**
     * Drawn once in the constructor and used by both the railing and the ladder, so the two always
     * appear together or not at all.
     */
    private final boolean flipped;

    public CellarRoom(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
        this.flipped = rand.nextBoolean();
    }

    /**
     * The box gets only the overlap check here, with no isBigEnough test; null means a listed
     * piece already covers part of it.
     */
    public static CellarRoom create(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing, int depth) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 5, 6, 5, facing);
        return StructurePiece.findIntersecting(list, boundingBox) == null ? new CellarRoom(settings, depth, rand, boundingBox, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            // Shifts the box vertically by groundLevel - maxY + 5, where 6 is the height passed to
            // createOriented, so both numbers must change together. With ground 64 and maxY 70 the
            // shift is -1, leaving maxY five above the ground.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Foundation
        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 4, 0, 4, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);

        // Roof
        this.fillBoxWithEdges(world, boundingBox, 0, 4, 0, 4, 4, 4, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 4, 1, 3, 4, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);

        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 1, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 2, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 3, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 1, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 2, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 3, 0, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 1, 4, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 2, 4, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 0, 3, 4, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 1, 4, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 2, 4, boundingBox);
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 3, 4, boundingBox);

        // Walls
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 1, 0, 3, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 4, 1, 1, 4, 3, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 4, 3, 3, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);

        // Decoration
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 2, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 2, 2, 4, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 4, 2, 2, boundingBox);

        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 1, 1, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 1, 2, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 1, 3, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 2, 3, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 3, 3, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 3, 2, 0, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 3, 1, 0, boundingBox);

        // Entrance
        if (this.getBlockId(world, 2, 0, -1, boundingBox) == 0 && this.getBlockId(world, 2, -1, -1, boundingBox) != 0) {
            this.placeBlock(world, Block.stoneStairsBlock.blockId, this.rotateBlockData(Block.stoneStairsBlock.blockId, 3), 2, 0, -1, boundingBox);
        }

        // Clears the 3 by 3 by 3 interior with id 0. It must run after the walls and before the
        // ladder and torch, because anything placed inside earlier would be wiped.
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 1, 3, 3, 3, 0, 0, false);

        // Roof railing
        if (this.flipped) {
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 0, 5, 0, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 1, 5, 0, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 2, 5, 0, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 3, 5, 0, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 4, 5, 0, boundingBox);

            this.placeBlock(world, Block.fenceBlock.blockId, 0, 0, 5, 4, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 1, 5, 4, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 2, 5, 4, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 3, 5, 4, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 4, 5, 4, boundingBox);

            this.placeBlock(world, Block.fenceBlock.blockId, 0, 4, 5, 1, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 4, 5, 2, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 4, 5, 3, boundingBox);

            this.placeBlock(world, Block.fenceBlock.blockId, 0, 0, 5, 1, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 0, 5, 2, boundingBox);
            this.placeBlock(world, Block.fenceBlock.blockId, 0, 0, 5, 3, boundingBox);
        }

        // Ladder
        if (this.flipped) {
            int ladderMeta = this.rotateBlockData(Block.ladderBlock.blockId, 3);
            this.placeBlock(world, Block.ladderBlock.blockId, ladderMeta, 3, 1, 3, boundingBox);
            this.placeBlock(world, Block.ladderBlock.blockId, ladderMeta, 3, 2, 3, boundingBox);
            this.placeBlock(world, Block.ladderBlock.blockId, ladderMeta, 3, 3, 3, boundingBox);
            // The top rung at layer 4 replaces the roof plank at (3,4,3), opening a way up to the
            // railing ring at layer 5.
            this.placeBlock(world, Block.ladderBlock.blockId, ladderMeta, 3, 4, 3, boundingBox);
        }

        this.placeBlock(world, Block.torchBlock.blockId, 0, 2, 3, 1, boundingBox);

        //Cover bare dirt
        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 5; ++x) {
                this.clearUpwards(world, x, 6, z, boundingBox);
                this.fillDownwards(world, Block.cobblestoneBlock.blockId, 0, x, -1, z, boundingBox);
            }
        }

        this.spawnVillagers(world, boundingBox, 1, 1, 2, 1);

        return true;
    }

}
