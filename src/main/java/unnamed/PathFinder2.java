/*
 * Finds a route for an entity across block positions with an A* search. findPath turns an entity
 * or block target into coordinates, and findPathAt chooses the start and target nodes and the
 * entity's block extents. search pops the lowest-cost node from the PathHeap, collectNeighbors and
 * getSafePoint pick the legal horizontal moves, including one-block step-ups and falls, and
 * checkNodeState classifies the block box at a position. Nodes are shared through a per-search
 * cache that findPathAt clears along with the heap before each search. When canSwim is set,
 * avoidsWater is turned off for a search that starts in water and is restored before findPathAt
 * returns.
 */
package unnamed;

public class PathFinder2
{
    /**
     * Used only when the start is raised out of water; checkNodeState reads blocks through the
     * entity's world instead.
     */
    private BlockAccess world;
    private PathHeap openSet = new PathHeap();
    /**
     * Caches every node created in the current search, closed or not, keyed by
     * PathPoint.computeHash, so revisiting a coordinate yields the same PathPoint with its costs
     * and closed flag.
     */
    private IntHashMap closedSet = new IntHashMap();
    /**
     * Filled by collectNeighbors, which uses at most four slots per call.
     */
    private PathPoint[] pathOptions = new PathPoint[32];
    private boolean canOpenDoors;
    private boolean canPassClosedDoors;
    private boolean avoidsWater;
    private boolean canSwim;

    public PathFinder2(BlockAccess worldMapIn, boolean canOpenDoors, boolean canPassClosedDoors, boolean avoidsWater, boolean canSwim)
    {
        world = worldMapIn;
        this.canOpenDoors = canOpenDoors;
        this.canPassClosedDoors = canPassClosedDoors;
        this.avoidsWater = avoidsWater;
        this.canSwim = canSwim;
    }

    /**
     * Creates a path from one entity to another within a minimum distance
     */
    public Path2 findPath(Entity entityIn, Entity targetEntity, float maxDistance)
    {
    	// Aims at the target's feet: its x and z position and the bottom of its bounding box.
    	return this.findPathAt(entityIn, targetEntity.posX, targetEntity.boundingBox.minY, targetEntity.posZ, maxDistance);
    }
    
    /**
     * Creates a path from an entity to a specified location within a minimum distance
     */
    public Path2 findPath(Entity entityIn, int targetX, int targetY, int targetZ, float maxDistance)
    {
    	// Block coordinates are moved to the block centre, so 5 becomes 5.5.
    	return this.findPathAt(entityIn, (double)((float)targetX + 0.5F), (double)((float)targetY + 0.5F), (double)((float)targetZ + 0.5F), maxDistance);
    }
    
    /**
     * Internal implementation of creating a path from an entity to a point
     */
    private Path2 findPathAt(Entity entityIn, double targetX, double targetY, double targetZ, float maxDistance)
    {
        // Clearing both structures drops every node from the previous search, so costs, parents
        // and closed flags start fresh.
        this.openSet.clear();
        this.closedSet.clear();
        boolean flag = this.avoidsWater;
        int i;

        // When starting in water, the start y is raised to the first non-water block above.
        // avoidsWater is turned off for this search; the value kept in flag is restored after the
        // search.
        if (this.canSwim && entityIn.isInWater())
        {
             i = (int)entityIn.boundingBox.minY;
            int blockId = world.getBlockId(MathHelper.floorDouble(entityIn.posX), i, MathHelper.floorDouble(entityIn.posZ));

            while (blockId == Block.waterBlock.blockId || blockId == Block.waterFlowingBlock.blockId)
            {
                ++i;
                blockId = world.getBlockId(MathHelper.floorDouble(entityIn.posX), i, MathHelper.floorDouble(entityIn.posZ));
            }

            flag = this.avoidsWater;
            this.avoidsWater = false;
        }
        else 
        {
            // Out of water, the start height is the feet rounded to the nearest block: minY 63.6
            // gives 64.
            i = MathHelper.floorDouble(entityIn.boundingBox.minY + 0.5D);
        }

        PathPoint startPoint = this.getOrCreateNode(MathHelper.floorDouble(entityIn.boundingBox.minX), i, MathHelper.floorDouble(entityIn.boundingBox.minZ));

        // The target is shifted by half the entity width to match the start, which uses the box's
        // min corner: width 0.6 and target x 10.5 give floor(10.2) = 10.
        PathPoint targetPoint = this.getOrCreateNode(MathHelper.floorDouble(targetX - (double)(entityIn.width / 2.0F)), MathHelper.floorDouble(targetY), MathHelper.floorDouble(targetZ - (double)(entityIn.width / 2.0F)));
        // This is not a position but the block extents checkNodeState scans: width 0.6 and height
        // 1.8 give 1 by 2 by 1.
        PathPoint entityPoint = new PathPoint(MathHelper.floor(entityIn.width + 1.0F), MathHelper.floor(entityIn.height + 1.0F), MathHelper.floor(entityIn.width + 1.0F));
        Path2 path = this.search(entityIn, startPoint, targetPoint, entityPoint, maxDistance);
        this.avoidsWater = flag;
        return path;
    }

