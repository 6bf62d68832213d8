// Stand-in for the host game's class Arrow: only the members this project calls.
package unnamed;

import java.util.List;

/**
 * An arrow flies under gravity until it hits a living entity, which it hurts by its speed, or a
 * block, where it sticks.
 */
public class Arrow extends Entity implements PositionedCallback {
    public Entity shooter;
    /** 0: cannot be picked up, 1: can be, 2: only by creative players. */
    public int pickup;
    private boolean inGround;

    public Arrow(World world) {
        super(world);
        setSize(0.5F, 0.5F);
    }

    public Arrow(World world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
    }

    public void onUpdate() {
        super.onUpdate();
        if (inGround) {
            return;
        }
        List hit = worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox.expandTowards(motionX, motionY, motionZ));
        for (int i = 0; i < hit.size(); ++i) {
            Entity entity = (Entity)hit.get(i);
            if (entity instanceof EntityLivingBase && entity != shooter) {
                double speed = Math.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
                entity.attackEntityFrom(new DamageSource("arrow", shooter, false, true, false), (int)Math.ceil(speed * 2.0D));
                setDead();
                return;
            }
        }
        moveEntity(motionX, motionY, motionZ);
        if (isCollided) {
            inGround = true;
            motionX = motionY = motionZ = 0.0D;
        }
        motionX *= 0.99D;
        motionY = motionY * 0.99D - 0.05D;
        motionZ *= 0.99D;
    }
}
