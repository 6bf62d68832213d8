// Stand-in for the host game's class Blocks: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Shared helpers of the stronghold pieces: the wall block picker and the draw of the next piece.
 */
public class Blocks {
    /** Picks the stone-brick variant of each wall block. */
    public static final PieceSize stoneSelector = new BlockSelector();
    /** Set by the main hall before it adds its first child. */
    public static Class spawnerPieceClass;
    /** The kinds still open to the stronghold being laid out. */
    private static List pieceWeights;

    static {
        resetWeights();
    }

    private static void resetWeights() {
        pieceWeights = new ArrayList();
        pieceWeights.add(new PieceList(CrossHallPiece.class, 30, 0, 0));
        pieceWeights.add(new PieceList(SmallRoomPiece.class, 20, 0, 0));
        pieceWeights.add(new PieceList(RoomPiece.class, 5, 4, 0));
        pieceWeights.add(new PieceList(TreasureRoomPiece.class, 10, 5, 0));
        pieceWeights.add(new PieceList(EntryHallPiece.class, 5, 4, 0));
        pieceWeights.add(new PieceList(MainHallPiece.class, 5, 4, 0));
        pieceWeights.add(new PieceList(SpawnerRoom.class, 20, 1, 4));
    }

    /**
     * Draws the next piece by weight at x, y, z facing orientation, one deeper than type, and adds
     * it to the pieces and to the start's pending pieces. Null past depth 50, more than 112 blocks
     * from the start, or when no drawn kind fits there.
     */
    public static StructurePiece createChild(StartPiece start, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        if (spawnerPieceClass != null) {
            // The first child of a new stronghold. The kind the main hall asks for is not one this
            // project builds, so the child is drawn like the others.
            spawnerPieceClass = null;
            resetWeights();
        }
        if (type > 50 || Math.abs(x - start.getBoundingBox().minX) > 112 || Math.abs(z - start.getBoundingBox().minZ) > 112) {
            return null;
        }

        StructurePiece piece = pickPiece(start, pieces, random, x, y, z, orientation, type + 1);
        if (piece != null) {
            pieces.add(piece);
            start.pendingPieces.add(piece);
        }
        return piece;
    }

    /**
     * Up to five weighted draws among the kinds that may come at this depth, leaving out the kind
     * placed last while others remain; a draw whose piece does not fit there is spent.
     */
    private static StructurePiece pickPiece(StartPiece start, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        for (int tries = 0; tries < 5; ++tries) {
            int total = 0;
            for (Iterator it = pieceWeights.iterator(); it.hasNext();) {
                PieceList entry = (PieceList) it.next();
                total += canCome(start, entry, type) ? entry.weight : 0;
            }
            if (total <= 0) {
                return null;
            }

            int weight = random.nextInt(total);
            for (Iterator it = pieceWeights.iterator(); it.hasNext();) {
                PieceList entry = (PieceList) it.next();
                if (!canCome(start, entry, type)) {
                    continue;
                }
                weight -= entry.weight;
                if (weight < 0) {
                    StructurePiece piece = createPiece(entry.pieceClass, pieces, random, x, y, z, orientation, type);
                    if (piece != null) {
                        entry.count++;
                        start.pendingPiece = entry;
                        if (!entry.canPlace()) {
                            pieceWeights.remove(entry);
                        }
                        return piece;
                    }
                    break;
                }
            }
        }
        return null;
    }

    private static boolean canCome(StartPiece start, PieceList entry, int type) {
        return entry.canPlaceAt(type) && (entry != start.pendingPiece || pieceWeights.size() == 1);
    }

    private static StructurePiece createPiece(Class kind, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        if (kind == CrossHallPiece.class) {
            return CrossHallPiece.createCrossHall(pieces, random, x, y, z, orientation, type);
        } else if (kind == RoomPiece.class) {
            return RoomPiece.createRoom(pieces, random, x, y, z, orientation, type);
        } else if (kind == TreasureRoomPiece.class) {
            return TreasureRoomPiece.createTreasureRoom(pieces, random, x, y, z, orientation, type);
        } else if (kind == EntryHallPiece.class) {
            return EntryHallPiece.createEntryHall(pieces, random, x, y, z, orientation, type);
        } else if (kind == MainHallPiece.class) {
            return MainHallPiece.createMainHall(pieces, random, x, y, z, orientation, type);
        } else if (kind == SpawnerRoom.class) {
            return SpawnerRoom.create(pieces, random, x, y, z, orientation, type);
        }

        // The turn: a 5 x 5 x 5 room entered through its front door.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -1, -1, 0, 5, 5, 5, orientation);
        if (!DoorPiece.isLargeEnough(box) || StructurePiece.findIntersecting(pieces, box) != null) {
            return null;
        }
        SmallRoomPiece turn = new SmallRoomPiece();
        turn.type = type;
        turn.orientation = orientation;
        turn.boundingBox = box;
        turn.doorType = turn.randomDoorType(random);
        return turn;
    }
}
