/*
 * Stationary collidable entity that keeps a fire block at its own floored position every tick and
 * publishes its health through data watcher slot 8. Any damage that reaches it on the server kills
 * it at once and sets off an explosion of strength 6. Nothing is saved to or read from NBT.
 */
package unnamed;

public class EnderCrystal extends Entity
{
    public int animTicks = 0;
    public int crystalHealth;

    public EnderCrystal(World world)
    {
        super(world);
        this.isImmuneToFire = true;
        this.setSize(2.0F, 2.0F);
        this.eyeHeight = this.width / 2.0F;
        this.crystalHealth = 5;
        // Random start value for the animation counter, so separately created crystals are
        // unlikely to animate in step.
        this.animTicks = this.rand.nextInt(100000);
    }

    public EnderCrystal(World world, double x, double y, double z)
    {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected boolean canTriggerWalking()
    {
        return false;
    }

    @Override
    protected void entityInit()
    {
        // Registers slot 8 with the starting health of 5; onUpdate republishes the field into the
        // same slot each tick.
        this.dataWatcher.addObject(8, Integer.valueOf(this.crystalHealth));
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.animTicks;
        this.dataWatcher.updateObject(8, this.crystalHealth);
        int x = MathHelper.floorDouble(this.posX);
        int y = MathHelper.floorDouble(this.posY);
        int z = MathHelper.floorDouble(this.posZ);

        // Replaces whatever block occupies the crystal's floored position with fire unless fire is
        // already there.
        if (this.worldObj.getBlockId(x, y, z) != Block.fireBlock.blockId)
        {
            this.worldObj.setBlock(x, y, z, Block.fireBlock.blockId);
        }
    }

    @Override
    protected void writeEntityToNBT(NbtCompound nbt)
    {
       
    }

    @Override
    protected void readEntityFromNBT(NbtCompound nbt)
    {
        
    }

    @Override
    public float getEyeHeight()
    {
        return 0.0F;
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, int amount)
    {
        if (this.isEntityInvulnerable())
        {
            return false;
        }
        else
        {
            if (!this.isDead && !this.worldObj.isRemote)
            {
                // The hit's amount is not used: health goes straight to zero, so the branch below
                // always runs.
                this.crystalHealth = 0;

                if (this.crystalHealth <= 0)
                {
                    this.setDead();

                    if (!this.worldObj.isRemote)
                    {
                        this.worldObj.createExplosion(null, this.posX, this.posY, this.posZ, 6.0F, true);
                    }
                }
            }

            return true;
        }
    }
}
