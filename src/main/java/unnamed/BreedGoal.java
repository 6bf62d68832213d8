/*
 * Lets an adult animal breed only inside a village that has spare room. canUse needs age 0, a
 * 1-in-500 roll, a nearby village that passes hasRoomToBreed, and an age-0 BreedableAnimal within
 * 8 blocks horizontally and 3 vertically. While running, the animal walks to the mate. Once it is
 * within 1.5 blocks, with loveTimer at zero and the mate in love, it spawns a child and sets both
 * parents to age 6000.
 */
package unnamed;

public class BreedGoal extends Goal {

    private BreedableAnimal animal;
    private BreedableAnimal mate;
    private World world;
    private int loveTimer = 0;
    /**
     * Set by canUse and cleared in stop; hasRoomToBreed dereferences it, so canContinueToUse
     * relies on canUse having filled it.
     */
    Path village;

    public BreedGoal(BreedableAnimal animal) {
        this.animal = animal;
        this.world = animal.worldObj;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (this.animal.getAge() != 0) {
            return false;
        }

        if (this.animal.getRandom().nextInt(500) != 0) {
            return false;
        }

        this.village = this.world.villageManager.getNearestVillage(
                MathHelper.floorDouble(this.animal.posX),
                MathHelper.floorDouble(this.animal.posY),
                MathHelper.floorDouble(this.animal.posZ),
                0);

        if (this.village == null) {
            return false;
        }

        if (!this.hasRoomToBreed()) {
            return false;
        }

        Entity nearest = this.world.getNearestEntity(BreedableAnimal.class, this.animal.boundingBox.expand(8.0D, 3.0D, 8.0D), this.animal);

        if (nearest == null) {
            return false;
        }

        this.mate = (BreedableAnimal) nearest;

        // The mate only has to be age 0 here; tick breeds only once the mate also reports
        // isInLove.
        return this.mate.getAge() == 0;
    }

    @Override
    public void start() {
        // canContinueToUse lets the timer run down to -1, but breeding is attempted only on the
        // tick it is exactly 0.
        this.loveTimer = 300;
        this.animal.setInLove(true);
    }

    @Override
    public void stop() {
        this.mate = null;
        this.village = null;
        this.animal.setInLove(false);
    }

    @Override
    public boolean canContinueToUse() {
        return this.loveTimer >= 0 && this.hasRoomToBreed() && this.animal.getAge() == 0;
    }

    @Override
    public void tick() {
        --this.loveTimer;
        this.animal.getLookHelper().setLookAtEntity(this.mate, 10.0F, 30.0F);
        // 9 / 4.0 is 2.25, so the animal keeps walking until it is within 1.5 blocks of the mate.
        if (this.animal.getDistanceSqToEntity(this.mate) > 9 / 4.0D) {
            this.animal.getNavigator().moveToMob(this.mate, 0.25f);
        } else if (this.loveTimer == 0 && this.mate.isInLove()) {
            this.breed();
        }

        if (this.animal.getRandom().nextInt(35) == 0) {
            this.world.setEntityState(this.animal, (byte) 12);
        }
    }

    private boolean hasRoomToBreed() {
        if (!this.village.isValid()) {
            return false;
        } else {
            // For example, 20 doors gives (int) 7.0 = 7, so breeding needs fewer than 7 villagers;
            // fewer than 3 doors gives 0, which never passes.
            int maxPopulation = (int) ((float) village.getDoorCount() * 0.35);

            return this.village.getVillagerCount() < maxPopulation;
        }
    }

    private void breed() {
        BreedableAnimal child = this.animal.createChild(this.mate);

        // Age 6000 fails the getAge() == 0 checks, so the running goal ends and neither parent can
        // start a new one; the child starts at -24000.
        this.mate.setAge(6000);
        this.animal.setAge(6000);
        child.setAge(-24000);
        child.setLocationAndAngles(this.animal.posX, this.animal.posY, this.animal.posZ, 0.0F, 0.0F);

        this.world.spawnEntityInWorld(child);
        this.world.setEntityState(child, (byte) 12);
    }
}
