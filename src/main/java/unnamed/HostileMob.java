/*
 * Base behaviour for mobs that hunt players. Targets come from the nearest valid player within
 * 16.0 or from whatever damages the mob. attackEntity checks range and cooldown, then
 * attackEntityAsMob works out the damage. Spawning first needs the darkness test in
 * canSpawnInDark, and on peaceful difficulty the server removes the mob during despawn ticks.
 */
package unnamed;

public abstract class HostileMob extends PathfindingMob implements FilterableTarget {
    public HostileMob(World world) {
        super(world);
        this.damageTier = 5;
    }

    @Override
    public void onLivingUpdate() {
        this.updateMovementState();
        // Above 0.5 brightness, idleTicks grows by 2 on every movement tick.
        float f = this.getBrightness(1.0F);
        if (f > 0.5F) {
            this.idleTicks += 2;
        }

        super.onLivingUpdate();
    }

    @Override
    public void tickDespawn() {
        super.tickDespawn();
        // Only the server side removes the mob, so at difficulty 0 no hostile mob outlives a
        // despawn tick.
        if (!this.worldObj.isRemote && this.worldObj.difficulty == 0) {
            this.setDead();
        }
    }

    @Override
    protected Entity findTarget() {
        EntityPlayer player = this.worldObj.getClosestPlayerToEntity(this, 16.0);
        // If isValidTarget rejects the closest player, there is no target, even when a farther
        // player would pass.
        return player != null && this.isValidTarget(player) ? player : null;
    }

    @Override
    public boolean attackEntityFrom(DamageSource damageSource, int amount) {
        if (this.isEntityInvulnerable()) return false;
        if (super.attackEntityFrom(damageSource, amount)) {
            Entity entity = damageSource.getEntity();
            // The source entity becomes target unless it is a current or last revenge
            // target, or this mob itself.
            if (this.revengeTarget != entity && this.lastRevengeTarget != entity) {
                if (entity != this) {
                    this.target = entity;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        int i = this.getAttackDamage(entity);
        if (this.isPotionActive(Potion.strength)) {
            // Strength adds 3 shifted by the amplifier: amplifier 0 adds 3 and amplifier 1 adds 6.
            i += 3 << this.getActivePotionEffect(Potion.strength).getAmplifier();
        }
        if (this.isPotionActive(Potion.weakness)) {
            // Weakness subtracts 2 shifted the same way, so base damage 2 with amplifier 1 ends at
            // -2 before enchantments.
            i -= 2 << this.getActivePotionEffect(Potion.weakness).getAmplifier();
        }
        int knockback = 0;
        if (entity instanceof EntityLivingBase) {
            i += EnchantmentHelper.getProtectionFromAttacker(this, (EntityLivingBase) entity);
            knockback += EnchantmentHelper.getRespiration(this, (EntityLivingBase) entity);
        }
        boolean finished = entity.attackEntityFrom(DamageSource.causeMobDamage(this), i);
        if (finished) {
            if (knockback > 0) {
                // The push follows the yaw: at yaw 0, sin is 0 and cos is 1, so knockback 1 adds
                // (0, 0.1, 0.5), and the attacker then keeps 60% of its horizontal motion.
                entity.addVelocity((-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F), 0.1, (MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F));
                this.motionX *= 0.6;
                this.motionZ *= 0.6;
            }
            int fire = EnchantmentHelper.getDepthStriderModifier(this);
            if (fire > 0) {
                // Fire length is four per level, so a value of 2 gives setFire(8).
                entity.setFire(fire * 4);
            }
            if (entity instanceof EntityLivingBase) {
                ThornsEnchantment.onUserHurt(this, (EntityLivingBase) entity, this.rand);
            }
        }
        return finished;
    }

    @Override
    protected void attackEntity(Entity otherEntity, float distance) {
        // A hit needs distance under 2.0, overlapping vertical bounds and attackTicks at 0 or
        // below; setting it to 20 blocks further attacks here until it is back at 0 or below.
        if (this.attackTicks <= 0 && distance < 2.0F && otherEntity.boundingBox.maxY > this.boundingBox.minY && otherEntity.boundingBox.minY < this.boundingBox.maxY) {
            this.attackTicks = 20;
            this.attackEntityAsMob(otherEntity);
        }
    }

    @Override
    public float getBlockPathWeight(int x, int y, int z) {
        // Darker positions score higher: light 0.2 gives 0.3, and light 1.0 gives -0.5.
        return 0.5F - this.worldObj.getLightLevel(x, y, z);
    }

    protected boolean canSpawnInDark() {
        int i = MathHelper.floorDouble(this.posX);
        int j = MathHelper.floorDouble(this.boundingBox.minY);
        int k = MathHelper.floorDouble(this.posZ);
        // Sky light that beats a random 0 to 31 roll vetoes the spawn, so sky light 0 always
        // passes this step.
        if (this.worldObj.getSavedLightValue(LightType.Sky, i, j, k) > this.rand.nextInt(32)) {
            return false;
        } else {
            int l = this.worldObj.getBlockLightValue(i, j, k);
            if (this.worldObj.worldInfo.thundering) {
                int i1 = this.worldObj.skylightSubtracted;
                // In a thunderstorm, block light is re-read with skylightSubtracted at 10, and the
                // old value is restored so world state is unchanged.
                this.worldObj.skylightSubtracted = 10;
                l = this.worldObj.getBlockLightValue(i, j, k);
                this.worldObj.skylightSubtracted = i1;
            }

            // Block light 0 always passes against the 0 to 7 roll, and block light 8 or more never
            // does.
            return l <= this.rand.nextInt(8);
        }
    }

    @Override
    public boolean getCanSpawnHere() {
        // The light check runs first, so super.getCanSpawnHere is skipped when it fails.
        return this.canSpawnInDark() && super.getCanSpawnHere();
    }

    public int getAttackDamage(Entity entity) {
        // Base melee damage, before the potion and enchantment changes in attackEntityAsMob.
        return 2;
    }
}
