// Stand-in for the host game's class WorldInfo: only the members this project calls.
package unnamed;

/**
 * The saved settings and clock of one world.
 */
public class WorldInfo {
    public long seed;
    public GameType gameType;
    public boolean hardcore;
    public boolean cheats;
    public int saveVersion;
    public long gameTime;
    public long dayTime;
    public boolean raining;
    public boolean thundering;
    public int spawnX;
    public int spawnY = 64;
    public int spawnZ;
    public int dimension;
    /** Set when a new world asks for a chest by its spawn; not saved. */
    public boolean bonusChest;
    private boolean generateStructures;
    private ChunkProviderSettings worldType;
    private String generatorOptions;
    private String levelName;

    public WorldInfo(WorldSettings settings, String levelName) {
        seed = settings.getSeed();
        gameType = settings.getGameType();
        generateStructures = settings.isGenerateStructures();
        hardcore = settings.isHardcore();
        worldType = settings.getGeneratorOptions();
        generatorOptions = settings.getGeneratorName();
        bonusChest = settings.isBonusChest();
        this.levelName = levelName;
    }

    public long getSeed() {
        return seed;
    }

    public GameType getGameType() {
        return gameType;
    }

    public boolean isGenerateStructures() {
        return generateStructures;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public ChunkProviderSettings getWorldType() {
        return worldType;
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
