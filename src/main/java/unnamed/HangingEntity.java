/*
 * Base for entities fixed to a wall face: tile coordinates plus a direction 0 to 3 decide, through
 * setDirection, the yaw, position and bounding box, sized from the pixel dimensions subclasses
 * report. On the server, onUpdate periodically calls canStay, and damage, movement or a push
 * breaks the entity by marking it dead and calling dropItems. Loading reads direction and tile
 * coordinates and then calls setDirection, so subclass data used by getWidthPixels or
 * getHeightPixels must be restored first.
 */
package unnamed;

import java.util.List;

public abstract class HangingEntity extends Entity
{
    //  Field(s).
    private int tickCounter = 0;
    
    public int direction = 0;
    public int tileX, tileY, tileZ;
    
    //  Constructor(s).
    public HangingEntity(World world)
    {
        super(world);
        yOffset = 0F;
        setSize(0.5F, 0.5F);
    }
    
    public HangingEntity(World world, int tileX, int tileY, int tileZ, int direction)
    {
        this(world);
        this.tileX = tileX;
        this.tileY = tileY;
        this.tileZ = tileZ;
    }
    
    @Override
    protected void entityInit() {}

    public void playBreakSound() {}
    
    public void setDirection(int direction)
    {
        this.direction = direction;
        // Yaw is direction times 90 for directions 1 and 3; for 0 and 2 it is overwritten below
        // from Direction.opposite.
        prevRotationYaw = rotationYaw = direction * 90;
        
        float width = getWidthPixels();
        float height = getHeightPixels();
        float depth = getWidthPixels();
        
        // Facing 0 or 2 the thin side lies along z, otherwise along x; that side is 0.5 pixels,
        // which gives a half extent of 1/64 block once converted below.
        if(direction == 2 || direction == 0)
        {
            depth = 0.5F;
            rotationYaw = prevRotationYaw = Direction.opposite[direction] * 90;
        }
        
        else
            width = 0.5F;
        
        // Pixels become half extents in blocks at 16 pixels per block, halved, so a 32-pixel width
        // gives 0.5.
        float halfWidth = width / 32F;
        float halfHeight = height / 32F;
        float halfDepth = depth / 32F;
        
        float x = tileX + 0.5F;
        float baseY = tileY + 0.5F;
        float z = tileZ + 0.5F;
        float offset = 0.5625F;
        
        if(direction == 2)
            z -= offset;
        
        if(direction == 1)
            x -= offset;
        
        if(direction == 0)
            z += offset;
        
        if(direction == 3)
            x += offset;
        
        if(direction == 2)
            x -= getOffset(getWidthPixels());
        
        if(direction == 1)
            z += getOffset(getWidthPixels());
        
        if(direction == 0)
            x += getOffset(getWidthPixels());
        
        if(direction == 3)
            z -= getOffset(getWidthPixels());
        
        // getOffset adds half a block only for 32 or 64 pixels, so those even-block sizes are
        // centred on a block edge; a 16- or 48-pixel side stays on the tile centre.
        float y = baseY + getOffset(getHeightPixels());
        setPosition(x, y, z);
        // Subtracting this negative epsilon insets every side of the box by 1/32 block, so it is
        // slightly smaller than the drawn size.
        float epsilon = -0.03125F;
        
        boundingBox.setBounds(
        
            x - halfWidth - epsilon,
            y - halfHeight - epsilon,
            z - halfDepth - epsilon,
            
            x + halfWidth + epsilon,
            y + halfHeight + epsilon,
            z + halfDepth + epsilon);
    }
    
    private float getOffset(int pixels)
    {
        if(pixels == 32)
            return 0.5F;
        
        if(pixels == 64)
            return 0.5F;
        
        return 0F;
    }
    
    @Override
    public void onUpdate()
    {
        // On the server the check runs when the old counter value is 100, that is on every 101st
        // update, and then the counter restarts at 0.
        if(tickCounter++ == 100 && !worldObj.isRemote)
        {
            tickCounter = 0;
            
            if(!isDead && !canStay())
            {
                setDead();
                dropItems();
            }
        }
    }
    
