package unnamed;

public class TamedArrowGoal extends DoorSeekTask
{
    boolean enabled;
    int shootTimer;

    public TamedArrowGoal(EntityLivingBase entityliving, boolean flag)
    {
        super(entityliving);
        entity = entityliving;
        enabled = flag;
    }

    @Override
    public boolean canContinueToUse()
    {
        // The goal continues for 20 ticks after start, and only when enabled.
        return enabled && shootTimer > 0 && super.canContinueToUse();
    }

    @Override
    public void start()
    {
        shootTimer = 20;
        targetTile.setDoorOpen(entity.worldObj, targetX, targetY, targetZ, true);
    }

    @Override
    public void stop()
    {
        // The door is closed again only when enabled.
        if(enabled)
        {
            targetTile.setDoorOpen(entity.worldObj, targetX, targetY, targetZ, false);
        }
    }

    @Override
    public void tick()
    {
        shootTimer--;
        super.tick();
    }
}
