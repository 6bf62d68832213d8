/*
 * Decides which chunks start a scattered structure. The world is split into square regions of
 * distance chunks, and each region gets one seeded candidate chunk. A structure starts there only
 * if the biome fits. The options map can set size and distance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ScatteredFeature extends StructureGenerator {
    public static final List spawnBiomes = Arrays.asList(new Textures[] { Textures.FIRST, Textures.SECOND });
    private int size = 0;
    private int distance = 32;
    private int margin = 8;

    public ScatteredFeature() {
    }

    public ScatteredFeature(Map optionMap) {
        this();

        for (Iterator i = optionMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();

            // distance is held at margin + 1 or more, so distance - margin stays positive for
            // nextInt.
            if (((String) entry.getKey()).equals("size"))
                size = MathHelper.parseIntAtLeast((String) entry.getValue(), size, 0);
            else if (((String) entry.getKey()).equals("distance"))
                distance = MathHelper.parseIntAtLeast((String) entry.getValue(), distance, margin + 1);
        }

    }

    @Override
    protected boolean canGenerateAt(int chunkX, int chunkZ) {
        int chunkX2 = chunkX;
        int chunkZ2 = chunkZ;
        // Shifts negative coordinates so the division rounds down: with distance 32, chunk -1
        // becomes -32 and falls in region -1, not 0.
        if (chunkX < 0)
            chunkX -= distance - 1;
        if (chunkZ < 0)
            chunkZ -= distance - 1;

        int regionX = chunkX / distance;
        int regionZ = chunkZ / distance;
        Random random = world.createChunkRandom(regionX, regionZ, 10387312);
        regionX *= distance;
        regionZ *= distance;
        // The candidate lies in the first distance - margin chunks of its region, 0 to 23 with the
        // defaults.
        regionX += random.nextInt(distance - margin);
        regionZ += random.nextInt(distance - margin);
        chunkX = chunkX2;
        chunkZ = chunkZ2;

        if (chunkX == regionX && chunkZ == regionZ) {
            if (world.getChunkManager().areBiomesViable(chunkX * 16 + 8, chunkZ * 16 + 8, 0, spawnBiomes))
                return true;
        }

        return false;
    }

    @Override
    protected StructureStart createStart(int chunkX, int chunkZ) {
        return new FeatureStart(world, random, chunkX, chunkZ, size);
    }
}
