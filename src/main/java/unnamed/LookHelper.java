/*
 * Turns a mob's head toward a point set by setLookAtEntity or setLookPosition, limited per update
 * by the given maximum yaw and pitch steps. The target lasts one updateLook call, so callers must
 * set it again each tick. Without a target, the head drifts back toward the body at 10 degrees per
 * update. While the navigator has a path, the head is also kept within 75 degrees of the body.
 */
package unnamed;

public class LookHelper {
	private EntityLivingBase mob;
	private float maxYaw;
	private float maxPitch;
	private boolean isLooking = false;
	private double lookX;
	private double lookY;
	private double lookZ;
	
	public LookHelper(EntityLivingBase mob) {
		this.mob = mob;
	}
	
	public void setLookAtEntity(Entity entity, float maxYaw, float maxPitch) {
		this.lookX = entity.posX;
		if (entity instanceof EntityLivingBase) {
			this.lookY = entity.posY + entity.getEyeHeight();
		} else {
			// Non-living targets are aimed at the vertical middle of their bounding box instead of
			// eye height.
			this.lookY = (entity.boundingBox.minY + entity.boundingBox.maxY) / 2D;
		}
		this.lookZ = entity.posZ;
		this.maxYaw = maxYaw;
		this.maxPitch = maxPitch;
		this.isLooking = true;
	}
	
	public void setLookPosition(double x, double y, double z, float maxYaw, float maxPitch) {
		this.lookX = x;
		this.lookY = y;
		this.lookZ = z;
		this.maxYaw = maxYaw;
		this.maxPitch = maxPitch;
		this.isLooking = true;
	}

	public void updateLook() {
		// Pitch starts from 0 each update, so the result is the target pitch clamped to within
		// maxPitch of level.
		this.mob.rotationPitch = 0F;
		
		if (this.isLooking) {
			// Clearing the flag here is what makes a look target last a single update.
			this.isLooking = false;
			double lookDiffX = this.lookX - this.mob.posX;
			double lookDiffY = this.lookY - (this.mob.posY + this.mob.getEyeHeight());
			double lookDiffZ = this.lookZ - this.mob.posZ;
			double horizontalDistance = MathHelper.sqrtDouble(lookDiffX * lookDiffX + lookDiffZ * lookDiffZ);
			// Converts atan2's angle from +X to this yaw convention by subtracting 90, for example
			// a target straight along +Z gives 90 - 90 = 0.
			float targetRotationYaw = (float)(Math.atan2(lookDiffZ, lookDiffX) * 180D / 3.1415927410125732D) - 90F;
			// Negated, so a target above eye level gives a negative pitch.
			float targetRotationPitch = (float)-(Math.atan2(lookDiffY, horizontalDistance) * 180D / 3.1415927410125732D);
			this.mob.rotationPitch = this.rotate(this.mob.rotationPitch, targetRotationPitch, this.maxPitch);
			this.mob.rotationYawHead = this.rotate(this.mob.rotationYawHead, targetRotationYaw, this.maxYaw);
		} else {
			this.mob.rotationYawHead = this.rotate(this.mob.rotationYawHead, this.mob.renderYawOffset, 10F);
		}
		
		float headOffset = MathHelper.wrapDegrees(this.mob.rotationYawHead - this.mob.renderYawOffset);
		// The 75-degree head clamp applies only while a path is being followed.
		if (!this.mob.getNavigator().isFinished()) {
			if (headOffset < -75F) {
				this.mob.rotationYawHead = this.mob.renderYawOffset - 75F;
			}
			
			if (headOffset > 75F) {
				this.mob.rotationYawHead = this.mob.renderYawOffset + 75F;
			}
		}
	}
	
	/**
	 * Moves current toward target by at most maxDiff, across the ±180 wrap. For 170
	 * toward -170 with a max of 10, the result is 180.
	 */
	private float rotate(float current, float target, float maxDiff) {
		float diff = MathHelper.wrapDegrees(target - current);
		
		if (diff > maxDiff) {
			diff = maxDiff;
		}
		
		if (diff < -maxDiff) {
			diff = -maxDiff;
		}
		
		return current + diff;
	}
}
