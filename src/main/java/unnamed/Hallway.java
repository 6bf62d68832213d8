/*
 * Builds a log-framed crop plot with two farmland strips split by a water channel, each strip
 * planted with one crop type picked at construction. create sizes a 7 by 4 by 9 box for the facing
 * and returns a piece only if isBigEnough passes and no listed piece overlaps it, else null.
 * addComponentParts lifts the box to the measured ground once, clears the space above, then lays
 * farmland, logs and water, plants the strips and runs the per-column passes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class Hallway extends BranchingPiece {

    private int groundLevel = -1;

    private int blockA;
    private int blockB;

    public Hallway(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
        // blockA is drawn before blockB, so swapping these lines changes which crops the same
        // Random sequence yields.
        this.blockA = randomBlock(rand);
        this.blockB = randomBlock(rand);
    }

    /**
     * nextInt(5) returns 0 to 4. Case 0 gives carrots, case 1 potatoes, and 2, 3 and 4 all fall to
     * crops, so crops come up three times in five.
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

    public static Hallway create(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing, int depth) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 7, 4, 9, facing);
        return isBigEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new Hallway(settings, depth, rand, boundingBox, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            // Shift is groundLevel - maxY + 3 for the height of 4. With ground 64 and maxY 66 the
            // box moves up by 1.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        // Air
        this.fillBoxWithEdges(world, boundingBox, 0, 1, 0, 6, 4, 8, 0, 0, false);

        // Farmland
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 1, 2, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 4, 0, 1, 5, 0, 7, Block.farmlandBlock.blockId, Block.farmlandBlock.blockId, false);

        // Log border
        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 0, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 6, 0, 0, 6, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 0, 5, 0, 0, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 8, 5, 0, 8, Block.logBlock.blockId, Block.logBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 3, 0, 1, 3, 0, 7, Block.waterBlock.blockId, Block.waterBlock.blockId, false);

        // Crops
        for (int z = 1; z <= 7; ++z) {
            // Each plant takes its own randomInt(rand, 2, 7) draw, so neighbouring plants in a
            // strip can get different data values.
            this.placeBlock(world, this.blockA, MathHelper.randomInt(rand, 2, 7), 1, 1, z, boundingBox);
            this.placeBlock(world, this.blockA, MathHelper.randomInt(rand, 2, 7), 2, 1, z, boundingBox);
            this.placeBlock(world, this.blockB, MathHelper.randomInt(rand, 2, 7), 4, 1, z, boundingBox);
            this.placeBlock(world, this.blockB, MathHelper.randomInt(rand, 2, 7), 5, 1, z, boundingBox);
        }

        //Cover bare dirt
        for (int z = 0; z < 9; ++z) {
            for (int x = 0; x < 7; ++x) {
                this.clearUpwards(world, x, 4, z, boundingBox);
                this.fillDownwards(world, Block.dirtBlock.blockId, 0, x, -1, z, boundingBox);
            }
        }

        return true;
    }

}
