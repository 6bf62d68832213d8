/*
 * Steers a mob along a Path2. It asks the world for a path to a position or an entity, passing the
 * search range and the door, water and swim flags, and keeps that path as the active one. Each
 * update call hands the path's current point to the mob's move helper. Before that, trimPath moves
 * the index past nodes the mob has reached and onto the farthest same-level node that a straight
 * walk over standable cells reaches. It also drops the path when the mob moves under 1.5 blocks in
 * more than 100 ticks. update does nothing until followPath or a move method sets a path.
 */
package unnamed;

public class PathNavigator
{
    private EntityLivingBase mob;
    private World pathWorld;
    private Path2 path;
    private float speed;
    private float searchRange;
    private boolean avoidsSun = false;
    /**
     * Counts update calls. lastPathTick and lastPos hold the tick and floor position at the last
     * progress check, and both followPath and trimPath reset them.
     */
    private int tickCount;
    private int lastPathTick;
    private Vec3 lastPos = Vec3.create(0.0D, 0.0D, 0.0D);
    private boolean canOpenDoors = true;
    private boolean canPassClosedDoors = false;
    private boolean avoidsWater = false;
    private boolean canSwim = false;

    /**
     * searchRange is passed to every path request.
     */
    public PathNavigator(EntityLivingBase mob, World world, float searchRange)
    {
        this.mob = mob;
        this.pathWorld = world;
        this.searchRange = searchRange;
    }


    public void setAvoidsWater(boolean avoidsWater)
    {
        this.avoidsWater = avoidsWater;
    }

    public boolean isAvoidsWater()
    {
        return this.avoidsWater;
    }


    /**
     * Despite its name, this sets whether paths may pass closed wooden doors.
     */
    public void setCanSwim(boolean canPassClosedDoors)
    {
        this.canPassClosedDoors = canPassClosedDoors;
    }


    public void setCanOpenDoors(boolean canOpenDoors)
    {
        this.canOpenDoors = canOpenDoors;
    }


    public boolean getCanOpenDoors()
    {
        return this.canOpenDoors;
    }


    public boolean isCanSwim()
    {
        return this.canPassClosedDoors;
    }


    public void setAvoidsSun(boolean avoidsSun)
    {
        this.avoidsSun = avoidsSun;
    }


    public void setSpeed(float speed)
    {
        this.speed = speed;
    }


    /**
     * Despite its name, this sets whether the mob swims: it may path while in water or lava.
     */
    public void setAvoidSun(boolean canSwim)
    {
        this.canSwim = canSwim;
    }


    /**
     * Returns null unless the mob is on the ground, or canSwim is set and it is in water or lava.
     * x and z are floored, while y is truncated toward zero.
     */
    public Path2 findPathToPos(double x, double y, double z)
    {
        if (!this.canNavigate())
        {
            return null;
        }
        else
        {
            return this.pathWorld.getPathToPosition(this.mob, MathHelper.floorDouble(x), (int)y, MathHelper.floorDouble(z), this.searchRange, this.canOpenDoors, this.canPassClosedDoors, this.avoidsWater, this.canSwim);
        }
    }


    public boolean moveTo(double x, double y, double z, float speed)
    {
        // The coordinates are floored here and again in findPathToPos, which leaves the whole
        // values unchanged. A null path reaches followPath, which clears the active path.
        return this.followPath(this.findPathToPos(MathHelper.floorDouble(x), (int)y, MathHelper.floorDouble(z)), speed);
    }


    public Path2 findPathTo(EntityLivingBase target)
    {
        if (!this.canNavigate())
        {
            return null;
        }
        else
        {
            return this.pathWorld.getPathToEntity(this.mob, target, this.searchRange, this.canOpenDoors, this.canPassClosedDoors, this.avoidsWater, this.canSwim);
        }
    }


    public boolean moveToMob(EntityLivingBase target, float speed)
    {
        Path2 path = this.findPathTo(target);

        // Unlike moveTo, a failed search here returns false without clearing the current path.
        if (path != null)
        {
            return this.followPath(path, speed);
        }
        else
        {
            return false;
        }
    }


