// Stand-in for the host game's class Textures: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A biome: its id, surface blocks, colours, decorator and creature lists.
 */
public class Textures {
    public static final Textures[] byId = new Textures[256];
    public static final Textures FIRST = new Textures(1);
    public static final Textures SECOND = new PlayerState(2);
    public static final Textures nether = new Textures(8);
    public static final Textures end = new OverworldProvider(9);
    public static final Textures defaultEntry = FIRST;

    public final int id;
    public byte topBlock = (byte) Block.grassBlock.blockId;
    public byte fillerBlock = (byte) Block.dirtBlock.blockId;
    protected float temperature = 0.5F;
    protected float rainfall = 0.5F;
    protected float spawnChance = 0.1F;
    public ChunkDecorator decorator;
    /** Creature lists, one per EntityType in its declared order. */
    protected List entityRegistrations = new ArrayList();
    protected List spawnList = new ArrayList();
    protected List idList = new ArrayList();
    protected List nameList = new ArrayList();

    public Textures(int id) {
        this.id = id;
        byId[id] = this;
        decorator = new ChunkDecorator(this);
    }

    public List getSpawnList(EntityType type) {
        switch (type) {
        case monster:
            return entityRegistrations;
        case creature:
            return spawnList;
        case ambient:
            return idList;
        default:
            return nameList;
        }
    }

    public float getSpawnChance() {
        return spawnChance;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getFoliageColor() {
        return ColorizerFoliage.getColor(temperature, rainfall);
    }

    public int getMapColor() {
        return ColorizerGrass.getColor(temperature, rainfall);
    }

    public int getCelestialAngle(float partialTicks) {
        return 0;
    }
}
