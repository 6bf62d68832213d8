// Stand-in for the host game's class EntityFireworks: only the members this project calls.
package unnamed;

public class EntityFireworks extends Entity {
    private ItemStack stack;

    public EntityFireworks(World world) {
        super(world);
    }

    public EntityFireworks(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.stack = stack;
        setPosition(x, y, z);
    }
}
