/*
 * Base for living entities that take no fall damage, never climb ladders and move by their own
 * rules. In water or lava a small thrust is added and motion is scaled by 0.8 or 0.5. Elsewhere
 * thrust and friction come from the slipperiness of the block below. Each call then updates the
 * limb swing from the horizontal distance moved.
 */
package unnamed;

public abstract class LivingMovement extends EntityLivingBase {

	public LivingMovement(World world) {
		super(world);
	}

	@Override
	protected void fall(float distance) {
	}

	@Override
	protected void updateFallState(double y, boolean onGround) {
	}

	@Override
	public boolean isOnLadder() {
		return false;
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		float f2;

		if (this.isInWater()) {
			this.moveRelative(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.800000011920929D;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= 0.800000011920929D;
		} else if (this.isInLava()) {
			this.moveRelative(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
		} else {
			float f = 0.91F;

			if (this.onGround) {
				f = 0.54600006F;
				int i = this.worldObj.getBlockId(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1, MathHelper.floorDouble(this.posZ));

				if (i > 0) {
					f = Block.blocksById[i].slipperiness * 0.91F;
				}
			}

			// With f at 0.546 (slipperiness 0.6), f cubed is about 0.16277, so f1 is about 1 and
			// ground thrust is 0.1. Slipperier blocks give less thrust.
			float f1 = 0.16277136F / (f * f * f);
			f2 = this.onGround ? 0.1F * f1 : 0.02F;
			this.moveRelative(strafe, forward, f2);
			f = 0.91F;

			if (this.onGround) {
				f = 0.54600006F;
				int j = this.worldObj.getBlockId(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1, MathHelper.floorDouble(this.posZ));

				if (j > 0) {
					f = Block.blocksById[j].slipperiness * 0.91F;
				}
			}

			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			// Vertical motion is scaled by the same factor, and this method adds nothing for
			// gravity.
			this.motionX *= f;
			this.motionY *= f;
			this.motionZ *= f;
		}

		this.prevLimbSwingAmount = this.limbSwingAmount;
		double d1 = this.posX - this.prevPosX;
		double d0 = this.posZ - this.prevPosZ;
		// Horizontal distance moved times 4, capped at 1. The swing amount then moves 40% of the
		// way toward it, so a 0.1 step gives a target of 0.4.
		f2 = MathHelper.sqrtDouble(d1 * d1 + d0 * d0) * 4.0F;

		if (f2 > 1.0F) {
			f2 = 1.0F;
		}

		this.limbSwingAmount += (f2 - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}
}
