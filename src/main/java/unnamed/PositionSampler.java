/*
 * Picks a random block position near a mob by scoring ten random offsets with the mob's
 * getBlockPathWeight, returning the best as a pooled vector or null. findSpotFrom and findSpotAway
 * restrict the offsets to the half toward or away from a point. They pass that direction through
 * one static scratch vector, which each such call overwrites.
 */
package unnamed;

import java.util.Random;

public class PositionSampler
{
    private static Vec3 scratch = Vec3.create(0.0D, 0.0D, 0.0D);

    public static Vec3 findSpot(PathfindingMob creature, int dist, int yRange)
    {
        return searchSpot(creature, dist, yRange, null);
    }


    public static Vec3 findSpotFrom(PathfindingMob creature, int dist, int yRange, Vec3 from)
    {
        scratch.xCoord = from.xCoord - creature.posX;
        scratch.yCoord = from.yCoord - creature.posY;
        scratch.zCoord = from.zCoord - creature.posZ;
        return searchSpot(creature, dist, yRange, scratch);
    }


    public static Vec3 findSpotAway(PathfindingMob creature, int dist, int yRange, Vec3 from)
    {
        scratch.xCoord = creature.posX - from.xCoord;
        scratch.yCoord = creature.posY - from.yCoord;
        scratch.zCoord = creature.posZ - from.zCoord;
        return searchSpot(creature, dist, yRange, scratch);
    }


    private static Vec3 searchSpot(PathfindingMob creature, int dist, int yRange, Vec3 direction)
    {
        Random random = creature.getRandom();
        int index = 0;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float weight = -99999.0F;
        int inRange;

        if (creature.hasHome())
        {
            // With a home set, inRange is 1 when the squared home distance plus 4 is under (home
            // radius + dist) squared. Radius 10 and dist 5 give 225, so a squared distance of 200
            // passes, and candidates must then also lie within home distance.
            double distance = creature.getHomePosition().distanceSquared(MathHelper.floorDouble(creature.posX), MathHelper.floorDouble(creature.posY), MathHelper.floorDouble(creature.posZ)) + 4.0F;
            double maxDist = creature.getHomeRadius() + dist;
            inRange = distance < maxDist * maxDist ? 1 : 0;
        }
        else
        {
            inRange = 0;
        }

        // try ten random spots and keep the one with the best path weight
        for (int i = 0; i < 10; ++i)
        {
            // nextInt needs dist and yRange above zero or it throws. Offsets run from -dist to
            // dist-1, for example -5..4 when dist is 5.
            int randX = random.nextInt(2 * dist) - dist;
            int randY = random.nextInt(2 * yRange) - yRange;
            int randZ = random.nextInt(2 * dist) - dist;

            // Offsets pointing against the direction in the x-z plane are rejected. y is ignored,
            // and a null direction accepts every offset.
            if (direction == null || !((double)randX * direction.xCoord + (double)randZ * direction.zCoord < 0.0D))
            {
                randX += MathHelper.floorDouble(creature.posX);
                randY += MathHelper.floorDouble(creature.posY);
                randZ += MathHelper.floorDouble(creature.posZ);

                if (inRange == 0 || creature.isWithinHomeDistance(randX, randY, randZ))
                {
                    float newWeight = creature.getBlockPathWeight(randX, randY, randZ);

                    // The strict comparison keeps the earlier of two equal weights. index only
                    // marks that some candidate was kept.
                    if (newWeight > weight)
                    {
                        weight = newWeight;
                        bestX = randX;
                        bestY = randY;
                        bestZ = randZ;
                        index = 1;
                    }
                }
            }
        }

        if (index != 0)
        {
            return creature.worldObj.getWorldVec3Pool().getVecFromPool(bestX, bestY, bestZ);
        }
        else
        {
            return null;
        }
    }
}
