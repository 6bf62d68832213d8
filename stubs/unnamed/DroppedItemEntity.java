// Stand-in for the host game's class DroppedItemEntity: only the members this project calls.
package unnamed;

public class DroppedItemEntity extends Entity {
    private ItemStack item;
    public int age;
    public int pickupDelay;
    public float hoverOffset;

    public DroppedItemEntity(World world) {
        super(world);
        setSize(0.25F, 0.25F);
        yOffset = height / 2.0F;
    }

    public DroppedItemEntity(World world, double x, double y, double z, ItemStack item) {
        this(world);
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

    /**
     * On the server a player takes what fits of the stack once the pick-up delay is over; when
     * all of it is taken the item goes with a pop, and the players around see it collected.
     */
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!worldObj.isRemote && pickupDelay == 0 && player.inventory.addItemStackToInventory(item)) {
            worldObj.playSoundAtEntity(this, "random.pop", 0.2F, ((rand.nextFloat() - rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
            player.onItemPickup(this, 1);
            setDead();
        }
    }

    /** Falls and slides to a stop on the ground; one dropped into the ground rises onto it. */
    public void onUpdate() {
        super.onUpdate();
        int groundY = MathHelper.floorDouble(boundingBox.minY);
        if (worldObj.isBlockNormalCube(MathHelper.floorDouble(posX), groundY, MathHelper.floorDouble(posZ))) {
            setPosition(posX, groundY + 1 + yOffset, posZ);
        }
        motionY -= 0.04D;
        moveEntity(motionX, motionY, motionZ);
        double friction = onGround ? 0.588D : 0.98D;
        motionX *= friction;
        motionY *= onGround ? -0.5D : 0.98D;
        motionZ *= friction;
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        age++;
    }
}
