/*
 * Living entity that each AI tick picks or keeps a target, plans paths to it or to a random stroll
 * point, and steers along the current path by setting yaw, forward and strafe input and the jump
 * flag. Subclasses supply behavior through findTarget, attackEntity, getBlockPathWeight and
 * isAggressive, which here do nothing or return null, 0 or false. About one tick in a hundred, the
 * path is dropped and the parent class's action update runs instead.
 */
package unnamed;

public abstract class PathfindingMob extends EntityLivingBase
{
    //  Field(s).
    protected boolean aggressive = false;
    private Path2 path;
    
    protected Entity target;
    
    /**
     * Ticks left of a speed boost: while positive, getAIMoveSpeed doubles out of water and a
     * stroll may start every tick.
     */
    protected int speedBoostTicks = 0;
    
    
    //  Constructor.
    public PathfindingMob(World world)
    {
        super(world);
    }
    
    protected boolean isAggressive()
    {
        return false;
    }
    
    @Override
    protected void updateEntityActionState()
    {
        worldObj.theProfiler.startSection("ai");
        
        if(speedBoostTicks > 0)
            speedBoostTicks--;
        
        aggressive = isAggressive();
        float range = 16F;
        
        // With no target, findTarget is asked and a path is planned at once; a dead target is
        // dropped; otherwise the target is attacked only when in line of sight.
        if(target == null)
        {
            target = findTarget();
            
            if(target != null)
                path = worldObj.getPathToEntity(this, target, range, true, false, false, true);
        }
        else if(!target.isEntityAlive())
            target = null;
        
        else
        {
            float dist = target.getDistanceToEntity(this);
            
            if(canEntityBeSeen(target))
                attackEntity(target, dist);
        }
        
        worldObj.theProfiler.endSection();
        
        //  If there's a target, path to it when there's no path,
        //  and now and then re-calculate the way.
        if(!aggressive && target != null && (path == null || rand.nextInt(20) == 0))
            path = worldObj.getPathToEntity(this, target, range, true, false, false, true);
        
        //  Otherwise, should we stroll around?
        else if(!aggressive && (path == null && rand.nextInt(180) == 0 || rand.nextInt(120) == 0 || speedBoostTicks > 0) && idleTicks < 100)
            stroll();
        
        int y = MathHelper.floorDouble(boundingBox.minY + 0.5);
        boolean inLiquid = isInLiquid();
        boolean burning = isBurning();
        rotationPitch = 0F;
        
        //  Are we pathing?
        if(path == null || rand.nextInt(100) == 0)
        {
            super.updateEntityActionState();
            path = null;
            return;
        }
        
        //  Follow the path.
        else
        {
            worldObj.theProfiler.startSection("followpath");
            Vec3 node = path.getCurrentPos(this);
            double reach = width * 2F;
            
            //  Compare current position to targets.
            while(node != null && node.distanceSquaredTo(posX, node.yCoord, posZ) < reach * reach)
            {
                path.advance();
                
                if(path.isDone())
                {
                    node = null;
                    path = null;
                }
                else
                    node = path.getCurrentPos(this);
            }
            
            isJumping = false;
            
            if(node != null)
            {
                double dx = node.xCoord - posX;
                double dz = node.zCoord - posZ;
                double dy = node.yCoord - y;
                float yawDelta = MathHelper.wrapDegrees((float)(Math.atan2(dz, dx) * 180D / (float)Math.PI) - 90F - rotationYaw);
                
                moveForward = moveSpeed;
                
                // Turning is limited to 30 degrees per tick.
                if(yawDelta > 30F)
                    yawDelta = 30F;
                
                if(yawDelta < -30F)
                    yawDelta = -30F;
                
                rotationYaw += yawDelta;

                // Aggressive mobs face the target and split forward input by the angle between the
                // path heading and the target direction: when they agree the angle is 90 degrees,
                // giving forward 0 and strafe equal to minus the forward input.
                if(aggressive && target != null)
                {
                    double targetDx = target.posX - posX;
                    double targetDz = target.posZ - posZ;
                    float oldYaw = rotationYaw;
                    rotationYaw = (float)(Math.atan2(targetDz, targetDx) * 180D / (float)Math.PI) - 90F;
                    float angle = (oldYaw - rotationYaw + 90F) * (float)Math.PI / 180F;
                    moveStrafing = -MathHelper.sin(angle) * moveForward;
                    moveForward = MathHelper.cos(angle) * moveForward;
                }
                
                // Jump when the next node is above the floored foot level, when blocked sideways
                // without a path, or with 80% chance in liquid or while burning.
                if(dy > 0D)
                    isJumping = true;
            }
            
            if(target != null)
                faceEntity(target, 30F, 30F);
            
            if(isCollidedHorizontally && !hasPath())
                isJumping = true;
            
            if(rand.nextFloat() < 0.8F && (inLiquid || burning))
                isJumping = true;
            
            worldObj.theProfiler.endSection();
            return;
        }
    }
    
    //  Strolling AI routine.
    protected void stroll()
    {
        worldObj.theProfiler.startSection("stroll");
        boolean foundSpot = false;
        int x = -1;
        int y = -1;
        int z = -1;
        float best = -99999F;
        
        // Samples 10 spots within 6 blocks horizontally and 3 vertically, keeping the highest
        // getBlockPathWeight; ties keep the earlier spot, so with the base weight of 0 the first
        // sample wins.
        for(int n = 0; n < 10; n++)
        {
            int candidateX = MathHelper.floorDouble(posX + rand.nextInt(13) - 6D);
            int candidateY = MathHelper.floorDouble(posY + rand.nextInt(7) - 3D);
            int candidateZ = MathHelper.floorDouble(posZ + rand.nextInt(13) - 6D);
            float weight = getBlockPathWeight(candidateX, candidateY, candidateZ);
            
            if(weight > best)
            {
                best = weight;
                x = candidateX;
                y = candidateY;
                z = candidateZ;
                foundSpot = true;
            }
        }
        
        if(foundSpot)
            path = worldObj.getPathToPosition(this, x, y, z, 10F, true, false, false, true);
        
        worldObj.theProfiler.endSection();
    }
    
    protected void attackEntity(Entity target, float dist) {}
    
    public float getBlockPathWeight(int x, int y, int z)
    {
        return 0F;
    }
    
    protected Entity findTarget()
    {
        return null;
    }
    
    @Override
    public boolean getCanSpawnHere()
    {
        int x = MathHelper.floorDouble(posX);
        int y = MathHelper.floorDouble(boundingBox.minY);
        int z = MathHelper.floorDouble(posZ);
        // Spawning also needs a non-negative path weight at the feet.
        return super.getCanSpawnHere() && getBlockPathWeight(x, y, z) >= 0F;
    }
    
    //  Has path?
    public boolean hasPath()
    {
        return path != null;
    }
    
    public void setPath(Path2 path)
    {
        this.path = path;
    }
    
    public Entity getTarget()
    {
        return target;
    }
    
    public void setTarget(Entity target)
    {
        this.target = target;
    }
    
    @Override
    public float getAIMoveSpeed()
    {
        float speed = super.getAIMoveSpeed();
        
        if(speedBoostTicks > 0)
        {
            if(!isInWater())
                speed *= 2F;
        }
        
        return speed;
    }
}
