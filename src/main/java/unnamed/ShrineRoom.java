/*
 * Builds a small log-framed plank hut with windows in both sides and a front door. In two of three
 * cases it also holds a fence-and-plate fixture. create sizes a 4 by 6 by 5 box for the facing and
 * returns a piece only if isBigEnough passes and no listed piece overlaps it, else null.
 * addComponentParts raises the box to ground once, clears the inside, builds floor, roof, frame,
 * walls and fittings, then runs the column passes and spawns villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ShrineRoom extends BranchingPiece {

    private int groundLevel = -1;

    private final boolean lowRoof;
    private final int variant;

    public ShrineRoom(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
        // lowRoof drops the inner roof from y 5 to y 4; variant is 0, 1 or 2.
        this.lowRoof = rand.nextBoolean();
        this.variant = rand.nextInt(3);
    }

    public static ShrineRoom create(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing, int depth) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 4, 6, 5, facing);
        return isBigEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new ShrineRoom(settings, depth, rand, boundingBox, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            // Shift is groundLevel - maxY + 5 to match the height of 6. With ground 70 and maxY 72
            // the shift is +3.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Air
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 1, 3, 5, 4, 0, 0, false);

        // Foundation
        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 3, 0, 4, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        // Dirt replaces the middle of the cobblestone slab at x 1 to 2, z 1 to 3, leaving a
        // cobblestone rim.
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 1, 2, 0, 3, Block.dirtBlock.blockId, Block.dirtBlock.blockId, false);

        // Roof
        if (this.lowRoof) {
            this.fillBoxWithEdges(world, boundingBox, 1, 4, 1, 2, 4, 3, Block.logBlock.blockId, Block.logBlock.blockId, false);
        } else {
            this.fillBoxWithEdges(world, boundingBox, 1, 5, 1, 2, 5, 3, Block.logBlock.blockId, Block.logBlock.blockId, false);
        }
        // A log ring at layer 4 around the inner roof. The four corner spots of that layer are not
        // placed.
        this.placeBlock(world, Block.logBlock.blockId, 0, 1, 4, 0, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 2, 4, 0, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 1, 4, 4, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 2, 4, 4, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 0, 4, 1, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 0, 4, 2, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 0, 4, 3, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 3, 4, 1, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 3, 4, 2, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 3, 4, 3, boundingBox);

        // Beams
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 0, 0, 3, 0, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 3, 1, 0, 3, 3, 0, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 4, 0, 3, 4, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 3, 1, 4, 3, 3, 4, Block.logBlock.blockId, Block.logBlock.blockId, false);

        // Walls
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 1, 0, 3, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 3, 1, 1, 3, 3, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 0, 2, 3, 0, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 4, 2, 3, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);

        // Windows
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 2, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 3, 2, 2, boundingBox);

        // Decorations
        if (this.variant > 0) {
            this.placeBlock(world, Block.fenceBlock.blockId, 0, this.variant, 1, 3, boundingBox);
            this.placeBlock(world, Block.woodPressurePlateBlock.blockId, 0, this.variant, 2, 3, boundingBox);
        }

        // Entrance
        this.placeBlock(world, 0, 0, 1, 1, 0, boundingBox);
        this.placeBlock(world, 0, 0, 1, 2, 0, boundingBox);
        this.placeDoorBlock(world, boundingBox, rand, 1, 1, 0, this.rotateBlockData(Block.woodDoorBlock.blockId, 1));

        // A stone stair is set at (1,0,-1) only when that block is 0 and the one under it is not.
        if (this.getBlockId(world, 1, 0, -1, boundingBox) == 0 && this.getBlockId(world, 1, -1, -1, boundingBox) != 0) {
            this.placeBlock(world, Block.stoneStairsBlock.blockId, this.rotateBlockData(Block.stoneStairsBlock.blockId, 3), 1, 0, -1, boundingBox);
        }

        // Cover bare dirt
        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 4; ++x) {
                this.clearUpwards(world, x, 6, z, boundingBox);
                this.fillDownwards(world, Block.cobblestoneBlock.blockId, 0, x, -1, z, boundingBox);
            }
        }

        this.spawnVillagers(world, boundingBox, 1, 1, 2, 1);

        return true;
    }

}
