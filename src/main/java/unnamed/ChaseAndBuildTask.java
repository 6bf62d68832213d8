/*
 * Makes a tamed pet follow its owner. canUse needs an owner, a pet that is not sitting and an
 * owner at least minDistance away. It then keeps going while the path is unfinished, the owner is
 * beyond maxDistance and the pet is not sitting. Every 10 ticks tick tries to path to the owner.
 * If that fails and the owner is at least 12 blocks away, it moves the pet straight to a free spot
 * beside the owner.
 */
package unnamed;

public class ChaseAndBuildTask extends Goal {

	private TamableAnimal pet;
	private EntityLivingBase target;
	World world;
	private float speed;
	private PathNavigator navigator;
	private int timer;
	float maxDistance;
	float minDistance;
	private boolean previousFlag;

	public ChaseAndBuildTask(TamableAnimal pet, float speed, float minDistance, float maxDistance) {
		this.pet = pet;
		this.world = pet.worldObj;
		this.speed = speed;
		this.navigator = pet.getNavigator();
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		this.setFlags(3);
	}

	@Override
	public boolean canUse() {
		EntityLivingBase ownerEntity = this.pet.getOwnerEntity();

		if(ownerEntity == null) {
			return false;
		} else if(this.pet.isSitting()) {
			return false;
		} else if(this.pet.getDistanceSqToEntity(ownerEntity) < this.minDistance * this.minDistance) {
			return false;
		} else {
			this.target = ownerEntity;
			return true;
		}
	}

	@Override
	public boolean canContinueToUse() {
		return !this.navigator.isFinished() && this.pet.getDistanceSqToEntity(this.target) > this.maxDistance * this.maxDistance && !this.pet.isSitting();
	}

	@Override
	public void start() {
		this.timer = 0;
		// Water avoidance is turned off while following and restored in stop(), so the earlier setting is
		// saved first.
		this.previousFlag = this.pet.getNavigator().isAvoidsWater();
		this.pet.getNavigator().setAvoidsWater(false);
	}

	@Override
	public void stop() {
		this.target = null;
		this.navigator.clearPath();
		this.pet.getNavigator().setAvoidsWater(this.previousFlag);
	}

	@Override
	public void tick() {
		this.pet.getLookHelper().setLookAtEntity(this.target, 10F, this.pet.getVerticalFaceSpeed());

		if(this.pet.isSitting()) {
			return;
		}

		// start sets the timer to 0, so the first tick drops it to -1 and acts at once; after that
		// it acts every 10 ticks.
		if(--this.timer > 0) {
			return;
		}

		this.timer = 10;

		if(this.navigator.moveToMob(this.target, this.speed)) {
			return;
		}

		// 144 is 12 squared.
		if(this.pet.getDistanceSqToEntity(this.target) < 144D) {
			return;
		}

		// Subtracting 2 lets dx and dz run 0..4 over a 5x5 square centred on the owner's block.
		int x = MathHelper.floorDouble(this.target.posX) - 2;
		int z = MathHelper.floorDouble(this.target.posZ) - 2;
		int y = MathHelper.floorDouble(this.target.boundingBox.minY);

		for(int dx = 0; dx <= 4; ++dx) {
			for(int dz = 0; dz <= 4; ++dz) {
				// Only the outer ring of the square is tried, as the inner 3x3 is skipped. A cell
				// needs a solid block below and two blocks of room above, and the first match in
				// dx-then-dz order wins.
				if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && this.world.isBlockSolid(x + dx, y - 1, z + dz) && !this.world.isBlockNormalCube(x + dx, y, z + dz) && !this.world.isBlockNormalCube(x + dx, y + 1, z + dz)) {
					// Adding 0.5 puts the pet at the centre of the chosen block.
					this.pet.setLocationAndAngles(x + dx + 0.5F, y, z + dz + 0.5F, this.pet.rotationYaw, this.pet.rotationPitch);
					this.navigator.clearPath();
					return;
				}
			}
		}
	}
}
