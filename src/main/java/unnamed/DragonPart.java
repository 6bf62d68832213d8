/*
 * Collidable hitbox entity that lives in its owner's world and, unless invulnerable, passes each
 * hit to the owner together with itself, so the owner can weigh damage by part and decide the
 * result.
 */
package unnamed;

public class DragonPart extends Entity
{
    public final DragonPartOwner dragon;
    public final String partName;

    public DragonPart(DragonPartOwner dragon, String partName, float width, float height)
    {
        super(dragon.getWorld());
        this.setSize(width, height);
        this.dragon = dragon;
        this.partName = partName;
    }

    @Override
    protected void entityInit() {
        
    }

    @Override
    protected void readEntityFromNBT(NbtCompound nbt) {
        
    }

    @Override
    protected void writeEntityToNBT(NbtCompound nbt) {
        
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        else {
            return this.dragon.attackDragonPart(this, source, amount);
        }
    }

    @Override
    public boolean isEntityEqual(Entity entity) {
        // Counts the owner as the same entity, so comparing the owner with one of its parts
        // reports a match.
        return this == entity || this.dragon == entity;
    }
}
