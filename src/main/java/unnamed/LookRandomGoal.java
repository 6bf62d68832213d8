package unnamed;

/*
    Look Idle AI:
	Tries to randomly change its orientation within the confines of its head rotation,
    as determined by getVerticalFaceSpeed().
*/

public class LookRandomGoal extends Goal
{
    private EntityLivingBase mob;
    private double lookX;
    private double lookZ;
    private int lookTime = 0;

    public LookRandomGoal(EntityLivingBase entityliving)
    {
        mob = entityliving;
        setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        // About a 2% chance per check.
        return mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean canContinueToUse()
    {
        return lookTime >= 0;
    }

    @Override
    public void start()
    {
        // A random angle from 0 to 2π gives a horizontal unit direction, which is looked at from
        // eye height.
        double d = 6.2831853071795862D * mob.getRandom().nextDouble();
        lookX = Math.cos(d);
        lookZ = Math.sin(d);
        // canContinueToUse still holds at 0, so the goal runs lookTime + 1 ticks, that is 21 to
        // 40.
        lookTime = 20 + mob.getRandom().nextInt(20);
    }

    @Override
    public void tick()
    {
        lookTime--;
        mob.getLookHelper().setLookPosition(mob.posX + lookX, mob.posY + mob.getEyeHeight(), mob.posZ + lookZ, 10F, mob.getVerticalFaceSpeed());
    }
}
