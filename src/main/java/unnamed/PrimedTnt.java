/*
 * A lit explosive that falls, bounces and slides each tick while a fuse counts down, then is
 * removed and blows up. The position constructor adds a small random sideways push and an upward
 * hop. The fuse is saved and restored as a byte.
 */
package unnamed;

public class PrimedTnt extends Entity {
	public int fuse = 0;

	public PrimedTnt(World world) {
		super(world);
		preventEntitySpawning = true;
		setSize(0.98F, 0.98F);
		yOffset = height / 2.0F;
	}

	public PrimedTnt(World world, double x, double y, double z) {
		this(world);
		setPosition(x, y, z);
		float angle = (float)(Math.random() * (double)((float)Math.PI) * 2.0);
		motionX = (double)(-((float)Math.sin((double)angle)) * 0.02F);
		motionY = (double)0.2F;
		motionZ = (double)(-((float)Math.cos((double)angle)) * 0.02F);
		fuse = 80;
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected boolean canBeCollidedWith() {
		return false;
	}

	@Override
	public boolean isEntityAlive() {
		return !isDead;
	}

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		motionY -= (double)0.04F;
		moveEntity(motionX, motionY, motionZ);
		motionX *= (double)0.98F;
		motionY *= (double)0.98F;
		motionZ *= (double)0.98F;
		if(onGround) {
			motionX *= (double)0.7F;
			motionZ *= (double)0.7F;
			// Halving and reversing vertical speed on landing makes it bounce.
			motionY *= -0.5;
		}

		// Post-decrement means a fuse of 80 fires on the 81st update. Both sides mark it dead, but
		// only the non-remote side explodes.
		if(fuse-- <= 0) {
			setDead();
			if(!worldObj.isRemote) {
				explode();
			}
		} else {
			worldObj.spawnParticle("smoke", posX, posY + 0.5, posZ, 0.0, 0.0, 0.0);
		}
	}

	private void explode() {
		worldObj.createExplosion(null, posX, posY, posZ, 4.0F, true);
	}

	@Override
	protected void writeEntityToNBT(NbtCompound nbtTagCompound) {
		nbtTagCompound.putByte("Fuse", (byte)fuse);
	}

	@Override
	protected void readEntityFromNBT(NbtCompound nbtTagCompound) {
		fuse = nbtTagCompound.getByte("Fuse");
	}

	@Override
	public float getShadowSize() {
		return 0.0F;
	}
}
