/*
 * Plans which rooms a structure grows. createPieceList draws a per-type list once. tryAddPiece and
 * tryAddBranch each add one piece at a given origin and facing. After depth, distance and biome
 * checks they append it to the structure's list and to a pending list that FeatureStart drains.
 * tryPickPiece chooses room types by weight from the shared settings.pieceLimits, updating counts
 * and lastLimit, and falls back to SmallStorage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RoomPlanner {
    /**
     * One capped, weighted entry per room type. structureSize raises both bounds of each random
     * cap.
     */
    public static ArrayList createPieceList(Random random, int structureSize) {
        ArrayList pieces = new ArrayList();

        // With structureSize 0 this entry draws from 2 to 4; with structureSize 2 it draws from 4
        // to 8.
        pieces.add(new PieceLimit(CellarRoom.class, 4, MathHelper.randomInt(random, 2 + structureSize, 4 + structureSize * 2)));
        pieces.add(new PieceLimit(SideRoom.class, 20, MathHelper.randomInt(random, 0 + structureSize, 1 + structureSize)));
        pieces.add(new PieceLimit(LibraryRoom.class, 20, MathHelper.randomInt(random, 0 + structureSize, 2 + structureSize)));
        pieces.add(new PieceLimit(ShrineRoom.class, 3, MathHelper.randomInt(random, 2 + structureSize, 5 + structureSize * 3)));
        pieces.add(new PieceLimit(LargeHall.class, 15, MathHelper.randomInt(random, 0 + structureSize, 2 + structureSize)));
        pieces.add(new PieceLimit(LongHallway.class, 3, MathHelper.randomInt(random, 1 + structureSize, 4 + structureSize)));
        pieces.add(new PieceLimit(Hallway.class, 3, MathHelper.randomInt(random, 2 + structureSize, 4 + structureSize * 2)));
        // The lower bound here stays 0, so with any structureSize this entry can draw 0 and be
        // dropped below.
        pieces.add(new PieceLimit(SmallRoom.class, 15, MathHelper.randomInt(random, 0, 1 + structureSize)));
        pieces.add(new PieceLimit(Corridor.class, 8, MathHelper.randomInt(random, 0 + structureSize, 3 + structureSize * 2)));

        // Entries with a limit of 0 are removed so they never enter the weighted draw.
        Iterator i = pieces.iterator();

        while (i.hasNext()) {
            PieceLimit limit = (PieceLimit) i.next();

            if (limit.limit == 0)
                i.remove();
        }

        return pieces;
    }

    /**
     * Sums the weights of every entry, full or not, but returns -1 when none still has room; an
     * empty list also gives -1.
     */
    private static int totalWeight(List pieces) {
        boolean hasRoom = false;
        int total = 0;

        for (Iterator i = pieces.iterator(); i.hasNext();) {
            PieceLimit piece = (PieceLimit) i.next();

            if (piece.limit > 0 && piece.count < piece.limit)
                hasRoom = true;

            total += piece.weight;
        }

        return hasRoom ? total : -1;
    }

    /**
     * Maps the entry's class to that room's create method; a class not listed leaves the result
     * null.
     */
    private static BranchingPiece createPiece(GeneratorSettings settings, PieceLimit piece, List pieces,
            Random random, int originX, int originY, int originZ, int orientation, int depth) {
        Class pieceClass = piece.pieceClass;
        BranchingPiece structure = null;

        if (pieceClass == CellarRoom.class)
            structure = CellarRoom.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == SideRoom.class)
            structure = SideRoom.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == LibraryRoom.class)
            structure = LibraryRoom.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == ShrineRoom.class)
            structure = ShrineRoom.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == LargeHall.class)
            structure = LargeHall.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == LongHallway.class)
            structure = LongHallway.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == Hallway.class)
            structure = Hallway.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if (pieceClass == SmallRoom.class)
            structure = SmallRoom.create(settings, pieces, random, originX, originY, originZ, orientation, depth);
        else if(pieceClass == Corridor.class)
        	structure = Corridor.create(settings, pieces, random, originX, originY, originZ, orientation, depth);

        return structure;
    }

    private static BranchingPiece tryPickPiece(GeneratorSettings settings, List pieces, Random random,
            int originX, int originY, int originZ, int orientation, int depth) {
        int totalWeight = totalWeight(settings.pieceLimits);
        if (totalWeight <= 0)
            return null;

        // Up to five weighted draws; each one walks the entries subtracting weights until the
        // remainder goes negative. Example: weights 4, 20 and 20 with a draw of 30 give 26, 6,
        // then -14, picking the third entry.
        for (int attempt = 0; attempt < 5; ++attempt) {
            int weight = random.nextInt(totalWeight);

            for (Iterator i = settings.pieceLimits.iterator(); i.hasNext();) {
                PieceLimit piece = (PieceLimit) i.next();

                weight -= piece.weight;
                if (weight < 0) {
                    // An entry not allowed at this depth, or the same entry as the last one placed
                    // while others remain, ends this draw and starts the next.
                    if (!piece.canPlaceAt(depth) || piece == settings.lastLimit && settings.pieceLimits.size() > 1)
                        break;

                    // If create returns null, weight stays negative, so the loop goes on to try
                    // each later entry in turn.
                    BranchingPiece structure = createPiece(settings, piece, pieces, random, originX, originY, originZ, orientation, depth);
                    if (structure != null) {
                        // A success counts the piece and records its entry, which blocks an
                        // immediate repeat. The entry leaves the shared list once canPlace reports
                        // false.
                        piece.count++;
                        settings.lastLimit = piece;

                        if (!piece.canPlace())
                            settings.pieceLimits.remove(piece);

                        return structure;
                    }
                }
            }
        }

        // After five failed draws a SmallStorage is tried instead of a listed room.
        BoundingBox boundingBox = SmallStorage.createBounds(settings, pieces, random, originX, originY, originZ, orientation);
        if (boundingBox != null)
            return new SmallStorage(settings, depth, random, boundingBox, orientation);
        return null;
    }

    static StructurePiece tryAddPiece(GeneratorSettings settings, List pieces, Random random,
            int originX, int originY, int originZ, int orientation, int depth) {
        // Stops growth past depth 50, or more than 112 blocks from the start box's min corner on X
        // or Z.
        if (depth > 50)
            return null;
        if (Math.abs(originX - settings.getStartBox().minX) > 112 || Math.abs(originZ - settings.getStartBox().minZ) > 112)
            return null;

        // The chosen piece sits one level deeper than its parent.
        StructurePiece piece = tryPickPiece(settings, pieces, random, originX, originY, originZ, orientation, depth + 1);
        if (piece != null) {
            // The biome check covers half the larger horizontal extent plus 4 around the center; a
            // box spanning x 0..8 and z 0..5 gives center 4, 2 and radius 8.
            int centerX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int centerZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
            int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int size = sizeX > sizeZ ? sizeX : sizeZ;

            if (settings.getChunkManager().areBiomesViable(centerX, centerZ, size / 2 + 4, ScatteredFeature.spawnBiomes)) {
                pieces.add(piece);
                // Also queued in pendingPieces, so the FeatureStart loop later lets it add its own
                // children.
                settings.pendingPieces.add(piece);
                return piece;
            }
        }

        return null;
    }

    static StructurePiece tryAddBranch(GeneratorSettings settings, List pieces, Random random,
            int originX, int originY, int originZ, int orientation, int depth) {
        // Tunnels may go three levels past settings.maxDepth and must start above y 10.
        if (depth > 3 + settings.maxDepth)
            return null;
        if (Math.abs(originX - settings.getStartBox().minX) > 112 || Math.abs(originZ - settings.getStartBox().minZ) > 112)
            return null;

        BoundingBox boundingBox = Tunnel.createBounds(settings, pieces, random, originX, originY, originZ, orientation);
        if (boundingBox != null && boundingBox.minY > 10) {
            StructurePiece piece = new Tunnel(settings, depth, random, boundingBox, orientation);

            int centerX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int centerZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
            int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int size = sizeX > sizeZ ? sizeX : sizeZ;
            if (settings.getChunkManager().areBiomesViable(centerX, centerZ, size / 2 + 4, ScatteredFeature.spawnBiomes)) {
                pieces.add(piece);
                // Tunnels queue in pendingBranches, which FeatureStart drains before any pending
                // piece.
                settings.pendingBranches.add(piece);
                return piece;
            }
        }

        return null;
    }
}
