// Stand-in for the host game's class Textures: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A biome: its id, surface blocks, colours, decorator, trees and creature lists.
 */
public class Textures {
    public static final Textures[] byId = new Textures[256];
    public static final Textures FIRST = new Textures(1);
    public static final Textures SECOND = new PlayerState(2);
    public static final Textures nether = new Textures(8);
    public static final Textures end = new OverworldProvider(9);
    public static final Textures defaultEntry = FIRST;
    public static final Textures taiga = new Textures(5, new CylinderTreeGenerator(), 5);
    public static final Textures swamp = new Textures(6, new TallTreeGenerator(), 2);
    public static final Textures mushroom = new Textures(14, new TreeGenerator(), 1);
    public static final Textures jungle = new Textures(21, new CactusGenerator(3, 0), 20);
    /** The biomes the overworld's regions take. */
    public static final Textures[] overworld = {FIRST, SECOND, taiga, swamp, mushroom, jungle};

    static {
        // Only Nether mobs live in the Nether.
        nether.entityRegistrations.clear();
        nether.entityRegistrations.add(new EntityRegistration(Ghast.class, 5, 1, 2));
        nether.entityRegistrations.add(new EntityRegistration(PigZombie.class, 10, 2, 4));
        nether.spawnList.clear();
        nether.idList.clear();
        nether.nameList.clear();
        mushroom.topBlock = (byte) Block.mycelBlock.blockId;
        SECOND.well = new DesertWellFeature();
    }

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
    protected WorldFeature tree = new BigBranchingTree(false);
    protected WorldFeature bigTree = new BigTreeGenerator2(false);
    protected WorldFeature birch = new OakTreeGenerator(false);
    /** What the biome builds in one chunk of fifty, or null. */
    public WorldFeature well;

    public Textures(int id) {
        this.id = id;
        byId[id] = this;
        decorator = new ChunkDecorator(this);
        entityRegistrations.add(new EntityRegistration(ZombieEntity.class, 10, 2, 4));
        entityRegistrations.add(new EntityRegistration(Skeleton.class, 10, 2, 4));
        entityRegistrations.add(new EntityRegistration(Spider.class, 10, 2, 4));
        entityRegistrations.add(new EntityRegistration(Creeper.class, 10, 2, 4));
        entityRegistrations.add(new EntityRegistration(Slime.class, 5, 2, 4));
        entityRegistrations.add(new EntityRegistration(Enderman.class, 2, 1, 2));
        spawnList.add(new EntityRegistration(EntityPig.class, 10, 2, 4));
        spawnList.add(new EntityRegistration(Cow.class, 10, 2, 4));
        spawnList.add(new EntityRegistration(ChickenEntity.class, 10, 2, 4));
        idList.add(new EntityRegistration(Bat.class, 10, 4, 6));
        nameList.add(new EntityRegistration(Squid.class, 10, 2, 4));
    }

    /**
     * A biome whose decoration grows only the given tree, so many a chunk.
     */
    public Textures(int id, WorldFeature tree, int trees) {
        this(id);
        this.tree = this.bigTree = this.birch = tree;
        decorator.x = trees;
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

    /**
     * The tree the decorator grows next: now and then a birch or a big oak, else a small oak.
     */
    public WorldFeature getRandomTreeFeature(Random random) {
        if (random.nextInt(5) == 0) {
            return birch;
        }
        return random.nextInt(10) == 0 ? bigTree : tree;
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