    /**
     * When newPath is the same path, the current object is kept, so its progress index survives.
     * An empty path returns false but stays assigned. Otherwise the speed and the stuck-check
     * baseline are reset and true is returned.
     */
    public boolean followPath(Path2 newPath, float speedIn)
    {
        if (newPath == null)
        {
            this.path = null;
            return false;
        }
        else
        {
            if (!newPath.isSamePath(this.path))
            {
                this.path = newPath;
            }

            if (this.avoidsSun)
            {
                this.removeBlockedNodes();
            }

            if (this.path.getLength() == 0)
            {
                return false;
            }
            else
            {
                this.speed = speedIn;
                Vec3 position = this.getMobPosition();
                // Restarting the baseline makes the 100-tick stuck check measure from when this
                // path was taken.
                this.lastPathTick = this.tickCount;
                this.lastPos.xCoord = position.xCoord;
                this.lastPos.yCoord = position.yCoord;
                this.lastPos.zCoord = position.zCoord;
                return true;
            }
        }
    }


    /**
     * gets the actively used path
     */
    public Path2 getPath()
    {
        return this.path;
    }


    public void update()
    {
        ++this.tickCount;

        if (!this.isFinished())
        {
            // Trimming needs the mob on the ground or swimming. In the air the index stays put,
            // but the current point is still sent.
            if (this.canNavigate())
            {
                this.trimPath();
            }

            if (!this.isFinished())
            {
                Vec3 nextPos = this.path.getCurrentPos(this.mob);

                if (nextPos != null)
                {
                    this.mob.getMoveHelper().setWantedPosition(nextPos.xCoord, nextPos.yCoord, nextPos.zCoord, this.speed);
                }
            }
        }
    }


    private void trimPath()
    {
        Vec3 mobPos = this.getMobPosition();
        // sameLevelEnd becomes the first index, from the current one, whose node y differs from
        // the mob's floor y, or the length if there is none. For nodes at y 64, 64, 65, with the
        // mob at 64 and index 0, it becomes 2.
        int sameLevelEnd = this.path.getLength();

        for (int i = this.path.getIndex(); i < this.path.getLength(); ++i)
        {
            if (this.path.getNode(i).y != (int)mobPos.yCoord)
            {
                sameLevelEnd = i;
                break;
            }
        }

        // Squared width is compared with squared distance, so width 0.6 gives a limit of 0.36 and
        // passes nodes nearer than 0.6 blocks. Each near node sets the index to the one after it,
        // so the last near node decides.
        float maxDistance = this.mob.width * this.mob.width;

        for (int i = this.path.getIndex(); i < sameLevelEnd; ++i)
        {
            if (mobPos.distanceSquaredTo(this.path.getPosition(this.mob, i)) < maxDistance)
            {
                this.path.setIndex(i + 1);
            }
        }

        // Box size for the line test: width 0.6 gives floor(1.6) = 1 cell, and height 1.8 gives 1
        // + 1 = 2 cells.
        int width = MathHelper.floorDouble(this.mob.width + 1.0F);
        int height = (int)this.mob.height + 1;
        int depth = width;

        // Scanning back from the last same-level node picks the farthest node with a clear line.
        // If none is clear, the index keeps the value set by the near-node loop.
        for (int i = sameLevelEnd - 1; i >= this.path.getIndex(); --i)
        {
            if (this.isClearLine(mobPos, this.path.getPosition(this.mob, i), width, height, depth))
            {
                this.path.setIndex(i);
                break;
            }
        }

        // give up the path if the mob has barely moved for 100 ticks
        if (this.tickCount - this.lastPathTick > 100)
        {
            // 2.25 is 1.5 squared, so the path is dropped when the mob is under 1.5 blocks from
            // the position saved at the last check. The baseline below is refreshed in either
            // case.
            if (mobPos.distanceSquaredTo(this.lastPos) < 2.25D)
            {
                this.clearPath();
            }

            this.lastPathTick = this.tickCount;
            this.lastPos.xCoord = mobPos.xCoord;
            this.lastPos.yCoord = mobPos.yCoord;
            this.lastPos.zCoord = mobPos.zCoord;
        }
    }


