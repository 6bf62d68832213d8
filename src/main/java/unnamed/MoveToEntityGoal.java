/*
 * Makes a creature move away from the nearest player, or from the first entity of a given class,
 * when it can see it. canUse picks a spot away from the target, rejects it if it is nearer the
 * target than the creature is now, and needs a path that ends at that spot. start follows the
 * stored path, tick switches to sprint speed within 7 blocks of the target, and the goal runs
 * until navigation finishes.
 */
package unnamed;

import java.util.List;

public class MoveToEntityGoal extends Goal {
	private PathfindingMob creature;
	private float speed;
	private float sprintSpeed;
	private Entity targetEntity;
	private float maxDistance;
	private Path2 path;
	private PathNavigator navigator;
	private Class targetClass;
	
	public MoveToEntityGoal(PathfindingMob creature, Class targetClass, float maxDistance, float speed, float sprintSpeed) {
		this.creature = creature;
		this.targetClass = targetClass;
		this.maxDistance = maxDistance;
		this.speed = speed;
		this.sprintSpeed = sprintSpeed;
		this.navigator = creature.getNavigator();
		this.setFlags(1);
	}
	
	@Override
	public boolean canUse() {
		if (this.targetClass == EntityPlayer.class) {
			// Tamed animals never pick a player as the target.
			if (this.creature instanceof TamableAnimal && ((TamableAnimal)this.creature).isTamed()) {
				return false;
			}
			
			this.targetEntity = this.creature.worldObj.getClosestPlayerToEntity(this.creature, this.maxDistance);
			if (this.targetEntity == null) {
				return false;
			}
		} else {
			// The box grows by maxDistance horizontally but only 3 vertically, and the first
			// entity in the list is used.
			List targets = this.creature.worldObj.getEntitiesWithinAABB(this.targetClass, this.creature.boundingBox.expand(this.maxDistance, 3D, this.maxDistance));
			if (targets.isEmpty()) {
				return false;
			}
			
			this.targetEntity = (Entity)targets.get(0);
		}
		
		if (!this.creature.getSenses().canSee(this.targetEntity)) {
			return false;
		}
		
		Vec3 pos = PositionSampler.findSpotAway(this.creature, 16, 7, this.creature.worldObj.getWorldVec3Pool().getVecFromPool(this.targetEntity.posX, this.targetEntity.posY, this.targetEntity.posZ));
		if (pos == null) {
			return false;
		} else if (this.targetEntity.getDistanceSq(pos.xCoord, pos.yCoord, pos.zCoord) < this.targetEntity.getDistanceSqToEntity(this.creature)) {
			return false;
		}
		
		this.path = this.navigator.findPathToPos(pos.xCoord, pos.yCoord, pos.zCoord);
		if (this.path == null) {
			return false;
		}
		
		// A path that stops short of the spot is refused.
		if (!this.path.isEndAt(pos)) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean canContinueToUse() {
		return !this.navigator.isFinished();
	}	
	
	@Override
	public void start() {
		this.navigator.followPath(this.path, this.speed);
	}
	
	@Override
	public void stop() {
		this.targetEntity = null;
	}

	@Override
	public void tick() {
		// Within 7 blocks (49 squared) it sprints; farther away it returns to normal speed.
		if (this.creature.getDistanceSqToEntity(this.targetEntity) < 7D * 7D) {
			this.creature.getNavigator().setSpeed(this.sprintSpeed);
		} else {
			this.creature.getNavigator().setSpeed(this.speed);
		}
	}
}
