package unnamed;

public class SwimGoal extends Goal
{
    private Creature mob;

    public SwimGoal(Creature mob)
    {
        this.mob = mob;
    }

    @Override
    public boolean canUse()
    {
        // Swimming is allowed only in daytime; stop turns it back off.
        return mob.world.isDaytime();
    }

    @Override
    public void start()
    {
        mob.getNavigator().setCanSwim(true);
    }

    @Override
    public void stop()
    {
        mob.getNavigator().setCanSwim(false);
    }
}
