// Stand-in for the host game's class EntityRegistry: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityRegistry {
    public static final Map spawnEggs = new LinkedHashMap();
    private static final Map idToClass = new HashMap();
    private static final Map idToName = new HashMap();
    private static final Map classToName = new HashMap();

    public static String getEntityName(int id) {
        return (String)idToName.get(Integer.valueOf(id));
    }

    static String getNameForClass(Class entityClass) {
        return (String)classToName.get(entityClass);
    }

    /** A new entity of the registered class in the world, or null. */
    public static Entity createEntity(int id, World world) {
        Class entityClass = (Class)idToClass.get(Integer.valueOf(id));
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
