package unnamed;

public class TamedArrowGoal extends DoorSeekTask
{
    boolean closesDoor;
    int closeDelay;

    public TamedArrowGoal(EntityLivingBase entityliving, boolean flag)
    {
        super(entityliving);
        entity = entityliving;
        closesDoor = flag;
    }

    @Override
    public boolean canContinueToUse()
    {
        // The goal continues for 20 ticks after start, and only when closesDoor is set.
        return closesDoor && closeDelay > 0 && super.canContinueToUse();
    }

    @Override
    public void start()
    {
        closeDelay = 20;
        targetTile.setDoorOpen(entity.worldObj, targetX, targetY, targetZ, true);
    }

    @Override
    public void stop()
    {
        // The door is closed again only when closesDoor is set.
        if(closesDoor)
        {
            targetTile.setDoorOpen(entity.worldObj, targetX, targetY, targetZ, false);
        }
    }

    @Override
    public void tick()
    {
        closeDelay--;
        super.tick();
    }
}
