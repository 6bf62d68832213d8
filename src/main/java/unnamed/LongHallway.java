/*
 * Builds a wider crop plot with four two-column farmland strips, water channels at x 3 and x 9,
 * and logs at x 0, 6 and 12 plus both end rows. Each strip is planted with its own randomly picked
 * crop. create sizes a 13 by 4 by 9 box for the facing and returns a piece only if isBigEnough
 * passes and no listed piece overlaps it. addComponentParts lifts the box to the measured ground
 * once, clears above, lays and plants the plot, then runs the per-column passes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LongHallway extends BranchingPiece {

    private int groundLevel = -1;

    /**
     * One crop per strip: blockA covers x 1 and 2, blockB x 4 and 5, blockC x 7 and 8, and blockD
     * x 10 and 11.
     */
    private int blockA;
    private int blockB;
    private int blockC;
    private int blockD;

    public LongHallway(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
        this.blockA = randomBlock(rand);
        this.blockB = randomBlock(rand);
        this.blockC = randomBlock(rand);
        this.blockD = randomBlock(rand);
    }

    /**
     * Carrots and potatoes come up one time in five each and crops three in five. The four picks
     * are independent, so strips can repeat.
     */
    private int randomBlock(Random rand) {
        switch (rand.nextInt(5)) {
            case 0:
                return Block.carrotsBlock.blockId;
            case 1:
                return Block.potatoesBlock.blockId;
            default:
                return Block.cropsBlock.blockId;
        }
    }

    public static LongHallway create(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing, int depth) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 13, 4, 9, facing);
        return isBigEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new LongHallway(settings, depth, rand, boundingBox, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            // Shift is groundLevel - maxY + 3 for the height of 4 passed to createOriented, so
            // both numbers must change together.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        // Air
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 0, 12, 4, 8, 0, 0, false);

        // Farmland
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 1, 2, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 4, 0, 1, 5, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 7, 0, 1, 8, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 10, 0, 1, 11, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);

        // Log border
        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 0, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 6, 0, 0, 6, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 12, 0, 0, 12, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 0, 11, 0, 0, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 8, 11, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);

        // Water Channel
        this.fillBoxWithEdges(world, boundingBox, 3, 0, 1, 3, 0, 7, Block.waterBlock.blockId, Block.waterBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 9, 0, 1, 9, 0, 7, Block.waterBlock.blockId, Block.waterBlock.blockId, false);

        // Crops
        for (int z = 1; z <= 7; ++z) {
            this.placeBlock(world, this.blockA, MathHelper.randomInt(rand, 2, 7), 1, 1, z, boundingBox);
            this.placeBlock(world, this.blockA, MathHelper.randomInt(rand, 2, 7), 2, 1, z, boundingBox);
            this.placeBlock(world, this.blockB, MathHelper.randomInt(rand, 2, 7), 4, 1, z, boundingBox);
            this.placeBlock(world, this.blockB, MathHelper.randomInt(rand, 2, 7), 5, 1, z, boundingBox);
            this.placeBlock(world, this.blockC, MathHelper.randomInt(rand, 2, 7), 7, 1, z, boundingBox);
            this.placeBlock(world, this.blockC, MathHelper.randomInt(rand, 2, 7), 8, 1, z, boundingBox);
            this.placeBlock(world, this.blockD, MathHelper.randomInt(rand, 2, 7), 10, 1, z, boundingBox);
            this.placeBlock(world, this.blockD, MathHelper.randomInt(rand, 2, 7), 11, 1, z, boundingBox);
        }

        // Cover bare dirt
        for (int z = 0; z < 9; ++z) {
            for (int x = 0; x < 13; ++x) {
                this.clearUpwards(world, x, 4, z, boundingBox);
                this.fillDownwards(world, Block.dirtBlock.blockId, 0, x, -1, z, boundingBox);
            }
        }

        return true;
    }

}