    public boolean canStay()
    {
        if(!worldObj.getCollidingBoundingBoxes(this, boundingBox).isEmpty())
            return false;
        
        // Size in whole blocks, at least 1: a 9-pixel item frame checks 1 block, a 64 by 32
        // painting checks 4 by 2.
        int widthBlocks = Math.max(1, getWidthPixels() / 16);
        int heightBlocks = Math.max(1, getHeightPixels() / 16);

        int tileX = this.tileX;
        int tileY = this.tileY;
        int tileZ = this.tileZ;
        
        // The first covered column along the wall is recomputed from the centre minus half the
        // width, so the loop starts at the entity's low-coordinate edge.
        if(direction == 2)
            tileX = MathHelper.floorDouble(posX - getWidthPixels() / 32F);
        
        if(direction == 1)
            tileZ = MathHelper.floorDouble(posZ - getWidthPixels() / 32F);
        
        if(direction == 0)
            tileX = MathHelper.floorDouble(posX - getWidthPixels() / 32F);
        
        if(direction == 3)
            tileZ = MathHelper.floorDouble(posZ - getWidthPixels() / 32F);
        
        int minY = MathHelper.floorDouble(posY - getHeightPixels() / 32F);
        
        for(int w = 0; w < widthBlocks; w++)
        {
            for(int h = 0; h < heightBlocks; h++)
            {
                BlockBehavior material;
                
                // Every block in the covered width by height grid at the wall coordinate must be
                // opaque, or the entity cannot stay.
                if(direction != 2 && direction != 0)
                    material = worldObj.getMaterial(this.tileX, minY + h, tileZ + w);
                
                else
                    material = worldObj.getMaterial(tileX + w, minY + h, this.tileZ);
                
                if(!material.isOpaque())
                    return false;
            }
        }
        
        for(Entity entity : (List<Entity>)worldObj.getEntitiesWithinAABBExcludingEntity(this, boundingBox))
        {
            if(entity instanceof HangingEntity)
                return false;
        }
        
        return true;
    }
    
    //  Can be collided with?
    @Override
    public boolean canBeCollidedWith()
    {
        return true;
    }
    
    @Override
    public boolean hitByEntity(Entity entity)
    {
        if(entity instanceof EntityPlayer)
            return attackEntityFrom(DamageSource.causePlayerDamage((EntityPlayer)entity), 0);
        
        else
            return false;
    }
    
    @Override
    public boolean attackEntityFrom(DamageSource source, int amount)
    {
        if(isEntityInvulnerable())
            return false;
        
        // Client calls still return true without effect; on the server the entity dies and plays
        // its break sound, and drops are skipped only when the attacker is a player with
        // instabuild.
        if(!isDead && !worldObj.isRemote)
        {
            setDead();
            playBreakSound();
            EntityPlayer player = null;
            
            if(source.getEntity() instanceof EntityPlayer)
                player = (EntityPlayer)source.getEntity();
            
            if(player != null && player.capabilities.instabuild)
                return true;
            
            dropItems();
        }
        
        return true;
    }
    
    @Override
    public void moveEntity(double x, double y, double z)
    {
        // Any nonzero displacement, judged by squared length, breaks the entity on the server
        // instead of moving it; addVelocity below applies the same rule.
        if(!worldObj.isRemote && !isDead && x * x + y * y + z * z > 0D)
        {
            setDead();
            dropItems();
        }
    }
    
    @Override
    public void addVelocity(double x, double y, double z)
    {
        if(!worldObj.isRemote && !isDead && x * x + y * y + z * z > 0D)
        {
            setDead();
            dropItems();
        }
    }
    
    @Override
    public void writeEntityToNBT(NbtCompound nbt)
    {
        nbt.putByte("Direction", (byte)direction);
        nbt.putInt("TileX", tileX);
        nbt.putInt("TileY", tileY);
        nbt.putInt("TileZ", tileZ);
        
        // Also stores the facing under "Dir" with 0 and 2 swapped; readEntityFromNBT undoes that
        // swap when "Direction" is absent.
        switch(direction)
        {
            case 0:
                nbt.putByte("Dir", (byte)2);
                break;
                
            case 1:
                nbt.putByte("Dir", (byte)1);
                break;
                
            case 2:
                nbt.putByte("Dir", (byte)0);
                break;
                
            case 3:
                nbt.putByte("Dir", (byte)3);
        }
    }
    
    @Override
    public void readEntityFromNBT(NbtCompound nbt)
    {
        if(nbt.hasKey("Direction"))
            direction = nbt.getByte("Direction");
        
        else
        {
            switch(nbt.getByte("Dir"))
            {
                case 0:
                    direction = 2;
                    break;
                    
                case 1:
                    direction = 1;
                    break;
                    
                case 2:
                    direction = 0;
                    break;
                    
                case 3:
                    direction = 3;
            }
        }
        
        // Tile coordinates must be set before setDirection, which places the entity relative to
        // them.
        tileX = nbt.getInt("TileX");
        tileY = nbt.getInt("TileY");
        tileZ = nbt.getInt("TileZ");
        setDirection(direction);
    }
    
    public abstract int getWidthPixels();
    
    public abstract int getHeightPixels();
    
    public abstract void dropItems();
}
