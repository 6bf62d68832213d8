// Stand-in for the host game's class EntityNames: only the members this project calls.
package unnamed;

public class EntityNames {
    /** The registered name of the entity's class, else the class's own name. */
    public static String getName(Entity entity) {
        String name = EntityRegistry.getNameForClass(entity.getClass());
        return name != null ? name : entity.getClass().getSimpleName();
    }
}
