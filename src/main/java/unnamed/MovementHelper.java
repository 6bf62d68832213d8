/*
 * Steers an entity toward the position passed to setWantedPosition, one step per updateMovement
 * call. Each update zeroes forward movement, clears the target, turns yaw up to 30 degrees toward
 * it and scales the AI move speed by speed. It jumps when the target is higher and within one
 * block horizontally, so callers must set the target again every tick.
 */
package unnamed;

public class MovementHelper {
	private EntityLivingBase entity;
	private double targetX;
	private double targetY;
	private double targetZ;
	private float speed;
	private boolean hasTarget = false;
	
	public MovementHelper(EntityLivingBase entity) {
		this.entity = entity;
		this.targetX = entity.posX;
		this.targetY = entity.posY;
		this.targetZ = entity.posZ;
	}
	
	public boolean isUpdating() {
		return hasTarget;
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public void setWantedPosition(double xCoord, double yCoord, double zCoord, float speed) {
		targetX = xCoord;
		targetY = yCoord;
		targetZ = zCoord;
		this.speed = speed;
		hasTarget = true;
	}
	
	public void updateMovement() {
		entity.setMoveForward(0F);
		if (!this.hasTarget) {
			return;
		}
		
		// The target is consumed here, so without a new setWantedPosition the next update only
		// zeroes movement.
		this.hasTarget = false;
		// Height is compared against the floored feet level plus 0.5, not raw posY.
		int blockY = MathHelper.floorDouble(entity.boundingBox.minY + 0.5D);
		double mx = targetX - entity.posX;
		double mz = targetZ - entity.posZ;
		double my = targetY - blockY;
		double dist = mx * mx + my * my + mz * mz;
		
		// Skips turning when the target is under about 0.0005 blocks away.
		if (dist < 2.500000277905201E-7D) {
			return;
		}
		
		float targetRotation = (float)(Math.atan2(mz, mx) * 180.0D / 3.1415927410125732D) - 90F;
		entity.rotationYaw = this.limitAngle(entity.rotationYaw, targetRotation, 30F);
		// Multiplies the entity's current AI move speed by this factor rather than setting it
		// outright.
		entity.setAIMoveSpeed(speed * entity.getAIMoveSpeed());
		
		// Jumps when the target is higher and the horizontal squared distance is below 1, that is,
		// within one block.
		if (my > 0D && mx * mx + mz * mz < 1.0D) {
			entity.getJumpHelper().setJumping();
		}
	}
	
	private float limitAngle(float current, float target, float maxStep) {
		float deltaAngle = MathHelper.wrapDegrees(target - current);
		
		if (deltaAngle > maxStep) {
			deltaAngle = maxStep;
		}
		
		if (deltaAngle < -maxStep) {
			deltaAngle = -maxStep;
		}
		
		return current + deltaAngle;
	}
}