    /**
     * Implementation of A* with some addition voxel traversal modification, returns a path from supplied points
     */
    private Path2 search(Entity entityIn, PathPoint startPoint, PathPoint targetPoint, PathPoint sizeCheck, float maxDistance)
    {
        // Costs use squared distances: gCost adds the squared length of each step, hCost is the
        // squared distance to the target, and fCost, their sum, orders the heap.
        startPoint.gCost = 0.0F;
        startPoint.hCost = startPoint.distanceSqTo(targetPoint);
        startPoint.fCost = startPoint.hCost;
        this.openSet.clear();
        this.openSet.add(startPoint);
        PathPoint bestPoint = startPoint;

        while (!this.openSet.isEmpty())
        {
            PathPoint currentPoint = this.openSet.poll();

            if (currentPoint.equals(targetPoint))
            {
                return this.reconstructPath(startPoint, targetPoint);
            }

            // Tracks the polled node nearest the target, so a partial route can be returned when
            // the target is never reached.
            if (currentPoint.distanceSqTo(targetPoint) < bestPoint.distanceSqTo(targetPoint))
            {
                bestPoint = currentPoint;
            }

            // collectNeighbors skips closed nodes, so the start, closed on the first poll, never
            // gets a parent and ends every reconstructed chain.
            currentPoint.closed = true;
            int i = this.collectNeighbors(entityIn, currentPoint, sizeCheck, targetPoint, maxDistance);

            for (int j = 0; j < i; ++j)
            {
                PathPoint pathpoint2 = this.pathOptions[j];
                float distanceBetweenGCosts = currentPoint.gCost + currentPoint.distanceSqTo(pathpoint2);

                // A node that is not in the heap here has never been queued; a queued one is
                // updated only when this route is cheaper. For example, reaching a queued node
                // with gCost 5 by a route costing 3 re-parents it and lowers its priority.
                if (!pathpoint2.isInHeap() || distanceBetweenGCosts < pathpoint2.gCost)
                {
                    pathpoint2.parent = currentPoint;
                    pathpoint2.gCost = distanceBetweenGCosts;
                    pathpoint2.hCost = pathpoint2.distanceSqTo(targetPoint);

                    if (pathpoint2.isInHeap())
                    {
                        this.openSet.changePriority(pathpoint2, pathpoint2.gCost + pathpoint2.hCost);
                    }
                    else
                    {
                        pathpoint2.fCost = pathpoint2.gCost + pathpoint2.hCost;
                        this.openSet.add(pathpoint2);
                    }
                }
            }
        }

        // When no node got closer than the start, there is no partial route and null is returned.
        if (bestPoint == startPoint)
        {
            return null;
        }
        else
        {
            return this.reconstructPath(startPoint, bestPoint);
        }
    }

