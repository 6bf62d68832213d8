/*
 * Base for per-dimension world settings. setWorld binds a World, copies its world type and
 * generator options, then calls initDimension and generateLightBrightnessTable, which subclasses
 * override. The defaults describe a surface world with sky and ground, choosing flat or normal
 * generation from the world type. createForId maps ids -1, 0 and 1 to the three dimensions.
 */
package unnamed;

public abstract class WorldProvider {
    public World world;
    public ChunkProviderSettings worldType;
    public String generatorOptions;
    public ChunkManager skyRenderer;
    public boolean hasCeiling = false;
    public boolean hasNoSky = false;
    public float[] brightnessTable = new float[16];
    public int dimensionId = 0;

    /**
     * Refilled and returned by every getSunriseColor call that lands in the sunrise band.
     */
    private float[] sunriseColorBuffer = new float[4];

    public final void setWorld(World world) {
        this.world = world;
        worldType = world.getWorldInfo().getWorldType();
        generatorOptions = world.getWorldInfo().getGeneratorOptions();
        // The default initDimension reads world, so it must run after world is assigned.
        initDimension();
        generateLightBrightnessTable();
    }

    protected void generateLightBrightnessTable() {
        float minBrightness = 0.0F;

        for (int level = 0; level <= 15; ++level) {
            float inverted = 1.0F - (float) level / 15.0F;
            // Level 0 maps to 0, level 5 to (1/3)/3, about 0.111, and level 15 to 1, rising
            // fastest near the top.
            brightnessTable[level] = (1.0F - inverted) / (inverted * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
        }
    }

    protected void initDimension() {
        if (world.getWorldInfo().getWorldType() == ChunkProviderSettings.FLAT) {
            VillageConfig villageConfig = VillageConfig.parse(world.getWorldInfo().getGeneratorOptions());
            // Flat worlds get a SkyRenderer indexed by the biome id parsed from the generator
            // options; other worlds get a ChunkManager for the world.
            skyRenderer = new SkyRenderer(Textures.byId[villageConfig.getBiomeId()], 0.5F, 0.5F);
        } else {
            skyRenderer = new ChunkManager(world);
        }
    }

    public ChunkProvider createChunkProvider() {
        if (worldType == ChunkProviderSettings.FLAT) {
            return new FlatChunkProvider(world, world.getSeed(), world.getWorldInfo().isGenerateStructures(), generatorOptions);
        } else {
            return new OverworldChunkProvider(world, world.getSeed(), world.getWorldInfo().isGenerateStructures());
        }
    }

    public boolean isValidSpawn(int x, int z) {
        if (world.getTopBlockId(x, z) != Block.grassBlock.blockId) {
            return false;
        }

        return true;
    }

    public float getSunBrightness(long worldTime, float partialTicks) {
        // Time of day as a fraction, shifted back a quarter day, wrapped into 0..1 and pulled a
        // third of the way toward a cosine ease. worldTime 0 gives 0.75 and then about 0.785, and
        // 6000 gives 0.
        float celestialAngle = ((int) (worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;

        if (celestialAngle < 0.0F) {
            ++celestialAngle;
        }

        if (celestialAngle > 1.0F) {
            --celestialAngle;
        }

        float baseAngle = celestialAngle;
        celestialAngle = 1.0F - (float) ((Math.cos(celestialAngle * Math.PI) + 1.0D) / 2.0D);
        celestialAngle = baseAngle + (celestialAngle - baseAngle) / 3.0F;
        return celestialAngle;
    }

    public int getMoonPhase(long worldTime, float partialTicks) {
        // Whole days modulo 8, so day 10 is phase 2; a negative time gives a negative phase.
        return (int) (worldTime / 24000L) % 8;
    }

    public boolean hasGround() {
        return true;
    }

    public float[] getSunriseColor(float celestialAngle, float partialTicks) {
        float sunriseWidth = 0.4F;
        float cosAngle = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) - 0.0F;
        float center = -0.0F;

        // Applies only when the cosine lies within plus or minus 0.4, and ratio maps that band to
        // 0..1. At cosine 0, ratio is 0.5, giving color 0.85, 0.375, 0.2 with alpha 1.
        if (cosAngle >= center - sunriseWidth && cosAngle <= center + sunriseWidth) {
            float ratio = (cosAngle - center) / sunriseWidth * 0.5F + 0.5F;
            float intensity = 1.0F - (1.0F - MathHelper.sin(ratio * (float) Math.PI)) * 0.99F;
            float alpha = intensity * intensity;
            sunriseColorBuffer[0] = ratio * 0.3F + 0.7F;
            sunriseColorBuffer[1] = ratio * ratio * 0.7F + 0.2F;
            sunriseColorBuffer[2] = ratio * ratio * 0.0F + 0.2F;
            sunriseColorBuffer[3] = alpha;
            // Returns the shared buffer, so the next call overwrites any values a caller still
            // holds.
            return sunriseColorBuffer;
        } else {
            return null;
        }
    }

    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        // Brightness is clamped to 0..1. At 0 the channels keep 6, 6 and 9 percent of the base
        // color, and at 1 they keep all of it.
        float brightness = MathHelper.cos(celestialAngle * (float) Math.PI * 2.0F) * 2.0F + 0.5F;

        if (brightness < 0.0F) {
            brightness = 0.0F;
        }

        if (brightness > 1.0F) {
            brightness = 1.0F;
        }

        float r = 192.0F / 255.0F;
        float g = 216.0F / 255.0F;
        float b = 255.0F / 255.0F;
        r *= brightness * 0.94F + 0.06F;
        g *= brightness * 0.94F + 0.06F;
        b *= brightness * 0.91F + 0.09F;
        return world.getWorldVec3Pool().getVecFromPool(r, g, b);
    }

    public boolean isSurfaceWorld() {
        return true;
    }

    /**
     * Whether a cart standing in a portal here goes through it: in every world, the Nether too.
     */
    public boolean canRespawnHere() {
        // NetherDimension, EndDimension and OverworldDimension do not override this, so each
        // returns true.
        return true;
    }

    public static WorldProvider createForId(int id) {
        if (id == -1) {
            return new NetherDimension();
        } else if (id == 0) {
            return new OverworldDimension();
        } else if (id == 1) {
            return new EndDimension();
        } else {
            // Any other id yields null, which callers must check.
            return null;
        }
    }

    public float getCloudHeight() {
        return 128.0F;
    }

    public boolean hasSky() {
        return true;
    }

    public abstract String getName();

    public BlockPos2 getSpawnPoint() {
        // Null by default, and EndDimension overrides it with a fixed point.
        return null;
    }

    public int getSeaLevel() {
        if (worldType == ChunkProviderSettings.FLAT) {
            return 4;
        } else {
            return 64;
        }
    }

    public boolean canSleep() {
        // False for flat worlds and for providers with hasNoSky set, which NetherDimension and
        // EndDimension both set.
        return worldType != ChunkProviderSettings.FLAT && !hasNoSky;
    }

    public double getVoidFadeMultiplier() {
        if (worldType == ChunkProviderSettings.FLAT) {
            return 1.0D;
        } else {
            return 0.03125D;
        }
    }

    public boolean shouldGenerate(int x, int z) {
        // NetherDimension and EndDimension override this to return true.
        return false;
    }
}