    public boolean isFinished()
    {
        return this.path == null || this.path.isDone();
    }


    public void clearPath()
    {
        this.path = null;
    }


    private Vec3 getMobPosition()
    {
        return this.pathWorld.getWorldVec3Pool().getVecFromPool(this.mob.posX, this.getFloorY(), this.mob.posZ);
    }


    /**
     * In water with canSwim set, this returns the first non-water block above the box bottom,
     * checking at most 17 cells, and otherwise the box bottom. Elsewhere minY is rounded by adding
     * 0.5 before truncating.
     */
    private int getFloorY()
    {
        if (this.mob.isInWater() && this.canSwim)
        {
            int yPos = (int)this.mob.boundingBox.minY;
            int blockType = this.pathWorld.getBlockId(MathHelper.floorDouble(this.mob.posX), yPos, MathHelper.floorDouble(this.mob.posZ));
            int numBlocks = 0;

            // climb up through water, at most 16 blocks
            do
            {
                if (blockType != Block.waterBlock.blockId && blockType != Block.waterFlowingBlock.blockId)
                {
                    return yPos;
                }

                ++yPos;
                blockType = this.pathWorld.getBlockId(MathHelper.floorDouble(this.mob.posX), yPos, MathHelper.floorDouble(this.mob.posZ));
                ++numBlocks;
            }
            while (numBlocks <= 16);

            return (int)this.mob.boundingBox.minY;
        }
        else
        {
            return (int)(this.mob.boundingBox.minY + 0.5D);
        }
    }


    /**
     * && binds tighter than ||, so this reads: on the ground, or canSwim set and in water or lava.
     */
    private boolean canNavigate()
    {
        return this.mob.onGround || this.canSwim && this.isInFluid();
    }


    private boolean isInFluid()
    {
        return this.mob.isInWater() || this.mob.isInLava();
    }


    private void removeBlockedNodes()
    {
        // Nothing is trimmed while the mob itself stands under the open sky, so that it can get out.
        if (this.pathWorld.canBlockSeeSky(MathHelper.floorDouble(this.mob.posX), (int)(this.mob.boundingBox.minY + 0.5D), MathHelper.floorDouble(this.mob.posZ)))
        {
            return;
        }

        for (int i = 0; i < this.path.getLength(); ++i)
        {
            PathPoint node = this.path.getNode(i);

            if (this.pathWorld.canBlockSeeSky(node.x, node.y, node.z))
            {
                // setLength(i - 1) keeps nodes 0 to i - 2, so the node just before the first
                // sky-exposed one is cut too. A sky node at index 3 leaves length 2.
                this.path.setLength(i - 1);
                return;
            }
        }
    }


