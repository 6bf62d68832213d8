/*
 * canUse takes the shooter's attack target. The goal runs while that target is alive, within 15
 * blocks (squared 225), and either a path is active or an attack target is still set. tick
 * re-paths toward the target every tick at a speed chosen by distance and fires at most once every
 * 20 ticks.
 */
package unnamed;

// Chases the attack target and calls shootAt() once it is within twice the shooter's width

public class FollowTargetShootGoal extends Goal
{
	World world;
	EntityLivingBase shooter;
	EntityLivingBase target;
	int attackCooldown;

	public FollowTargetShootGoal(EntityLivingBase mob)
	{
		this.attackCooldown = 0;
		this.shooter = mob;
		this.world = mob.worldObj;
		setFlags(3);
	}

	@Override
	public boolean canUse()
	{
		EntityLivingBase mob = shooter.getAttackTarget();
		if (mob == null)
		{
			return false;
		}
		else
		{
			target = mob;
			return true;
		}
	}

	@Override
	public boolean canContinueToUse()
	{
		if (!target.isEntityAlive())
		{
			return false;
		}
		if (shooter.getDistanceSqToEntity(target) > 225D)
		{
			return false;
		}
		return !shooter.getNavigator().isFinished() || canUse();
	}

	@Override
	public void stop()
	{
		target = null;
		shooter.getNavigator().clearPath();
	}

	@Override
	public void tick()
	{
		shooter.getLookHelper().setLookAtEntity(target, 30F, 30F);
		double maxDistanceSq = shooter.width * 2.0F * (shooter.width * 2.0F);
		double distanceSq = shooter.getDistanceSq(target.posX, target.boundingBox.minY, target.posZ);
		float speed = 0.23F;
		// The speed is 0.4 between the shooting range and 4 blocks, 0.18 at other distances under
		// 15 blocks, and stays 0.23 beyond that; with width 0.6 the range is 1.44, so squared
		// distance 9 gives 0.4 and 1 gives 0.18.
		if (distanceSq > maxDistanceSq && distanceSq < 16D)
		{
			speed = 0.4F;
		}
		else if (distanceSq < 225D)
		{
			speed = 0.18F;
		}
		
		shooter.getNavigator().moveToMob(target, speed);
		
		// The cooldown also counts down while the target is out of range, so the mob can fire on
		// the first tick it closes in if 20 ticks have passed.
		this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
		if (distanceSq > maxDistanceSq)
		{
			return;
		}
		else if (this.attackCooldown > 0)
		{
			return;
		}
		else
		{
			this.attackCooldown = 20;
			shooter.shootAt(target);
		}
	}
}
