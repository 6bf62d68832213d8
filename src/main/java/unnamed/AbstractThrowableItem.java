/*
 * Dispenses one throwable projectile per call. It takes the dispense point from BlockDispenser and
 * a facing from Direction2.byId of the block id, then asks the subclass for a projectile entity
 * through createProjectile. The projectile is aimed along that facing and spawned, and one item is
 * taken off the stack. Subclasses may override getProjectileSpeed and getInaccuracy to change the
 * throw.
 */
package unnamed;

public abstract class AbstractThrowableItem extends ItemDropper {
    @Override
    public ItemStack spawnItemDrop(Locatable pos, ItemStack stack) {
        World world = pos.getWorld();
        Vector3Source vec = BlockDispenser.getDispensePosition(pos);
        Direction2 dir = Direction2.byId(pos.getBlockId());
        PositionedCallback entity = createProjectile(world, vec);
        // The heading takes the facing's X and Z offsets with a fixed 0.1 upward part, so each
        // throw arcs slightly up whichever way it faces.
        entity.setThrowableHeading(
                dir.getOffsetX(), 0.1F,
                dir.getOffsetZ(), getInaccuracy(),
                getProjectileSpeed()
        );
        world.spawnEntityInWorld((Entity) entity);
        stack.splitStack(1);
        return stack;
    }

    @Override
    protected void playEvent(Locatable pos) {
        pos.getWorld().playAuxEffect(1002,
                pos.getX(),
                pos.getY(),
                pos.getZ(),
                0);
    }

    protected abstract PositionedCallback createProjectile(World world, Vector3Source source);

    protected float getProjectileSpeed() {
        return 6.0F;
    }

    protected float getInaccuracy() {
        return 1.1F;
    }
}
