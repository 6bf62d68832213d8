/*
 * Runs a timed block-breaking action at a target position found by the DoorSeekTask parent, which
 * supplies entity, targetTile and the target coordinates. canUse and canContinueToUse gate on the
 * mobGriefing rule, canBreak returning false and, once running, staying within 2 blocks. tick
 * counts up to 240, shows crack stages along the way, and removes the block only at tick 240 on
 * difficulty 3; stop clears the crack overlay.
 */
package unnamed;

public class BlockBreakGoal extends DoorSeekTask {
	private int breakTime;
	private int lastBreakStage = -1;
	
	public BlockBreakGoal(EntityLivingBase mob) {
		super(mob);
	}
	
	@Override
	public boolean canUse() {
		if (!super.canUse()) {
			return false;
		} else if (!this.entity.worldObj.getGameRules().getBoolean("mobGriefing")) {
			return false;
		} else {
			// Proceeds only when canBreak reports false for the target.
			return !this.targetTile.canBreak(this.entity.worldObj, this.targetX, this.targetY, this.targetZ);
		}
	}

	@Override
	public void start() {
		super.start();
		this.breakTime = 0;
	}

	@Override
	public boolean canContinueToUse() {
		double distSq = this.entity.getDistanceSq(this.targetX, this.targetY, this.targetZ);
		// distSq < 4 keeps the mob within 2 blocks; once breakTime passes 240 the goal ends.
		return this.breakTime <= 240 && !this.targetTile.canBreak(this.entity.worldObj, this.targetX, this.targetY, this.targetZ) && distSq < 4.0D;
	}
	
	@Override
	public void stop() {
		super.stop();
		// A stage of -1 removes the partial-break overlay shown during tick.
		this.entity.worldObj.destroyBlockPartially(this.entity.entityId, this.targetX, this.targetY, this.targetZ, -1);
	}
	
	@Override
	public void tick() {
		super.tick();
		if (this.entity.getRandom().nextInt(20) == 0) {
			this.entity.worldObj.playAuxEffect(1010, this.targetX, this.targetY, this.targetZ, 0);
		}
		
		++this.breakTime;
		
		// Maps 0..240 ticks onto stages 0..10, for example breakTime 120 gives (120/240)*10 = 5,
		// and is sent only when the stage changes.
		int breakStage = (int)((this.breakTime / 240F) * 10F);
		if (breakStage != this.lastBreakStage) {
			this.entity.worldObj.destroyBlockPartially(this.entity.entityId, this.targetX, this.targetY, this.targetZ, breakStage);
			this.lastBreakStage = breakStage;
		}
		
		// On any other difficulty the cracks reach stage 10 but the block stays.
		if (this.breakTime == 240 && this.entity.worldObj.difficulty == 3) {
			this.entity.worldObj.setBlock(this.targetX, this.targetY, this.targetZ, 0);
			this.entity.worldObj.playAuxEffect(1012, this.targetX, this.targetY, this.targetZ, 0);
			this.entity.worldObj.playAuxEffect(2001, this.targetX, this.targetY, this.targetZ, this.targetTile.blockId);
		}
	}
}
