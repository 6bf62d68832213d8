package unnamed;

public class SwimGoal extends Goal
{
    private PathfindingMob mob;

    public SwimGoal(PathfindingMob mob)
    {
        this.mob = mob;
    }

    @Override
    public boolean canUse()
    {
        // Paths keep out of the sun only in daytime; stop turns it back off.
        return mob.worldObj.isDaytime();
    }

    @Override
    public void start()
    {
        mob.getNavigator().setAvoidsSun(true);
    }

    @Override
    public void stop()
    {
        mob.getNavigator().setAvoidsSun(false);
    }
}
