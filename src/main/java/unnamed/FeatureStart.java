/*
 * Builds one structure at a chunk. A GeneratorSettings start piece is placed two blocks into the
 * chunk. Random pending branches, and then random pending pieces once no branches remain, are
 * taken one at a time to attach their own children until both lists are empty. The union box is
 * then computed, and the result counts as valid only when more than two pieces are not BasePiece.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

class FeatureStart extends StructureStart {
    private boolean valid;

    public FeatureStart(World world, Random random, int chunkX, int chunkZ, int structureSize) {
        valid = false;

        ArrayList pieceLimits = RoomPlanner.createPieceList(random, structureSize);
        GeneratorSettings settings = new GeneratorSettings(world.getChunkManager(), 0, random,
                (chunkX << 4) + 2, (chunkZ << 4) + 2, pieceLimits, structureSize);
        pieces.add(settings);
        settings.addChildren(settings, pieces, random);

        // These lists belong to settings, so children queued during any addChildren call join the
        // same lists this loop drains.
        ArrayList childBranches = settings.pendingBranches;
        ArrayList childPieces = settings.pendingPieces;

        while (!childBranches.isEmpty() || !childPieces.isEmpty())
            if (childBranches.isEmpty()) {
                StructurePiece child = (StructurePiece) childPieces.remove(random.nextInt(childPieces.size()));
                child.addChildren(settings, pieces, random);
            } else {
                StructurePiece child = (StructurePiece) childBranches.remove(random.nextInt(childBranches.size()));
                child.addChildren(settings, pieces, random);
            }

        calculateBoundingBox();

        int size = 0;
        for (Iterator i = pieces.iterator(); i.hasNext();)
            if (!(((StructurePiece) i.next()) instanceof BasePiece))
                ++size;

        valid = size > 2;
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