    /**
     * Returns count of neighboring path points checked and populates pathOptions with them
     */
    private int collectNeighbors(Entity entityIn, PathPoint currentPoint, PathPoint entitySize, PathPoint targetPoint, float maxDistance)
    {
        int i = 0;
        int j = 0;

        // allow stepping up one block when the space above is passable
        if (this.getNodeState(entityIn, currentPoint.x, currentPoint.y + 1, currentPoint.z, entitySize) == 1)
        {
            j = 1;
        }

        // Neighbours are the four horizontal moves, checked in the order +z, -x, +x, -z;
        // getSafePoint may raise each one by a step or lower it by a fall.
        PathPoint pathpoint = this.getSafePoint(entityIn, currentPoint.x, currentPoint.y, currentPoint.z + 1, entitySize, j);
        
        PathPoint pathpoint1 = this.getSafePoint(entityIn, currentPoint.x - 1, currentPoint.y, currentPoint.z, entitySize, j);
       
        PathPoint pathpoint2 = this.getSafePoint(entityIn, currentPoint.x + 1, currentPoint.y, currentPoint.z, entitySize, j);
        
        PathPoint pathpoint3 = this.getSafePoint(entityIn, currentPoint.x, currentPoint.y, currentPoint.z - 1, entitySize, j);

        // A neighbour is kept only if it exists, is not closed and lies strictly within
        // maxDistance of the target, measured as a straight-line rather than a squared distance.
        if (pathpoint != null && !pathpoint.closed && pathpoint.distanceTo(targetPoint) < maxDistance)
        {
            this.pathOptions[i++] = pathpoint;
        }

        if (pathpoint1 != null && !pathpoint1.closed && pathpoint1.distanceTo(targetPoint) < maxDistance)
        {
            this.pathOptions[i++] = pathpoint1;
        }

        if (pathpoint2 != null && !pathpoint2.closed && pathpoint2.distanceTo(targetPoint) < maxDistance)
        {
            this.pathOptions[i++] = pathpoint2;
        }

        if (pathpoint3 != null && !pathpoint3.closed && pathpoint3.distanceTo(targetPoint) < maxDistance)
        {
            this.pathOptions[i++] = pathpoint3;
        }

        return i;
    }

    /**
     * Returns a point that the entity can safely move to, or null
     */
    private PathPoint getSafePoint(Entity entityIn, int x, int y, int z, PathPoint entitySize, int stepUp)
    {
        PathPoint pathpoint = null;
        int i = this.getNodeState(entityIn, x, y, z, entitySize);

        // State 2 is accepted at this height with no fall check below it.
        if (i == 2)
        {
            return this.getOrCreateNode(x, y, z);
        }
        else
        {
            if (i == 1)
            {
                pathpoint = this.getOrCreateNode(x, y, z);
            }

            // A cell that is not state 1 can still be entered one block higher when stepUp is 1
            // and that higher cell is state 1; states -3 and -4 never allow this.
            if (pathpoint == null && stepUp > 0 && i != -3 && i != -4 && this.getNodeState(entityIn, x, y + stepUp, z, entitySize) == 1)
            {
                pathpoint = this.getOrCreateNode(x, y + stepUp, z);
                y += stepUp;
            }

            if (pathpoint != null)
            {
                int j = 0;
                int k = 0;

                // From the chosen point the entity drops while the block below is state 1. Water
                // below (-1) while avoiding water, or landing on -2, gives null.
                while (y > 0)
                {
                    k = this.getNodeState(entityIn, x, y - 1, z, entitySize);

                    if (this.avoidsWater && k == -1)
                    {
                        return null;
                    }

                    if (k != 1)
                    {
                        break;
                    }

                    // j counts blocks dropped: with getMaxFallHeight() 3, a drop of three blocks
                    // is accepted and a fourth gives null.
                    if (j++ >= entityIn.getMaxFallHeight())
                    {
                        return null;
                    }

                    --y;

                    if (y > 0)
                    {
                        pathpoint = this.getOrCreateNode(x, y, z);
                    }
                }

                if (k == -2)
                {
                    return null;
                }
            }

            return pathpoint;
        }
    }

    /**
     * Returns a mapped point or creates and adds one
     */
    private final PathPoint getOrCreateNode(int x, int y, int z)
    {
        // Looking up before creating keeps one shared PathPoint per key for the whole search,
        // which is what lets gCost, parent and closed persist between visits.
        int i = PathPoint.computeHash(x, y, z);
        PathPoint pathpoint = (PathPoint)this.closedSet.get(i);

        if (pathpoint == null)
        {
            pathpoint = new PathPoint(x, y, z);
            this.closedSet.put(i, pathpoint);
        }

        return pathpoint;
    }

