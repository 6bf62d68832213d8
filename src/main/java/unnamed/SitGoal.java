/*
 * Makes a tamed pet sit when it is on the ground and out of water, following wantsToSit, which
 * setWantsToSit sets. start clears navigation and sets sitting, and stop clears sitting.
 */
package unnamed;

public class SitGoal extends Goal
{
    private TamableAnimal pet;
    private boolean wantsToSit;

    public SitGoal(TamableAnimal pet)
    {
        wantsToSit = false;
        this.pet = pet;
        setFlags(5);
    }

    @Override
    public boolean canUse()
    {
        if(!pet.isTamed())
        {
            return false;
        }
        if(pet.isInWater())
        {
            return false;
        }
        if(!pet.onGround)
        {
            return false;
        }
        EntityLivingBase mob = pet.getOwnerEntity();
        // With no owner entity, a tamed pet on the ground and out of water always sits.
        if(mob == null)
        {
            return true;
        }
        // An owner within 12 blocks (squared 144) who is riding something keeps the pet standing
        // whatever wantsToSit says.
        if(pet.getDistanceSqToEntity(mob) < 144D && mob.getRidingEntity() != null)
        {
            return false;
        } else
        {
            return wantsToSit;
        }
    }

    @Override
    public void start()
    {
        pet.getNavigator().clearPath();
        pet.setSitting(true);
    }

    @Override
    public void stop()
    {
        pet.setSitting(false);
    }

    public void setWantsToSit(boolean wantssit)
    {
        wantsToSit = wantssit;
    }
}
