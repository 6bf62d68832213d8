/*
 * A small fireball whose behaviour depends on a charged flag kept in data watcher slot 10. While
 * charged it uses drag 0.73, and its blast breaks most blocks more easily. On the server a hit
 * damages the struck entity, may wither living targets depending on difficulty, then makes a
 * power-1 explosion and removes the fireball. Other entities cannot collide with, push or damage
 * it.
 */
package unnamed;

public class ChargedFireball extends EntityFireball {
    public ChargedFireball(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }

    public ChargedFireball(World world, EntityLivingBase entityLivingBase, double x, double y, double z) {
        super(world, entityLivingBase, x, y, z);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    protected float getDrag() {
        // The charged drag of 0.73 replaces the parent value only while charged; uncharged shots
        // keep the parent drag.
        return isCharged() ? 0.73F : super.getDrag();
    }

    public ChargedFireball(World world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public float getBlockExplosionResistance(Explosion blockAccess, Block block, int x, int y, int z) {
        float resistance = super.getBlockExplosionResistance(blockAccess, block, x, y, z);
        // A charged shot caps resistance at 0.8, so strong blocks yield to its blast, but bedrock
        // and the two end portal blocks keep their own resistance.
        if (isCharged() && block != Block.bedrockBlock && block != Block.endPortalBlock && block != Block.endPortalFrameBlock) {
            resistance = Math.min(0.8F, resistance);
        }
        return resistance;
    }

    @Override
    protected void onHit(MovingObjectPosition hit) {
        if (!worldObj.isRemote) {
            if (hit.entityHit != null) {
                if (shooter != null) {
                    // Heals the shooter 5 only when the 8-point hit lands and the target is no
                    // longer alive afterwards.
                    if (hit.entityHit.attackEntityFrom(DamageSource.causeShooterDamage(shooter), 8) && !hit.entityHit.isEntityAlive()) {
                        shooter.heal(5);
                    }
                }
                else {
                    hit.entityHit.attackEntityFrom(DamageSource.fireball, 5);
                }

                if (hit.entityHit instanceof EntityLivingBase) {
                    int witherSeconds = 0;
                    // Difficulty 2 gives 10 seconds and difficulty 3 gives 40; any other value
                    // gives 0, so no effect is added.
                    if (worldObj.difficulty > 1) {
                        if (worldObj.difficulty == 2) {
                            witherSeconds = 10;
                        }
                        else if (worldObj.difficulty == 3) {
                            witherSeconds = 40;
                        }
                    }

                    if (witherSeconds > 0) {
                        ((EntityLivingBase)hit.entityHit).addPotionEffect(new PotionEffect(Potion.wither.id, 20 * witherSeconds, 1));
                    }
                }
            }

            // Runs whether or not an entity was hit; no fire is set, and block damage follows the
            // mobGriefing rule.
            worldObj.newExplosion(this, posX, posY, posZ, 1.0F, false, worldObj.getGameRules().getBoolean("mobGriefing"));
            setDead();
        }
    }

    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount) {
        return false;
    }

    @Override
    protected void entityInit() {
        dataWatcher.addObject(10, Byte.valueOf((byte)0));
    }

    public boolean isCharged() {
        return dataWatcher.getWatchableObjectByte(10) == 1;
    }

    public void setCharged(boolean charged) {
        dataWatcher.updateObject(10, Byte.valueOf((byte)(charged ? 1 : 0)));
    }
}
