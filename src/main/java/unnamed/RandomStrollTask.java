/*
 * When the entity burns in daylight under open sky, picks a random nearby block out of the sky and
 * paths there. start issues the move once, and the goal runs until the navigator finishes. canUse
 * fails if none of 10 random tries fits.
 */
package unnamed;

import java.util.Random;

public class RandomStrollTask extends Goal {

	private PathfindingMob entity;
	private double targetX;
	private double targetY;
	private double targetZ;
	private float speed;
	private World world;

	public RandomStrollTask(PathfindingMob entity, float speed) {
		this.entity = entity;
		this.speed = speed;
		this.world = entity.worldObj;
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		// Runs only in daytime, while burning and under the open sky.
		if(!this.world.isDaytime()) {
			return false;
		}

		if(!this.entity.isBurning()) {
			return false;
		}

		if(!this.world.canBlockSeeSky(MathHelper.floorDouble(this.entity.posX), (int)this.entity.boundingBox.minY, MathHelper.floorDouble(this.entity.posZ))) {
			return false;
		}

		Vec3 pos = findRandomPosition();

		if(pos == null) {
			return false;
		}

		this.targetX = pos.xCoord;
		this.targetY = pos.yCoord;
		this.targetZ = pos.zCoord;
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		return !this.entity.getNavigator().isFinished();
	}

	@Override
	public void start() {
		this.entity.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
	}

	private Vec3 findRandomPosition() {
		Random random = this.entity.getRandom();

		for(int i = 0; i < 10; ++i) {
			// nextInt(20) - 10 gives X and Z offsets of -10..9; Y uses -3..2.
			int x = MathHelper.floorDouble(this.entity.posX + random.nextInt(20) - 10D);
			int y = MathHelper.floorDouble(this.entity.boundingBox.minY + random.nextInt(6) - 3D);
			int z = MathHelper.floorDouble(this.entity.posZ + random.nextInt(20) - 10D);

			// A candidate needs no view of the sky and a negative path weight; the first such try
			// is used.
			if(!this.world.canBlockSeeSky(x, y, z) && this.entity.getBlockPathWeight(x, y, z) < 0.0F) {
				return this.world.getWorldVec3Pool().getVecFromPool(x, y, z);
			}
		}

		return null;
	}
}
