/*
 * Options for creating a world: seed, game mode, structure generation, hardcore flag and generator
 * options fixed at construction, plus bonus chest, debug world and generator name set afterwards
 * through methods that return this so they can be chained. It can also be built from an existing
 * WorldInfo.
 */
package unnamed;

public final class WorldSettings
{

    public WorldSettings(WorldInfo worldinfo)
    {
        // Copies the fixed fields from stored world info; bonus chest, debug flag and generator
        // name start at their defaults.
        this(worldinfo.getSeed(), worldinfo.getGameType(), worldinfo.isGenerateStructures(), worldinfo.isHardcore(), worldinfo.getWorldType());
    }

    public WorldSettings(long l, GameType gametype, boolean structures, boolean hardcoreMode, ChunkProviderSettings worldtype)
    {
        debugWorld = false;
        bonusChest = false;
        generatorName = "";
        seed = l;
        gameType = gametype;
        generateStructures = structures;
        hardcore = hardcoreMode;
        worldType = worldtype;
    }

    public WorldSettings enableBonusChest()
    {
        bonusChest = true;
        return this;
    }

    public WorldSettings enableDebugWorld()
    {
        debugWorld = true;
        return this;
    }

    public WorldSettings setGeneratorName(String s)
    {
        generatorName = s;
        return this;
    }

    public boolean isBonusChest()
    {
        return bonusChest;
    }

    public long getSeed()
    {
        return seed;
    }

    public GameType getGameType()
    {
        return gameType;
    }

    public boolean isHardcore()
    {
        return hardcore;
    }

    public boolean isGenerateStructures()
    {
        return generateStructures;
    }

    public ChunkProviderSettings getGeneratorOptions()
    {
        return worldType;
    }

    public boolean isDebugWorld()
    {
        return debugWorld;
    }

    /**
     * Delegates to GameType.byId, so unknown ids give SURVIVAL.
     */
    public static GameType gameTypeById(int i)
    {
        return GameType.byId(i);
    }

    public String getGeneratorName()
    {
        return generatorName;
    }

    private final long seed;
    private final GameType gameType;
    private final boolean generateStructures;
    private final boolean hardcore;
    private final ChunkProviderSettings worldType;
    private boolean debugWorld;
    private boolean bonusChest;
    private String generatorName;
}
