// Stand-in for the host game's class EntityWolf: only the members this project calls.
package unnamed;

public class EntityWolf extends TamableAnimal {
    private boolean interested;
    private int collarColor;
    private float shakeAngle;
    private float tailAngle;

    public EntityWolf(World world) {
        super(world);
        setSize(0.6F, 0.8F);
    }

    public String getTexture() {
        return texture;
    }

    public boolean hasCollar() {
        return isTamed();
    }

    public int getCollarColor() {
        return collarColor;
    }

    public float getShakeAngle(float partialTicks) {
        return shakeAngle;
    }

    public float getTailAngle() {
        return tailAngle;
    }

    public void setInterested(boolean interested) {
        this.interested = interested;
    }

    public boolean isBreedingItem(ItemStack stack) {
        return false;
    }

    public int getMaxHealth() {
        return 8;
    }
}
