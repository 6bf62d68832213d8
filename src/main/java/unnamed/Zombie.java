/*
 * A six-times-larger hostile mob with higher damage and experience that, unlike its parent,
 * prefers brighter path positions.
 */
package unnamed;

public class Zombie extends HostileMob {
    public Zombie(World world) {
        super(world);
        this.texture = "/mob/zombie.png";
        this.moveSpeed = 0.5F;
        this.eyeHeight *= 6.0F;
        this.setSize(this.width * 6.0F, this.height * 6.0F);
    }

    @Override
    public int getExperienceValue() {
        return 100;
    }

    @Override
    public float getBlockPathWeight(int x, int y, int z) {
        // Reverses the parent's weight: light 0.8 gives 0.3 here instead of -0.3.
        return this.worldObj.getLightLevel(x, y, z) - 0.5F;
    }

    @Override
    public int getAttackDamage(Entity entity) {
        return 50;
    }
}
