// Stand-in for the host game's class EntityRegistry: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityRegistry {
    public static final Map spawnEggs = new LinkedHashMap();
    private static final Map nameToClass = new HashMap();
    private static final Map classToName = new HashMap();
    private static final Map idToClass = new HashMap();
    private static final Map idToName = new HashMap();

    static {
        // Names the spawners use: mineshaft corridors' spawners and a new spawner's mob
        addMapping(CaveSpider.class, "CaveSpider");
        addMapping(EntityPig.class, "Pig");
        // Id 57 is the mob a nether portal spawns through the egg path; no egg colours are known,
        // so it is drawn white like an id without an egg
        addMapping(PigZombie.class, "PigZombie", 57, 0xffffff, 0xffffff);
        addMapping(ZombieEntity.class, "ZombieEntity", 54, 0xffffff, 0xffffff);
        addMapping(Villager.class, "Villager", 120, 0xffffff, 0xffffff);
        // Eggs of the other mobs that think through the project's goals
        addMapping(Creeper.class, "Creeper", 50, 0xffffff, 0xffffff);
        addMapping(Skeleton.class, "Skeleton", 51, 0xffffff, 0xffffff);
        addMapping(EntityPig.class, "Pig", 90, 0xffffff, 0xffffff);
        addMapping(DyeColorTable.class, "DyeColorTable", 91, 0xffffff, 0xffffff);
        addMapping(Cow.class, "Cow", 92, 0xffffff, 0xffffff);
        addMapping(ChickenEntity.class, "ChickenEntity", 93, 0xffffff, 0xffffff);
        addMapping(EntityWolf.class, "EntityWolf", 95, 0xffffff, 0xffffff);
        addMapping(Ocelot.class, "Ocelot", 98, 0xffffff, 0xffffff);
        addMapping(IronGolemEntity.class, "IronGolemEntity", 99, 0xffffff, 0xffffff);

        // The other entity kinds, under their own names
        Class[] kinds = new Class[] {Spider.class, DyeColorTable.class, ProjectileEntity.class, AgeableMob.class,
                EntityWolf.class, ChickenEntity.class, Bat.class, Skeleton.class, Creeper.class, Ghast.class,
                SnowGolemMob.class, Enderman.class, Cow.class, Villager.class, ZombieEntity.class, Slime.class,
                LavaSlime.class, Zombie.class, Squid.class, IronGolemEntity.class, Witch.class, EnderDragon.class,
                EnderCrystal.class, Ocelot.class, Fish.class, ItemFrameEntity.class, Painting.class, Arrow.class,
                ThrownSnowball.class, EnderPearl.class, EnderEye.class, ThrownEgg.class, ThrownPotion.class,
                ThrownExpBottle.class, EntityFireworks.class, ExplosiveFireball.class, ThrownBlockPlacer.class,
                ChargedFireball.class, DroppedItemEntity.class, ExperienceOrb.class, PrimedTnt.class,
                FallingBlockEntity.class, CartEntity.class, Boat.class, FishingBobber.class, LightningBolt.class,
                SnowGolem.class, SpawnableEntity.class, Leash.class, EntityTorchable.class, Silverfish.class};
        for (int i = 0; i < kinds.length; i++) {
            addMapping(kinds[i], kinds[i].getSimpleName());
        }
    }

    private static void addMapping(Class entityClass, String name) {
        nameToClass.put(name, entityClass);
        classToName.put(entityClass, name);
    }

    private static void addMapping(Class entityClass, String name, int id, int color1, int color2) {
        addMapping(entityClass, name);
        idToClass.put(Integer.valueOf(id), entityClass);
        idToName.put(Integer.valueOf(id), name);
        spawnEggs.put(Integer.valueOf(id), new BlockPos(id, color1, color2));
    }

    public static String getEntityName(int id) {
        return (String)idToName.get(Integer.valueOf(id));
    }

    static String getNameForClass(Class entityClass) {
        return (String)classToName.get(entityClass);
    }

    /** A new entity of the class registered under the id, or null. */
    public static Entity createEntity(int id, World world) {
        return create((Class)idToClass.get(Integer.valueOf(id)), world);
    }

    /** A new entity of the class registered under the name, or null. */
    public static Entity createEntityByName(String name, World world) {
        return create((Class)nameToClass.get(name), world);
    }

    private static Entity create(Class entityClass, World world) {
        if (entityClass == null) {
            return null;
        }
        try {
            return (Entity)entityClass.getConstructor(new Class[] {World.class}).newInstance(new Object[] {world});
        } catch (Exception e) {
            return null;
        }
    }
}
