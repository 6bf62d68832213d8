// Stand-in for the host game's class FlatChunkProvider: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Flat-world chunk source: the layers of its preset, read through VillageConfig, and the
 * structures the preset names (village, mineshaft, stronghold) when the world has structures.
 */
public class FlatChunkProvider extends OverworldChunkProvider {
    private final List layers;

    public FlatChunkProvider(World world, long seed, boolean mapFeatures, String options) {
        super(world, seed, false);
        VillageConfig config = VillageConfig.parse(options);
        layers = config.getBlockEntries();
        Map properties = config.getProperties();
        if (mapFeatures) {
            if (properties.containsKey("village")) {
                villages = new ScatteredFeature((Map) properties.get("village"));
                structures.add(villages);
            }
            if (properties.containsKey("mineshaft")) {
                structures.add(new MineshaftGenerator((Map) properties.get("mineshaft")));
            }
            if (properties.containsKey("stronghold")) {
                structures.add(strongholds);
            }
        }
    }

    @Override
    protected Chunk generateChunk(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        for (int i = 0; i < layers.size(); ++i) {
            BlockEntry layer = (BlockEntry) layers.get(i);
            for (int y = layer.getOffset(); y < layer.getOffset() + layer.getCount(); ++y) {
                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        chunk.setBlockIDWithMetadata(x, y, z, layer.getBlockId(), layer.getData());
                    }
                }
            }
        }
        carve(chunkX, chunkZ, null);
        chunk.isModified = true;
        return chunk;
    }

    @Override
    protected void carve(int chunkX, int chunkZ, byte[] blocks) {
        for (int i = 0; i < structures.size(); ++i) {
            ((MapGenBase) structures.get(i)).generate(world, chunkX, chunkZ, blocks);
        }
    }

    @Override
    protected void decorate(int chunkX, int chunkZ) {
        buildStructures(chunkX, chunkZ);
    }
}
