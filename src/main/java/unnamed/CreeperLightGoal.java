/*
 * Lets a tamed Ocelot that is not sitting now and then pick the nearest spot within 8 blocks
 * horizontally, at its own height, with air above. The spot must be an unused chest, a burning
 * furnace or an unoccupied bed; the pet walks there and sits on it. start sets a random stay
 * length. While the pet is more than 1 block away, tick sends the move again and counts a failure.
 * The goal ends when the stay runs out, failures pass 60 or the spot stops qualifying, and stop
 * makes the pet stand.
 */
package unnamed;

public class CreeperLightGoal extends Goal
{
	private final Ocelot pet;
	private final float speed;
	private int stepCount = 0;
	private int failCount = 0;
	private int duration = 0;
	private int targetX = 0;
	private int targetY = 0;
	private int targetZ = 0;

	public CreeperLightGoal(Ocelot ocelot, float speed)
	{
		this.pet = ocelot;
		this.speed = speed;
		this.setFlags(5);
	}

	@Override
	public boolean canUse()
	{
		if (!this.pet.isTamed() || this.pet.isSitting())
		{
			return false;
		}

		// The roll passes about 0.65% of the time; findTarget runs only after it passes and stores
		// the target coordinates as a side effect.
		if (this.pet.getRandom().nextDouble() <= 0.006500000134110451D && findTarget())
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean canContinueToUse()
	{
		return stepCount <= duration && failCount <= 60 && isValidSpot(pet.worldObj, this.targetX, this.targetY, this.targetZ);
	}

	@Override
	public void start()
	{
		this.pet.getNavigator().moveTo((float) this.targetX + 0.5D, this.targetY + 1, (float) this.targetZ + 0.5D, this.speed);
		stepCount = 0;
		failCount = 0;
		// Stays for 1200 to 3598 ticks
		duration = pet.getRandom().nextInt(pet.getRandom().nextInt(1200) + 1200) + 1200;
		// The pet's sit goal is told not to sit here and again every tick, so it does not compete
		// while this goal controls sitting.
		this.pet.getSitGoal().setWantsToSit(false);
	}

	@Override
	public void stop()
	{
		this.pet.setSitting(false);
	}

	@Override
	public void tick()
	{
		++stepCount;
		this.pet.getSitGoal().setWantsToSit(false);
		// The distance is measured to the block corner at targetY + 1, while moveTo aims at the
		// block centre (+0.5 on x and z).
		if (this.pet.getDistanceSq((double) this.targetX, (double) (this.targetY + 1), (double) this.targetZ) > 1.0D)
		{
			this.pet.setSitting(false);
			this.pet.getNavigator().moveTo((float) this.targetX + 0.5D, this.targetY + 1, (float) this.targetZ + 0.5D, this.speed);
			// Each tick away adds a failure and each tick spent sitting removes one, so failCount
			// tracks net time away from the spot.
			++failCount;
		}
		else if (!this.pet.isSitting())
		{
			this.pet.setSitting(true);
		}
		else
		{
			--failCount;
		}
	}

	private boolean findTarget()
	{
		// This sentinel stays in place when no spot qualifies, which makes findTarget return
		// false.
		double distance = 2.147483647E9D;
		int i = (int) this.pet.posY;
		// Scans x and z from the truncated position minus 8 up to, but not including, position
		// plus 8, at the mob's own block height only.
		for (int j = (int) this.pet.posX - 8; j < this.pet.posX + 8.0D; ++j)
		{
			for (int k = (int) this.pet.posZ - 8; k < this.pet.posZ + 8.0D; ++k)
			{
				if (isValidSpot(this.pet.worldObj, j, i, k))
				{
					if (this.pet.worldObj.isAirBlock(j, i + 1, k))
					{
						double d1 = this.pet.getDistanceSq(j, i, k);
						if (d1 < distance)
						{
							this.targetX = j;
							this.targetY = i;
							this.targetZ = k;
							distance = d1;
						}
					}
				}
			}
		}

		return distance < 2.147483647E9D;
	}

	private boolean isValidSpot(World worldObj, int i, int j, int k)
	{
		int blockId = worldObj.getBlockId(i, j, k);
		int metadata = worldObj.getBlockMetadata(i, j, k);
		if (blockId == Block.chestBlock.blockId)
		{
			// A chest qualifies only while its tile entity reports fewer than 1 player using it.
			if (((ChestEntity) worldObj.getTileEntity(i, j, k)).playersUsing < 1)
			{
				return true;
			}
		}
		else if (blockId == Block.furnaceBurningBlock.blockId)
		{
			return true;
		}
		else if (blockId == Block.bedBlock.blockId && !BedBlock.isOccupied(metadata))
		{
			return true;
		}
		return false;
	}
}