    public int getNodeState(Entity entityIn, int x, int y, int z, PathPoint entitySize)
    {
        // Forwards this finder's current flags, so a search started in water sees avoidsWater as
        // false.
        return checkNodeState(entityIn, x, y, z, entitySize, this.avoidsWater, this.canPassClosedDoors, this.canOpenDoors);
    }

    /**
     * Scans every block of the entity box whose min corner is (x, y, z). Returns 1 for passable, 2
     * for passable with water or a trapdoor, 0 for blocked, -1 for water when avoidsWater is set,
     * -2 for lava when not in lava, and -3 or -4 for the cases below. Early returns stop the scan
     * at the first such block.
     */
    public static int checkNodeState(Entity entityIn, int x, int y, int z, PathPoint entitySize, boolean avoidsWater, boolean canPassClosedDoors, boolean canOpenDoors)
    {
        boolean flag = false;

        // entitySize supplies the extents, so a 1 by 2 by 1 box checks (x, y, z) and (x, y + 1,
        // z).
        for (int i = x; i < x + entitySize.x; ++i)
        {
            for (int j = y; j < y + entitySize.y; ++j)
            {
                for (int k = z; k < z + entitySize.z; ++k)
                {
                    int blockId = entityIn.worldObj.getBlockId(i, j, k);

                    if (blockId > 0)
                    {
                        if (blockId == Block.trapdoorBlock.blockId)
                        {
                            flag = true;
                        }
                        else if(blockId != Block.waterBlock.blockId &&
                        		blockId != Block.waterFlowingBlock.blockId)
                    
                        {
                            // A wooden door gives 0 here whenever the entity cannot open doors,
                            // before its passability is checked.
                            if (!canOpenDoors && blockId == Block.woodDoorBlock.blockId)
                            {                                
                                return 0;
                            }
                        }
                        else
                        {
                            if (avoidsWater)
                            {                    
                                return -1;
                            }

                            flag = true;
                        }

                        // Block.blocksById must hold a block for every nonzero id met here.
                        Block block = Block.blocksById[blockId];
                        
                        // Impassable blocks fall through the cases below in order; a wooden door
                        // counts as passable when canPassClosedDoors is set.
                        if (!block.isPassable(entityIn.worldObj, i, j, k) && ( !canPassClosedDoors || blockId != Block.woodDoorBlock.blockId))
                        {                          
                            int b0 = block.getRenderType();
                        
                            if (b0 == 11 || blockId == Block.fenceGateBlock.blockId || b0 == 32)
                            { 
                                return -3;
                            }

                            if (blockId == Block.trapdoorBlock.blockId)
                            {
                            	return -4;
                            }

                            if (block.blockMaterial != BlockBehavior.waterType)
                            {
                                return 0;
                            }
                            
                            // An entity already in lava does not stop at such a block, and the
                            // scan continues with the next cell.
                            if (!entityIn.isInLava())
                            {
                                return -2;
                            }
                        }
                    }
                }
            }
        }

        // With no early return, any trapdoor or water cell in the box makes the result 2.
        return flag ? 2 : 1;
    }

    private Path2 reconstructPath(PathPoint start, PathPoint end)
    {
        // The first walk counts the chain from end back to the node with no parent: end, a, start
        // gives 3.
        int i = 1;
        PathPoint pathpoint2;
        
        for (pathpoint2 = end; pathpoint2.parent != null; pathpoint2 = pathpoint2.parent)
        {
            ++i;
        }

        PathPoint[] apathpoint = new PathPoint[i];
        pathpoint2 = end;
        --i;

        // Fills from the back, so index 0 holds the chain's first node and the last index holds
        // end.
        for (apathpoint[i] = end; pathpoint2.parent != null; apathpoint[i] = pathpoint2)
        {
            pathpoint2 = pathpoint2.parent;
            --i;
        }

        return new Path2(apathpoint);
    }
}
