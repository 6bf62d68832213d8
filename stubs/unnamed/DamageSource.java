// Stand-in for the host game's class DamageSource: only the members this project calls.
package unnamed;

public class DamageSource {
    public static final DamageSource inFire = new DamageSource("inFire", null, true, false, false);
    /**
     * Fall damage is blockable in this stub, unlike the game's, where fall damage bypasses armor.
     */
    public static final DamageSource fall = new DamageSource("fall", null, false, false, false);
    public static final DamageSource drown = new DamageSource("drown", null, false, false, true);
    public static final DamageSource starve = new DamageSource("starve", null, false, false, true);
    public static final DamageSource cactus = new DamageSource("cactus", null, false, false, false);
    public static final DamageSource generic = new DamageSource("generic", null, false, false, true);
    public static final DamageSource freeze = new DamageSource("freeze", null, false, false, false);
    public static final DamageSource explosion = new DamageSource("explosion", null, false, false, false);
    public static final DamageSource explosionPlayer = new DamageSource("explosion.player", null, false, false, false);
    public static final DamageSource fireball = new DamageSource("fireball", null, true, true, false);
    public static final DamageSource dragonBreath = new DamageSource("dragonBreath", null, false, false, false);
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld", null, false, false, true);
    public final String damageType;
    private final Entity entity;
    private final boolean fireDamage;
    private final boolean projectile;
    private final boolean unblockable;

    protected DamageSource(String damageType, Entity entity, boolean fireDamage, boolean projectile, boolean unblockable) {
        this.damageType = damageType;
        this.entity = entity;
        this.fireDamage = fireDamage;
        this.projectile = projectile;
        this.unblockable = unblockable;
    }

    public static DamageSource causeMobDamage(EntityLivingBase mob) {
        return new DamageSource("mob", mob, false, false, false);
    }

    public static DamageSource causePlayerDamage(EntityPlayer player) {
        return new DamageSource("player", player, false, false, false);
    }

    public static DamageSource causeThornsDamage(Entity entity) {
        return new DamageSource("thorns", entity, false, false, false);
    }

    public static DamageSource causeShooterDamage(Entity shooter) {
        return new DamageSource("fireball", shooter, true, true, false);
    }

    /** The entity the damage is charged to, or null. */
    public Entity getEntity() {
        return entity;
    }

    public boolean isFireDamage() {
        return fireDamage;
    }

    public boolean isProjectile() {
        return projectile;
    }

    public boolean isUnblockable() {
        return unblockable;
    }
}
