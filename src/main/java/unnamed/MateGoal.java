/*
 * Lets an animal that is in love find a partner of its own class within 8 blocks, walk to it and,
 * on the 60th tick, spawn a baby. breed then gives both parents an age of 6000, resets their love
 * state, and spawns 7 heart particles and one experience orb. The partner found by canUse is
 * stored in target and used by every later call until stop clears it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MateGoal extends Goal {
	private BreedableAnimal animal;
	World world;
	private BreedableAnimal target;
	int timer = 0;
	float speed;
	
	public MateGoal(BreedableAnimal animal, float speed) {
		this.animal = animal;
		this.world = animal.worldObj;
		this.speed = speed;
		setFlags(3);
	}
	
	@Override
	public boolean canUse() {
		if (!this.animal.isInLove()) {
			return false;
		}
		
		this.target = findTarget();
		return this.target != null;
	}

	@Override
	public boolean canContinueToUse() {
		// Ends early if the partner dies or stops being in love before 60 ticks.
		return this.target.isEntityAlive() && this.target.isInLove() && this.timer < 60;
	}

	@Override
	public void stop() {
		this.target = null;
		this.timer = 0;
	}
	
	@Override
	public void tick() {
		this.animal.getLookHelper().setLookAtEntity(this.target, 10F, this.animal.getVerticalFaceSpeed());
		this.animal.getNavigator().moveToMob(this.target, this.speed);
		this.timer++;
		// Breeding happens once, exactly at tick 60, after which canContinueToUse fails.
		if (this.timer == 60) {
			breed();
		}
	}
	
	private BreedableAnimal findTarget() {
		float range = 8.0F;
		// Searches an 8-block box for entities of the same runtime class and returns the first one
		// canMateWith accepts.
		List within = this.world.getEntitiesWithinAABB(this.animal.getClass(), this.animal.boundingBox.expand(range, range, range));
		Iterator iter = within.iterator();
		
		while (iter.hasNext()) {
			BreedableAnimal other = (BreedableAnimal)iter.next();
			if (this.animal.canMateWith(other)) {
				return other;
			}
		}
		
		return null;
	}
	
	private void breed() {
		AgeableEntity child = this.animal.createChild(this.target);
		// If no child is produced, parents keep their love state and age.
		if (child == null) {
			return;
		}
		
		this.animal.setAge(6000);
		this.target.setAge(6000);
		this.animal.resetInLove();
		this.target.resetInLove();
		// The child starts at -24000, while the parents are set to 6000.
		child.setAge(-24000);
		child.setLocationAndAngles(this.animal.posX, this.animal.posY, this.animal.posZ, 0F, 0F);
		this.world.spawnEntityInWorld(child);
		Random rand = this.animal.getRandom();
		
		for (int i = 0; i < 7; i++) {
			double motionX = rand.nextGaussian() * 0.02D;
			double motionY = rand.nextGaussian() * 0.02D;
			double motionZ = rand.nextGaussian() * 0.02D;
			this.world.spawnParticle("heart",
									 this.animal.posX + rand.nextFloat() * this.animal.width * 2F - this.animal.width,
									 this.animal.posY + 0.5D + rand.nextFloat() * this.animal.height,
									 this.animal.posZ + rand.nextFloat() * this.animal.width * 2F - this.animal.width,
				motionX, motionY, motionZ);
		}

		// The orb is worth 1 to 7 points.
		this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.animal.posX, this.animal.posY, this.animal.posZ, rand.nextInt(7) + 1));
	}
}
