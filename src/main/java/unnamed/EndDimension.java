/*
 * A WorldProvider for dimension id 1 that has no sky and no sunrise color, and keeps sun
 * brightness at zero. It builds an EndChunkProvider from the world seed and returns a fixed spawn
 * point. It accepts a spawn column only when that column's top block is solid.
 */
package unnamed;

public class EndDimension extends WorldProvider {
    @Override
    public void initDimension() {
        // Runs from setWorld before the brightness table is built, and hasNoSky makes the
        // inherited canSleep return false.
        skyRenderer = new SkyRenderer(Textures.end, 0.5F, 0.0F);
        dimensionId = 1;
        hasNoSky = true;
    }

    @Override
    public ChunkProvider createChunkProvider() {
        return new EndChunkProvider(world, world.getSeed());
    }

    @Override
    public float getSunBrightness(long worldTime, float partialTicks) {
        return 0.0F;
    }

    @Override
    public float[] getSunriseColor(float celestialAngle, float partialTicks) {
        // Null is what the base class returns outside the sunrise band, and here it is returned
        // for every angle.
        return null;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        int color = 10518688;
        float brightness = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) * 2.0F + 0.5F;

        if (brightness < 0.0F) {
            brightness = 0.0F;
        }

        if (brightness > 1.0F) {
            brightness = 1.0F;
        }

        // Unpacks the red, green and blue bytes of the packed color into the range 0 to 1.
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;
        // Each channel ends at 0.15 of its unpacked value.
        r *= brightness * 0.0F + 0.15F;
        g *= brightness * 0.0F + 0.15F;
        b *= brightness * 0.0F + 0.15F;
        return world.getWorldVec3Pool().getVecFromPool(r, g, b);
    }

    @Override
    public boolean hasSky() {
        return false;
    }

    @Override
    public boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public boolean hasGround() {
        return false;
    }

    @Override
    public float getCloudHeight() {
        return 8.0F;
    }

    @Override
    public boolean isValidSpawn(int x, int z) {
        int id = world.getTopBlockId(x, z);

        // Id 0 is rejected before blocksById is indexed, and any other top block counts only if
        // its material is solid.
        if (id == 0) {
            return false;
        }

        return Block.blocksById[id].blockMaterial.isSolid();
    }

    @Override
    public BlockPos2 getSpawnPoint() {
        return new BlockPos2(100, 50, 0);
    }

    @Override
    public int getSeaLevel() {
        return 50;
    }

    @Override
    public boolean shouldGenerate(int x, int z) {
        return true;
    }

    @Override
    public String getName() {
        return "The End";
    }
}
