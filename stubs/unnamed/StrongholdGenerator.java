// Stand-in for the host game's class StrongholdGenerator: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Places three strongholds a third of a turn apart, 24 to 47 chunks from the origin. Each grows
 * from a spiral staircase and is sunk below the ground.
 */
public class StrongholdGenerator extends StructureGenerator {
    private ChunkPos[] positions;

    private ChunkPos[] getPositions() {
        if (positions == null) {
            Random random = new Random(world.getSeed());
            double angle = random.nextDouble() * Math.PI * 2.0D;
            positions = new ChunkPos[3];
            for (int i = 0; i < positions.length; ++i) {
                double distance = 24 + random.nextInt(24);
                positions[i] = new ChunkPos((int) Math.round(Math.cos(angle) * distance), (int) Math.round(Math.sin(angle) * distance));
                angle += Math.PI * 2.0D / 3.0D;
            }
        }
        return positions;
    }

    @Override
    protected boolean canGenerateAt(int chunkX, int chunkZ) {
        ChunkPos[] places = getPositions();
        for (int i = 0; i < places.length; ++i) {
            if (places[i].x == chunkX && places[i].z == chunkZ) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected StructureStart createStart(int chunkX, int chunkZ) {
        return new Start(world, random, chunkX, chunkZ);
    }

    /**
     * The middle of the stronghold nearest to x, z (its portal room once laid out).
     */
    public BlockPos3 getNearestInstance(World world, int x, int y, int z) {
        this.world = world;
        ChunkPos[] places = getPositions();
        ChunkPos nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < places.length; ++i) {
            double dx = places[i].x * 16 + 8 - x;
            double dz = places[i].z * 16 + 8 - z;
            if (dx * dx + dz * dz < best) {
                best = dx * dx + dz * dz;
                nearest = places[i];
            }
        }
        Long key = Long.valueOf(ChunkPos.packXZ(nearest.x, nearest.z));
        if (!structureMap.containsKey(key)) {
            random = sourceRandom(nearest.x, nearest.z);
            structureMap.put(key, createStart(nearest.x, nearest.z));
        }
        return ((StructurePiece) ((StructureStart) structureMap.get(key)).getPieces().getFirst()).getOrigin();
    }

    /**
     * The stronghold grown from its staircase; laid out again until it holds its portal room.
     */
    static class Start extends StructureStart {
        Start(World world, Random random, int chunkX, int chunkZ) {
            StartPiece start;
            int tries = 0;
            do {
                pieces.clear();
                start = new StartPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
                pieces.add(start);
                start.addChildren(start, pieces, random);

                while (!start.pendingPieces.isEmpty()) {
                    StructurePiece piece = (StructurePiece) start.pendingPieces.remove(random.nextInt(start.pendingPieces.size()));
                    piece.addChildren(start, pieces, random);
                }
            } while (start.nestedPiece == null && ++tries < 10);

            calculateBoundingBox();
            adjustToHeight(world, random, 10);
        }
    }
}
