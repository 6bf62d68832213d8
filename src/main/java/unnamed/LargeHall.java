/*
 * Builds a house with a fenced dirt yard behind it. The house spans z 0 to 5, with cobblestone
 * ends, plank walls, a pitched plank and stair roof and a door in each long wall, and the yard
 * spans z 6 to 10. create sizes a 9 by 7 by 11 box for the facing and yields a piece only if
 * isBigEnough passes and nothing listed overlaps it. addComponentParts lifts the box to ground
 * once, carves the air, lays structure then fittings, cuts both doorways, runs column passes under
 * the house and spawns villagers, with professions from getVillagerProfession.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LargeHall extends BranchingPiece {

    private int groundLevel = -1;

    public LargeHall(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
    }

    public static LargeHall create(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing, int depth) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 9, 7, 11, facing);
        return isBigEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new LargeHall(settings, depth, rand, boundingBox, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            // Height 7 here, so the shift is groundLevel - maxY + 6. With ground 64 and maxY 70
            // the shift is 0.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 7 - 1, 0);
        }

        // Big air
        this.fillBoxWithEdges(world, boundingBox, 1, 1, 1, 7, 4, 4, 0, 0, false);
        this.fillBoxWithEdges(world, boundingBox, 2, 1, 6, 8, 4, 10, 0, 0, false);
        this.fillBoxWithEdges(world, boundingBox, 2, 0, 6, 8, 0, 10, Block.dirtBlock.blockId, Block.dirtBlock.blockId, false);

        // Fence column
        this.placeBlock(world, Block.cobblestoneBlock.blockId, 0, 6, 0, 6, boundingBox);
        // Fences run along x 2, x 8 and z 10 at layer 1, and the side facing the house at z 6 gets
        // none.
        this.fillBoxWithEdges(world, boundingBox, 2, 1, 6, 2, 1, 10, Block.fenceBlock.blockId, Block.fenceBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 8, 1, 6, 8, 1, 10, Block.fenceBlock.blockId, Block.fenceBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 3, 1, 10, 7, 1, 10, Block.fenceBlock.blockId, Block.fenceBlock.blockId, false);

        // Floor
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 1, 7, 0, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        // The end walls at x 0 and x 8 are cobblestone up to layer 3. Rows z 0 and z 5 get
        // cobblestone only in layers 0 and 1, and the plank walls below fill layers 2 and 3.
        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 0, 3, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 8, 0, 0, 8, 3, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 0, 7, 1, 0, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 0, 5, 7, 1, 5, Block.cobblestoneBlock.blockId, Block.cobblestoneBlock.blockId, false);

        // Walls
        this.fillBoxWithEdges(world, boundingBox, 1, 2, 0, 7, 3, 0, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 1, 2, 5, 7, 3, 5, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);

        // Roof
        this.fillBoxWithEdges(world, boundingBox, 0, 4, 1, 8, 4, 1, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 0, 4, 4, 8, 4, 4, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.fillBoxWithEdges(world, boundingBox, 0, 5, 2, 8, 5, 3, Block.woodPlanksBlock.blockId, Block.woodPlanksBlock.blockId, false);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 0, 4, 2, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 0, 4, 3, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 8, 4, 2, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 8, 4, 3, boundingBox);

        // Stairs
        int frontStairsMeta = this.rotateBlockData(Block.woodStairsBlock.blockId, 3);
        int backStairsMeta = this.rotateBlockData(Block.woodStairsBlock.blockId, 2);

        // Each step puts a row of stairs on both slopes, one layer higher and one row further in.
        // Step -1 places them at layer 3 on z -1 and z 6, and step 2 at layer 6 on z 2 and z 3,
        // above the layer 5 ridge planks. The slopes use rotateBlockData inputs 3 and 2.
        for (int step = -1; step <= 2; ++step) {
            for (int x = 0; x <= 8; ++x) {
                this.placeBlock(world, Block.woodStairsBlock.blockId, frontStairsMeta, x, 4 + step, step, boundingBox);
                this.placeBlock(world, Block.woodStairsBlock.blockId, backStairsMeta, x, 4 + step, 5 - step, boundingBox);
            }
        }

        // Decoration
        this.placeBlock(world, Block.logBlock.blockId, 0, 0, 2, 1, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 0, 2, 4, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 8, 2, 1, boundingBox);
        this.placeBlock(world, Block.logBlock.blockId, 0, 8, 2, 4, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 2, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 0, 2, 3, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 2, 2, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 8, 2, 3, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 2, 2, 5, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 3, 2, 5, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 5, 2, 0, boundingBox);
        this.placeBlock(world, Block.glassPaneBlock.blockId, 0, 6, 2, 5, boundingBox);
        // A fence post topped by a pressure plate, with stairs placed beside it at (2,1,4) and
        // (1,1,3) and a plank in the corner at (1,1,4).
        this.placeBlock(world, Block.fenceBlock.blockId, 0, 2, 1, 3, boundingBox);
        this.placeBlock(world, Block.woodPressurePlateBlock.blockId, 0, 2, 2, 3, boundingBox);
        this.placeBlock(world, Block.woodPlanksBlock.blockId, 0, 1, 1, 4, boundingBox);
        this.placeBlock(world, Block.woodStairsBlock.blockId, this.rotateBlockData(Block.woodStairsBlock.blockId, 3), 2, 1, 4, boundingBox);
        this.placeBlock(world, Block.woodStairsBlock.blockId, this.rotateBlockData(Block.woodStairsBlock.blockId, 1), 1, 1, 3, boundingBox);
        // Double slab floor under x 5 to 7, z 1 to 3, with two more slabs stacked on it at (6,1,1)
        // and (6,1,2).
        this.fillBoxWithEdges(world, boundingBox, 5, 0, 1, 7, 0, 3, Block.doubleStoneSlabBlock.blockId, Block.doubleStoneSlabBlock.blockId, false);
        this.placeBlock(world, Block.doubleStoneSlabBlock.blockId, 0, 6, 1, 1, boundingBox);
        this.placeBlock(world, Block.doubleStoneSlabBlock.blockId, 0, 6, 1, 2, boundingBox);

        // Front door
        this.placeBlock(world, 0, 0, 2, 1, 0, boundingBox);
        this.placeBlock(world, 0, 0, 2, 2, 0, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 0, 2, 3, 1, boundingBox);
        this.placeDoorBlock(world, boundingBox, rand, 2, 1, 0, this.rotateBlockData(Block.woodDoorBlock.blockId, 1));

        // A stone stair goes one step out from the front door only when that spot is 0 and the
        // block under it is not.
        if (this.getBlockId(world, 2, 0, -1, boundingBox) == 0 && this.getBlockId(world, 2, -1, -1, boundingBox) != 0) {
            this.placeBlock(world, Block.stoneStairsBlock.blockId, this.rotateBlockData(Block.stoneStairsBlock.blockId, 3), 2, 0, -1, boundingBox);
        }

        // Back door
        this.placeBlock(world, 0, 0, 6, 1, 5, boundingBox);
        this.placeBlock(world, 0, 0, 6, 2, 5, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 0, 6, 3, 4, boundingBox);
        this.placeDoorBlock(world, boundingBox, rand, 6, 1, 5, this.rotateBlockData(Block.woodDoorBlock.blockId, 1));

        // Cover bare dirt
        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 9; ++x) {
                this.clearUpwards(world, x, 7, z, boundingBox);
                this.fillDownwards(world, Block.cobblestoneBlock.blockId, 0, x, -1, z, boundingBox);
            }
        }

        this.spawnVillagers(world, boundingBox, 4, 1, 2, 2);

        return true;
    }

    @Override
    protected int getVillagerProfession(int x) {
        switch (x) {
            case 0:
                return 4;
            default:
                return 0;
        }
    }

}
