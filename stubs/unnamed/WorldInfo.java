// Stand-in for the host game's class WorldInfo: only the members this project calls.
package unnamed;

/**
 * The saved settings and clock of one world, as level.dat holds them under "Data". The level name,
 * generator, structures switch, spawn and game rules are the ones DataBuffer keeps.
 */
public class WorldInfo extends DataBuffer {
    public long seed;
    public GameType gameType;
    public boolean hardcore;
    public boolean cheats;
    public int saveVersion;
    public long gameTime;
    public long dayTime;
    public boolean raining;
    public boolean thundering;
    public int dimension;
    /** When the world was last saved; 0 for a new one. */
    public long lastPlayed;
    /** Set when a new world asks for a chest by its spawn; not saved. */
    public boolean bonusChest;
    private String generatorOptions;
    /** The single player's data saved with the world, or null. */
    private NbtCompound playerTag;

    public WorldInfo(WorldSettings settings, String levelName) {
        seed = settings.getSeed();
        gameType = settings.getGameType();
        featuresEnabled = settings.isGenerateStructures();
        hardcore = settings.isHardcore();
        details = settings.getGeneratorOptions();
        generatorOptions = settings.getGeneratorName();
        bonusChest = settings.isBonusChest();
        identifier = levelName;
    }

    /**
     * The world info as written by writeToNbt.
     */
    public WorldInfo(NbtCompound tag) {
        seed = tag.getLong("RandomSeed");
        details = ChunkProviderSettings.fromName(tag.getString("generatorName"));
        if (details == null) {
            details = ChunkProviderSettings.DEFAULT;
        }
        generatorOptions = tag.getString("generatorOptions");
        gameType = GameType.byId(tag.getInt("GameType"));
        featuresEnabled = tag.getBoolean("MapFeatures");
        spawnX = tag.getInt("SpawnX");
        spawnY = tag.getInt("SpawnY");
        spawnZ = tag.getInt("SpawnZ");
        gameTime = tag.getLong("Time");
        dayTime = tag.getLong("DayTime");
        lastPlayed = tag.getLong("LastPlayed");
        identifier = tag.getString("LevelName");
        saveVersion = tag.getInt("version");
        raining = tag.getBoolean("raining");
        thundering = tag.getBoolean("thundering");
        hardcore = tag.getBoolean("hardcore");
        cheats = tag.getBoolean("allowCommands");
        if (tag.hasKey("GameRules")) {
            getVoid().readFromNbt(tag.getCompound("GameRules"));
        }
        if (tag.hasKey("Player")) {
            playerTag = tag.getCompound("Player");
        }
    }

    /**
     * The tag level.dat keeps under "Data", with the player's data when one is given.
     */
    public NbtCompound writeToNbt(NbtCompound player) {
        NbtCompound tag = new NbtCompound();
        tag.putLong("RandomSeed", seed);
        tag.putString("generatorName", details.getName());
        tag.putString("generatorOptions", generatorOptions);
        tag.putInt("GameType", gameType.getId());
        tag.putBoolean("MapFeatures", featuresEnabled);
        tag.putInt("SpawnX", spawnX);
        tag.putInt("SpawnY", spawnY);
        tag.putInt("SpawnZ", spawnZ);
        tag.putLong("Time", gameTime);
        tag.putLong("DayTime", dayTime);
        tag.putLong("LastPlayed", System.currentTimeMillis());
        tag.putString("LevelName", identifier);
        tag.putInt("version", saveVersion);
        tag.putBoolean("raining", raining);
        tag.putBoolean("thundering", thundering);
        tag.putBoolean("hardcore", hardcore);
        tag.putBoolean("allowCommands", cheats);
        tag.putCompound("GameRules", getVoid().writeToNbt());
        if (player != null) {
            tag.putCompound("Player", player);
        }
        return tag;
    }

    @Override
    public void setVersion(int version) {
        saveVersion = version;
    }

    public NbtCompound getPlayerTag() {
        return playerTag;
    }

    public String getLevelName() {
        return identifier;
    }

    public long getSeed() {
        return seed;
    }

    public GameType getGameType() {
        return gameType;
    }

    public boolean isGenerateStructures() {
        return featuresEnabled;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public ChunkProviderSettings getWorldType() {
        return details;
    }

    public String getGeneratorOptions() {
        return generatorOptions;
    }

    public long getWorldTime() {
        return gameTime;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
