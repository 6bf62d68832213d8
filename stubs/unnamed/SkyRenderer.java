// Stand-in for the host game's class SkyRenderer: only the members this project calls.
package unnamed;

/**
 * Biome source that gives one biome everywhere.
 */
public class SkyRenderer extends ChunkManager {
    private final float temperature;
    private final float rainfall;

    public SkyRenderer(Textures biome, float temperature, float rainfall) {
        this.biome = biome;
        this.temperature = temperature;
        this.rainfall = rainfall;
    }
}
