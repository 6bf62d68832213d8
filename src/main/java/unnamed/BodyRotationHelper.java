/*
 * Keeps a mob's body yaw (renderYawOffset) and head yaw (rotationYawHead) within 75 degrees of
 * each other, once per call to updateRotation. While moving, the body takes rotationYaw and the
 * head is pulled within 75 degrees of it; while still, the body follows the head, with the allowed
 * gap shrinking once the head has held steady for more than 10 calls.
 */
package unnamed;

public class BodyRotationHelper {
	private EntityLivingBase mob;
	private int idleTicks = 0;
	private float lastHeadYaw = 0F;
	
	public BodyRotationHelper(EntityLivingBase mob) {
		this.mob = mob;
	}
	
	public void updateRotation() {
		double mX = this.mob.posX - this.mob.prevPosX;
		double mZ = this.mob.posZ - this.mob.prevPosZ;
		// Squared horizontal displacement since the last tick, so the threshold is about 0.0005
		// blocks per tick.
		if (mX * mX + mZ * mZ > 2.500000277905201E-7D) { //Moving?
			this.mob.renderYawOffset = this.mob.rotationYaw;
			this.mob.rotationYawHead = this.clampRotation(this.mob.renderYawOffset, this.mob.rotationYawHead, 75F);
			this.lastHeadYaw = this.mob.rotationYawHead;
			this.idleTicks = 0;
		} else {
			float maxRot = 75F;
			// A head turn of over 15 degrees restarts the idle count and becomes the new
			// reference.
			if (Math.abs(this.mob.rotationYawHead - this.lastHeadYaw) > 15F) {
				this.idleTicks = 0;
				this.lastHeadYaw = this.mob.rotationYawHead;
			} else {
				++this.idleTicks;
				if (this.idleTicks > 10) {
					// The allowed gap shrinks linearly, for example idleTicks 15 gives 0.5 * 75 =
					// 37.5, and from 20 on it is 0, so the body lines up with the head.
					maxRot = Math.max(1.0F - (this.idleTicks - 10) / 10F, 0F) * 75F;
				}
			}
			
			this.mob.renderYawOffset = this.clampRotation(this.mob.rotationYawHead, this.mob.renderYawOffset, maxRot);
		}
	}
	
	private float clampRotation(float targetRotation, float currentRotation, float maxDiff) {
		float diffDegrees = MathHelper.wrapDegrees(targetRotation - currentRotation);
		
		if (diffDegrees < -maxDiff) {
			diffDegrees = -maxDiff;
		}
		
		if (diffDegrees >= maxDiff) {
			diffDegrees = maxDiff;
		}
		
		// Returns current unchanged while it is within maxDiff of target; otherwise it lands
		// exactly maxDiff away, for example target 100, current 0, max 75 gives 25.
		return targetRotation - diffDegrees;
	}
}
