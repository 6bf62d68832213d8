/*
 * Nearest-target search that a tamable animal runs only while untamed; once tamed, canUse returns
 * false before any roll or search.
 */
package unnamed;

public class NonTamedTargetGoal extends NearestAttackableTargetGoal {

    private TamableAnimal tamable;

    public NonTamedTargetGoal(TamableAnimal mob, Class targetClass, float targetDistance, int chance, boolean checkLineOfSight) {
        super(mob, targetClass, targetDistance, chance, checkLineOfSight);

        this.tamable = mob;
    }

    @Override
    public boolean canUse() {
        if (this.tamable.isTamed()) {
            return false;
        }

        return super.canUse();
    }
}
