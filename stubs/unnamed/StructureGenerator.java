// Stand-in for the host game's class StructureGenerator: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Base of the generators that place one kind of structure: a subclass says which chunks may start
 * one and builds the start there. The starts found while chunks are made are kept by chunk, and
 * each builds its pieces into the chunks it covers as they are populated.
 */
public abstract class StructureGenerator extends MapGenBase {
    /** The starts found so far, by packed chunk position. */
    protected Map structureMap = new HashMap();

    protected abstract boolean canGenerateAt(int chunkX, int chunkZ);

    protected abstract StructureStart createStart(int chunkX, int chunkZ);

    @Override
    protected void generate(World world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ, byte[] data) {
        Long key = Long.valueOf(ChunkPos.packXZ(sourceChunkX, sourceChunkZ));
        if (structureMap.containsKey(key)) {
            return;
        }

        try {
            if (canGenerateAt(sourceChunkX, sourceChunkZ)) {
                structureMap.put(key, createStart(sourceChunkX, sourceChunkZ));
            }
        } catch (Throwable t) {
            CrashReport report = CrashReport.makeCrashReport(t, "Exception preparing structure feature");
            CrashReportCategory category = report.makeCategory("Feature being prepared");
            category.addCrashSectionCallable("Is feature chunk", new BlockCheckCallable(this, sourceChunkX, sourceChunkZ));
            category.addCrashSection("Chunk location", sourceChunkX + "," + sourceChunkZ);
            category.addCrashSectionCallable("Chunk pos hash", new BlockCoordsCallable(this, sourceChunkX, sourceChunkZ));
            category.addCrashSectionCallable("Structure type", new OwnerClassNameCallable(this));
            throw new ReportedException(report);
        }
    }

    /**
     * Builds the pieces of every start that reaches the 16 x 16 area a chunk's population covers.
     * True when a start was there.
     */
    public boolean generateStructuresInChunk(World world, Random random, int chunkX, int chunkZ) {
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        boolean built = false;

        for (Iterator it = structureMap.values().iterator(); it.hasNext();) {
            StructureStart start = (StructureStart) it.next();
            if (start.isValid() && start.getBoundingBox().intersectsXZ(x, z, x + 15, z + 15)) {
                start.postProcess(world, random, new BoundingBox(x, z, x + 15, z + 15));
                built = true;
            }
        }

        return built;
    }
}
