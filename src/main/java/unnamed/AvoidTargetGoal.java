/*
 * Walks the mob toward the nearest point of the nearest Path from the village manager that it has
 * not recently reached, and with onlyAtNight set it does so only outside daytime. canUse picks the
 * candidate and computes a path with door opening turned off. When no direct path exists, it falls
 * back to a spot sampled toward the candidate, and start follows whichever path was found. When
 * the goal stops after navigation finishes or within 4 blocks of the candidate, stop adds the
 * candidate to the visited list. isVisited reads that list and trimVisited caps it, so later runs
 * pick other points.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvoidTargetGoal extends Goal
{
    private PathfindingMob mob;
    private float speed;
    private Path2 path;
    private MovingPoint targetCandidate;
    private boolean onlyAtNight;
    /**
     * Points already reached, oldest first; isVisited matches them by x, y and z rather than by
     * identity.
     */
    private List visited;

    public AvoidTargetGoal(PathfindingMob mob, float speed, boolean onlyAtNight)
    {
        visited = new ArrayList();
        this.mob = mob;
        this.speed = speed;
        this.onlyAtNight = onlyAtNight;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // Removes at most one oldest entry per call, so a list over 15 entries shrinks by one per
        // canUse.
        trimVisited();
        if(onlyAtNight)
        {
            if(mob.worldObj.isDaytime())
            {
                return false;
            }
        }
        Path village = mob.worldObj.villageManager.getNearestVillage(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ), 0);
        if(village == null)
        {
            return false;
        }
        targetCandidate = findCandidate(village);
        if(targetCandidate == null)
        {
            return false;
        }
        // Door opening is turned off only for the path search and restored right after, so the
        // path avoids doors while the navigator keeps its own setting.
        boolean original = mob.getNavigator().getCanOpenDoors();
        mob.getNavigator().setCanOpenDoors(false);
        path = mob.getNavigator().findPathToPos(targetCandidate.x, targetCandidate.y, targetCandidate.z);
        mob.getNavigator().setCanOpenDoors(original);
        if(path != null)
        {
            return true;
        }
        // No direct path: try a spot chosen relative to the candidate instead
        Vec3 vector3d1 = PositionSampler.findSpotFrom(mob, 10, 7, mob.worldObj.getWorldVec3Pool().getVecFromPool(targetCandidate.x, targetCandidate.y, targetCandidate.z));
        if(vector3d1 == null)
        {
            return false;
        }
        mob.getNavigator().setCanOpenDoors(false);
        path = mob.getNavigator().findPathToPos(vector3d1.xCoord, vector3d1.yCoord, vector3d1.zCoord);
        mob.getNavigator().setCanOpenDoors(original);
        return path != null;
    }

    @Override
    public boolean canContinueToUse()
    {
        if(mob.getNavigator().isFinished())
        {
            return false;
        }
        // The goal runs until navigation ends or the mob comes within width + 4 blocks of the
        // candidate; with width 0.6 the limit is 4.6, so the squared distance must stay above
        // 21.16.
        float f = mob.width + 4F;
        return mob.getDistanceSq(targetCandidate.x, targetCandidate.y, targetCandidate.z) > f * f;
    }

    @Override
    public void start()
    {
        mob.getNavigator().followPath(path, speed);
    }

    @Override
    public void stop()
    {
        // The candidate counts as visited if navigation finished or the mob ended within 4 blocks
        // (squared distance under 16), even if the path stopped short of the point.
        if(mob.getNavigator().isFinished() || mob.getDistanceSq(targetCandidate.x, targetCandidate.y, targetCandidate.z) < 16D)
        {
            visited.add(targetCandidate);
        }
    }

    private MovingPoint findCandidate(Path village)
    {
        MovingPoint waypoint = null;
        // Starting at Integer.MAX_VALUE lets the first unvisited point win; the result is null
        // when the village has no points or every point is visited.
        int i = 0x7fffffff;
        for(Iterator iterator = village.getPoints().iterator(); iterator.hasNext();)
        {
            MovingPoint waypoint1 = (MovingPoint)iterator.next();
            int distance = waypoint1.distanceSq(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ));
            // The strict < keeps the earlier point in iteration order when two points tie.
            if(distance < i && !isVisited(waypoint1))
            {
                waypoint = waypoint1;
                i = distance;
            }
        }

        return waypoint;
    }

    private boolean isVisited(MovingPoint waypoint)
    {
        Iterator iterator = visited.iterator();
        while(iterator.hasNext())
        {
            MovingPoint waypoint1 = (MovingPoint)iterator.next();
            if(waypoint.x == waypoint1.x && waypoint.y == waypoint1.y && waypoint.z == waypoint1.z)
            {
                return true;
            }
        }
        return false;
    }

    private void trimVisited()
    {
        if(visited.size() > 15)
        {
            visited.remove(0);
        }
    }
}
