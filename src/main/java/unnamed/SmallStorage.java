/*
 * Places a single fence post capped by a block and ringed with four torches. createBounds returns
 * only the 3 by 4 by 2 box, or null when a listed piece overlaps it, and builds no piece.
 * addComponentParts lifts the box to the ground once, clears the whole box including layer 0, then
 * builds the post.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallStorage extends BranchingPiece {

    private int groundLevel = -1;

    public SmallStorage(GeneratorSettings settings, int depth, Random rand, BoundingBox boundingBox, int facing) {
        super(settings, depth);
        this.orientation = facing;
        this.boundingBox = boundingBox;
    }

    public static BoundingBox createBounds(GeneratorSettings settings, List list, Random rand, int x, int y, int z, int facing) {
        BoundingBox boundingBox = BoundingBox.createOriented(x, y, z, 0, 0, 0, 3, 4, 2, facing);
        return StructurePiece.findIntersecting(list, boundingBox) == null ? boundingBox : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox boundingBox) {
        if (this.groundLevel < 0) {
            this.groundLevel = this.getAverageGroundLevel(world, boundingBox);
            if (this.groundLevel < 0) {
                return true;
            }

            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        this.fillBoxWithEdges(world, boundingBox, 0, 0, 0, 2, 3, 1, 0, 0, false);
        this.placeBlock(world, Block.fenceBlock.blockId, 0, 1, 0, 0, boundingBox);
        this.placeBlock(world, Block.fenceBlock.blockId, 0, 1, 1, 0, boundingBox);
        this.placeBlock(world, Block.fenceBlock.blockId, 0, 1, 2, 0, boundingBox);
        // The cap and each torch get data value 15. The torch at (1,3,-1) sits one row in front of
        // the box.
        this.placeBlock(world, Block.clothBlock.blockId, 15, 1, 3, 0, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 15, 0, 3, 0, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 15, 1, 3, 1, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 15, 2, 3, 0, boundingBox);
        this.placeBlock(world, Block.torchBlock.blockId, 15, 1, 3, -1, boundingBox);

        return true;
    }

}
