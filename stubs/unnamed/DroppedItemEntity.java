// Stand-in for the host game's class DroppedItemEntity: only the members this project calls.
package unnamed;

public class DroppedItemEntity extends Entity {
    private ItemStack item;
    public int age;
    public int pickupDelay;
    public float hoverOffset;

    public DroppedItemEntity(World world) {
        super(world);
    }

    public DroppedItemEntity(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.item = item;
        this.hoverOffset = (float)(rand.nextDouble() * Math.PI * 2.0D);
        setPosition(x, y, z);
        this.rotationYaw = (float)(rand.nextDouble() * 360.0D);
    }

    public ItemStack getItemStack() {
        return item;
    }

    public void setItemStack(ItemStack item) {
        this.item = item;
    }

    public void onUpdate() {
        super.onUpdate();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        age++;
    }
}
