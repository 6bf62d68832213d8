/*
 * A WorldProvider for dimension id -1 with a ceiling and no sky, and a fixed reddish fog. It uses
 * a light curve with a raised floor, builds a NetherChunkProvider from the world seed and has no
 * valid spawn columns.
 */
package unnamed;

public class NetherDimension extends WorldProvider {
    @Override
    public void initDimension() {
        skyRenderer = new SkyRenderer(Textures.nether, 1F, 0F);
        hasCeiling = true;
        hasNoSky = true;
        dimensionId = -1;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        float r = 0.2F;
        float g = 0.03F;
        float b = 0.03F;
        return world.getWorldVec3Pool().getVecFromPool(r, g, b);
    }

    @Override
    protected void generateLightBrightnessTable() {
        // Same curve as the base table but floored at 0.1: level 0 gives 0.1, level 5 gives 1/9 *
        // 0.9 + 0.1 = 0.2, and level 15 gives 1.0.
        float minBrightness = 0.1F;

        for (int level = 0; level <= 15; ++level) {
            float inverted = 1.0F - (float) level / 15.0F;
            brightnessTable[level] = (1.0F - inverted) / (inverted * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
        }
    }

    @Override
    public ChunkProvider createChunkProvider() {
        return new NetherChunkProvider(world, world.getSeed());
    }

    @Override
    public boolean hasGround() {
        return false;
    }

    @Override
    public boolean isValidSpawn(int x, int z) {
        // Every column is rejected, whatever its top block.
        return false;
    }

    @Override
    public float getSunBrightness(long worldTime, float partialTicks) {
        return 0.5F;
    }

    @Override
    public boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public boolean shouldGenerate(int x, int z) {
        return true;
    }

    @Override
    public String getName() {
        return "Nether";
    }
}
