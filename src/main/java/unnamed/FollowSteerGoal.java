/*
 * Drives a saddled mob from its player rider: each tick it turns the mob partway toward the
 * rider's yaw and moves it forward at a speed that eases up toward the configured speed. activate
 * starts a temporary boost whose extra forward push follows a sine curve. tick also probes the
 * block column ahead to trigger a jump, and sometimes wears down a carrot on a stick held by the
 * rider.
 */
package unnamed;

public class FollowSteerGoal extends Goal {
	private final EntityLivingBase mob;
	private final float speed;
	private float progress = 0F;
	private boolean active = false;
	private int tick = 0;
	private int duration = 0;
	
	public FollowSteerGoal(EntityLivingBase mob, float speed) {
		this.mob = mob;
		this.speed = speed;
		this.setFlags(7);
	}
	
	@Override
	public void start() {
		this.progress = 0F;
	}
	
	@Override
	public void stop() {
		this.active = false;
		this.progress = 0F;
	}
	
	@Override
	public boolean canUse() {
		// While a boost is active the saddle check is skipped.
		return this.mob.isEntityAlive()
				&& this.mob.riddenByEntity != null
				&& this.mob.riddenByEntity instanceof EntityPlayer
				&& (this.active || this.mob.isSaddled());
	}
	
	@Override
	public void tick() {
		EntityPlayer player = (EntityPlayer)this.mob.riddenByEntity;
		PathfindingMob creature = (PathfindingMob)this.mob;
		
		// The mob turns half the yaw gap to the rider per tick, capped at 5 degrees either way.
		float yawDiff = MathHelper.wrapDegrees(player.rotationYaw - this.mob.rotationYaw) * 0.5F;
		if (yawDiff > 5F) {
			yawDiff = 5F;
		}
		if (yawDiff < -5F) {
			yawDiff = -5F;
		}
		this.mob.rotationYaw = MathHelper.wrapDegrees(this.mob.rotationYaw + yawDiff);

		if (this.progress < this.speed) {
			// Closes 1% of the remaining gap each tick, for example speed 0.3 from 0 gives 0.003
			// on the first tick, so progress approaches speed without reaching it.
			this.progress += (this.speed - this.progress) * 0.01F;
		}
		if (this.progress > this.speed) {
			this.progress = this.speed;
		}
		
		int blockX = MathHelper.floorDouble(this.mob.posX);
		int blockY = MathHelper.floorDouble(this.mob.posY);
		int blockZ = MathHelper.floorDouble(this.mob.posZ);
		float forward = this.progress;
		if (this.active) {
			// The boost ends once tick passes duration.
			if (this.tick++ > this.duration) {
				this.active = false;
			}
			// The added push follows sin(pi * tick / duration): at the midpoint forward becomes
			// 2.15 times progress, and near the ends it falls toward none.
			forward += forward * 1.15F * MathHelper.sin((float)this.tick / this.duration * 3.1415927F);
		}
		
		float friction = 0.91F;
		if (this.mob.onGround) {
			// Airborne friction is 0.91; on the ground it is 0.546 unless a block below supplies
			// slipperiness * 0.91.
			friction = 0.54600006F;
			int below = this.mob.worldObj.getBlockId(MathHelper.floor(blockX), MathHelper.floor(blockY) - 1, MathHelper.floor(blockZ));
			if (below > 0) {
				friction = Block.blocksById[below].slipperiness * 0.91F;
			}
		}
		
		// 0.546 cubed is about 0.16277, so on default ground this factor is about 1 and slipperier
		// ground lowers it.
		float friction3 = 0.16277136F / (friction * friction * friction);
		float sinYaw = MathHelper.sin(creature.rotationYaw * 3.1415927F / 180.0F);
		float cosYaw = MathHelper.cos(creature.rotationYaw * 3.1415927F / 180.0F);
		// For forward up to 1 this is forward * AI move speed * friction3; above 1 the division
		// removes forward, leaving AI move speed * friction3.
		float speed = forward * (creature.getAIMoveSpeed() * friction3 / Math.max(forward, 1F));
		
		float moveX = -(speed * sinYaw);
		float moveZ = speed * cosYaw;
		
		// Keeps only the dominant axis and pushes the probe half the mob's width past it, so the
		// check looks at the neighbouring column the mob's edge is entering.
		if (MathHelper.absFloat(moveX) > MathHelper.absFloat(moveZ)) {
			if (moveX < 0F) {
				moveX -= this.mob.width / 2F;
			}
			if (moveX > 0F) {
				moveX += this.mob.width / 2F;
			}
			moveZ = 0F;
		} else {
			moveX = 0F;
			if (moveZ < 0F) {
				moveZ -= this.mob.width / 2F;
			}
			if (moveZ > 0F) {
				moveZ += this.mob.width / 2F;
			}
		}
		
		int nextBlockX = MathHelper.floorDouble(this.mob.posX + moveX);
		int nextBlockZ = MathHelper.floorDouble(this.mob.posZ + moveZ);
		PathPoint entitySize = new PathPoint(MathHelper.floor(this.mob.width + 1.0F), MathHelper.floor(this.mob.height + player.height + 1.0F), MathHelper.floor(this.mob.width + 1.0F));
		// Probes only when that point falls in a different column; it jumps when the next cell
		// reports state 0 and the cells one block up, both here and ahead, report state 1.
		if (blockX != nextBlockX || blockZ != nextBlockZ) {
			int nodeType = PathFinder2.checkNodeState(this.mob, nextBlockX, blockY, nextBlockZ, entitySize, false, false, true);
			boolean blocked = nodeType == 0;
			boolean shouldJump = blocked
							&& PathFinder2.checkNodeState(this.mob, blockX, blockY + 1, blockZ, entitySize, false, false, true) == 1
							&& PathFinder2.checkNodeState(this.mob, nextBlockX, blockY + 1, nextBlockZ, entitySize, false, false, true) == 1;
			if (shouldJump) {
				creature.getJumpHelper().setJumping();
			}
		}
		
		// When the rider is not in instabuild, progress is at least half of speed and no boost is
		// running, there is a 0.6% chance per tick to damage a held carrot on a stick by 1.
		if (!player.capabilities.instabuild && this.progress >= this.speed * 0.5F && this.mob.getRandom().nextFloat() < 0.006F && !this.active) {
			ItemStack heldItem = player.getHeldItem();
			if (heldItem != null && heldItem.itemId == Item.carrotOnAStick.itemId) {
				heldItem.damageItem(1, player);
				// A used-up stick is replaced in the selected hotbar slot by a fishing rod
				// carrying the same damage value.
				if (heldItem.stackSize == 0) {
					ItemStack brokenItem = new ItemStack(Item.fishingRod);
					brokenItem.setItemDamage(heldItem.itemDamage);
					player.inventory.mainInventory[player.inventory.currentItem] = brokenItem;
				}
			}
		}
		
		this.mob.moveEntityWithHeading(0F, forward);
	}

	public boolean isActive() {
		return this.active;
	}
	
	public void activate() {
		this.active = true;
		this.tick = 0;
		// Boost length is 140 to 980 ticks.
		this.duration = this.mob.getRandom().nextInt(841) + 140;
	}

	public boolean isReady() {
		// True when no boost is running and progress exceeds 30% of speed.
		return !isActive() && this.progress > this.speed * 0.3F;
	}
}
