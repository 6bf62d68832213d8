/*
 * Adds taming to a breedable animal: the tamed and sitting flags live in watched byte 16 and the
 * owner name in watched string 17. Both are written to NBT and read back, and reading restores the
 * owner, the tamed flag and the sit state in both the flag and the SitGoal. Status bytes 7 and 6
 * show heart or smoke particles.
 */
package unnamed;

public abstract class TamableAnimal extends BreedableAnimal {
	/**
	 * Despite its name, this field holds the SitGoal returned by getSitGoal.
	 */
	protected SitGoal inventory = new SitGoal(this);
	
	public TamableAnimal(World world) {
		super(world);
	}
	
	@Override
	protected void entityInit() {
		super.entityInit();
		// Byte 16 packs flags, with bit 1 for sitting and bit 4 for tamed; slot 17 holds the owner
		// name.
		this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
		this.dataWatcher.addObject(17, "");
	}
	
	@Override
	public void writeEntityToNBT(NbtCompound nbt) {
		super.writeEntityToNBT(nbt);
		// A null owner is saved as an empty string, which reading treats as untamed.
		if (this.getOwner() == null) {
			nbt.putString("Owner", "");
		} else {
			nbt.putString("Owner", this.getOwner());
		}
		
		nbt.putBoolean("Sitting", this.isSitting());
	}
	
	@Override
	public void readEntityFromNBT(NbtCompound nbt) {
		super.readEntityFromNBT(nbt);
		String owner = nbt.getString("Owner");
		// The tamed flag is set only when a non-empty owner was saved; otherwise it keeps its
		// current value.
		if (owner.length() > 0) {
			this.setOwner(owner);
			this.setTamed(true);
		}
		
		// Both the goal's wish to sit and the watched flag are restored, so they start out
		// matching.
		this.inventory.setWantsToSit(nbt.getBoolean("Sitting"));
		this.setSitting(nbt.getBoolean("Sitting"));
	}
	
	protected void spawnTameParticles(boolean is1Up) {
		String particles = "heart";
		if (!is1Up) {
			particles = "smoke";
		}
		
		for (int i = 0; i < 7; ++i) {
			double motionX = this.rand.nextGaussian() * 0.02D;
			double motionY = this.rand.nextGaussian() * 0.02D;
			double motionZ = this.rand.nextGaussian() * 0.02D;
			// Each of the 7 particles is placed randomly within the body's width around it and
			// from 0.5 up to height above the feet.
			this.worldObj.spawnParticle(particles, this.posX + this.rand.nextFloat() * this.width * 2F - this.width, this.posY + 0.5D + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2F - this.width, motionX, motionY, motionZ);
		}
	}
	
	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 7) {
			this.spawnTameParticles(true);
		} else if (id == 6) {
			this.spawnTameParticles(false);
		} else {
			super.handleStatusUpdate(id);
		}
	}
	
	public boolean isTamed() {
		return (this.dataWatcher.getWatchableObjectByte(16) & 4) != 0;
	}
	
	public void setTamed(boolean tamed) {
		byte watcher = this.dataWatcher.getWatchableObjectByte(16);
		if (tamed) {
			this.dataWatcher.updateObject(16, (byte)(watcher | 4));
		} else {
			// -5 is every bit but 4, so only the tamed bit is cleared.
			this.dataWatcher.updateObject(16, (byte)(watcher & -5));
		}
	}
	
	public boolean isSitting() {
		return (this.dataWatcher.getWatchableObjectByte(16) & 1) != 0;
	}
	
	public void setSitting(boolean sitting) {
		byte watcher = this.dataWatcher.getWatchableObjectByte(16);
		if (sitting) {
			this.dataWatcher.updateObject(16, (byte)(watcher | 1));
		} else {
			// -2 is every bit but 1, so only the sitting bit is cleared.
			this.dataWatcher.updateObject(16, (byte)(watcher & -2));
		}
	}
	
	public String getOwner() {
		return this.dataWatcher.getWatchableObjectString(17);
	}
	
	public void setOwner(String owner) {
		this.dataWatcher.updateObject(17, owner);
	}
	
	public EntityLivingBase getOwnerEntity() {
		// The owner is found by player name, so this gives null-like results only as the world
		// lookup does for names not present.
		return this.worldObj.getPlayerEntityByName(this.getOwner());
	}
	
	public SitGoal getSitGoal() {
		return this.inventory;
	}
}
