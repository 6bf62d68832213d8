/*
 * canUse waits out a cooldown set to 100 by stop, then picks the closest player within 10 blocks
 * who is holding itemId. start records the player's position, sets active and turns off water
 * avoidance, saving the old setting for stop to restore. tick looks at the player and follows
 * until within 2.5 blocks. With checkProgress set, canContinueToUse also ends the goal when the
 * player moves while the mob is within 6 blocks.
 */
package unnamed;

/*
    Seek Block AI:
	Follows the nearest player within 10 blocks while that player holds the item with the id given in the constructor.
*/

public class SeekBlockGoal extends Goal
{
    private PathfindingMob mob;
    private float speed;
    private double lastX;
    private double lastY;
    private double lastZ;
    private double prevX;
    private double prevZ;
    private EntityPlayer targetPlayer;
    private int cooldown = 0;
    private boolean active;
    private int itemId;
    private boolean checkProgress;
    private boolean previousAvoidsWater;

    public SeekBlockGoal(PathfindingMob mob, float speed, int itemId, boolean checkProgress)
    {
        this.mob = mob;
        this.speed = speed;
        this.itemId = itemId;
        this.checkProgress = checkProgress;
        setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        // The cooldown drops by one per canUse call that it blocks, so it counts checks rather
        // than ticks.
        if(cooldown > 0)
        {
            cooldown--;
            return false;
        }
        targetPlayer = mob.worldObj.getClosestPlayerToEntity(mob, 10D);
        if(targetPlayer == null)
        {
            return false;
        }
        ItemStack heldItem = targetPlayer.getHeldItem();
        if(heldItem == null)
        {
            return false;
        }
        if(heldItem.itemId != itemId)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean canContinueToUse()
    {
        if(checkProgress)
        {
            if(mob.getDistanceSqToEntity(targetPlayer) < 36D)
            {
                // Within 6 blocks (squared 36) the player must stay within 0.1 blocks (squared
                // 0.01) of the recorded spot; farther out, the spot is recorded again on each
                // check.
                if(targetPlayer.getDistanceSq(lastX, lastY, lastZ) > 0.010000000000000002D)
                {
                    return false;
                }
                // The goal also ends if the player's last-tick x or z changed by more than 5
                // blocks since the previous check.
                if(Math.abs(targetPlayer.lastTickPosX - prevX) > 5D || Math.abs(targetPlayer.lastTickPosZ - prevZ) > 5D)
                {
                    return false;
                }
            }
            else
            {
                lastX = targetPlayer.posX;
                lastY = targetPlayer.posY;
                lastZ = targetPlayer.posZ;
            }
            prevX = targetPlayer.lastTickPosX;
            prevZ = targetPlayer.lastTickPosZ;
        }
        // canUse picks the closest player again on each check, so targetPlayer can change while
        // the goal runs.
        return canUse();
    }

    @Override
    public void start()
    {
        lastX = targetPlayer.posX;
        lastY = targetPlayer.posY;
        lastZ = targetPlayer.posZ;
        prevX = targetPlayer.lastTickPosX;
        prevZ = targetPlayer.lastTickPosZ;
        active = true;
        previousAvoidsWater = mob.getNavigator().isAvoidsWater();
        mob.getNavigator().setAvoidsWater(false);
    }

    @Override
    public void stop()
    {
        targetPlayer = null;
        mob.getNavigator().clearPath();
        cooldown = 100;
        active = false;
        mob.getNavigator().setAvoidsWater(previousAvoidsWater);
    }

    @Override
    public void tick()
    {
        mob.getLookHelper().setLookAtEntity(targetPlayer, 30F, mob.getVerticalFaceSpeed());
        // 6.25 is 2.5 squared, so the mob stops moving within 2.5 blocks of the player.
        if(mob.getDistanceSqToEntity(targetPlayer) < 6.25D)
        {
            mob.getNavigator().clearPath();
        }
        else
        {
            mob.getNavigator().moveToMob(targetPlayer, speed);
        }
    }

    public boolean isActive()
    {
        return active;
    }
}