    /**
     * walks the grid cells between start and end and checks each one can be stood on
     */
    private boolean isClearLine(Vec3 start, Vec3 end, int width, int height, int depth)
    {
        int x = MathHelper.floorDouble(start.xCoord);
        int z = MathHelper.floorDouble(start.zCoord);
        double xDir = end.xCoord - start.xCoord;
        double zDir = end.zCoord - start.zCoord;
        double distSq = xDir * xDir + zDir * zDir;

        // A start and end at nearly the same horizontal spot count as not clear.
        if (distSq < 1.0E-8D)
        {
            return false;
        }
        else
        {
            double invDistance = 1.0D / Math.sqrt(distSq);
            xDir *= invDistance;
            zDir *= invDistance;
            // The starting cell is checked with a box one cell wider on each side. Later cells use
            // the plain size.
            width += 2;
            depth += 2;

            if (!this.isClearBox(x, (int)start.yCoord, z, width, height, depth, start, xDir, zDir))
            {
                return false;
            }
            else
            {
                width -= 2;
                depth -= 2;
                // Grid-walk setup: distRate and distRateZ are the ray lengths per cell along x and
                // z, and distX and distZ become the lengths to the first cell boundaries. With
                // start x 10.3 and xDir 1, distX is (10 - 10.3 + 1) / 1 = 0.7.
                double distRate = 1.0D / Math.abs(xDir);
                double distRateZ = 1.0D / Math.abs(zDir);
                double distX = x - start.xCoord;
                double distZ = z - start.zCoord;

                if (xDir >= 0.0D)
                {
                    ++distX;
                }

                if (zDir >= 0.0D)
                {
                    ++distZ;
                }

                distX /= xDir;
                distZ /= zDir;
                int xStep = xDir < 0.0D ? -1 : 1;
                int zStep = zDir < 0.0D ? -1 : 1;
                int endX = MathHelper.floorDouble(end.xCoord);
                int endZ = MathHelper.floorDouble(end.zCoord);
                int xDist = endX - x;
                int zDist = endZ - z;

                do
                {
                    // The walk is done once x and z have both reached or passed endX and endZ.
                    if (xDist * xStep <= 0 && zDist * zStep <= 0)
                    {
                        return true;
                    }

                    // Steps into the neighbouring cell whose boundary the ray crosses first, and
                    // the loop condition then tests that cell. The first blocked cell ends the
                    // walk with false.
                    if (distX < distZ)
                    {
                        distX += distRate;
                        x += xStep;
                        xDist = endX - x;
                    }
                    else
                    {
                        distZ += distRateZ;
                        z += zStep;
                        zDist = endZ - z;
                    }
                }
                while (this.isClearBox(x, (int)start.yCoord, z, width, height, depth, start, xDir, zDir));

                return false;
            }
        }
    }


    /**
     * Centers the box on x, z, so width 3 covers x - 1 to x + 1. Cells whose center lies behind
     * the start along the direction are skipped, so the ground behind the mob is not required.
     */
    private boolean isClearBox(int x, int y, int z, int width, int height, int depth, Vec3 from, double xDir, double zDir)
    {
        int xStart = x - width / 2;
        int zStart = z - depth / 2;

        if (!this.isClearVolume(xStart, y, zStart, width, height, depth, from, xDir, zDir))
        {
            return false;
        }
        else
        {
            for (int xHere = xStart; xHere < xStart + width; ++xHere)
            {
                for (int zHere = zStart; zHere < zStart + depth; ++zHere)
                {
                    double xDist = xHere + 0.5D - from.xCoord;
                    double zDist = zHere + 0.5D - from.zCoord;

                    if (!(xDist * xDir + zDist * zDir < 0.0D))
                    {
                        // The floor under each cell must be a non-air block that is not lava, and
                        // not water unless the mob is in water.
                        int blockType = this.pathWorld.getBlockId(xHere, y - 1, zHere);

                        if (blockType <= 0)
                        {
                            return false;
                        }

                        BlockBehavior material = Block.blocksById[blockType].blockMaterial;

                        // A floor of BlockBehavior.iceType material fails only while the mob is
                        // out of water. A BlockBehavior.waterType floor fails in every case.
                        if (material == BlockBehavior.iceType && !this.mob.isInWater())
                        {
                            return false;
                        }

                        if (material == BlockBehavior.waterType)
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }


    /**
     * Every cell from y up through height cells must be id 0 or a block whose isPassable is true.
     * Cells behind the start are skipped, as in isClearBox.
     */
    private boolean isClearVolume(int x, int y, int z, int width, int height, int depth, Vec3 from, double xDir, double zDir)
    {
        for (int xHere = x; xHere < x + width; ++xHere)
        {
            for (int yHere = y; yHere < y + height; ++yHere)
            {
                for (int zHere = z; zHere < z + depth; ++zHere)
                {
                    double xDist = xHere + 0.5D - from.xCoord;
                    double zDist = zHere + 0.5D - from.zCoord;

                    if (!(xDist * xDir + zDist * zDir < 0.0D))
                    {
                        int blockType = this.pathWorld.getBlockId(xHere, yHere, zHere);

                        if (blockType > 0 && !Block.blocksById[blockType].isPassable(this.pathWorld, xHere, yHere, zHere))
                        {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }
}
