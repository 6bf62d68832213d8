/*
 * Makes a wolf look at the closest player within range who is holding a tempting item, for a
 * random 40 to 79 ticks. canUse stores that player in targetPlayer, and start sets the wolf
 * interested and starts the timer. tick turns the wolf's head and counts the timer down, and stop
 * clears both the interest and the player.
 */
package unnamed;

public class FollowItemHolderGoal extends Goal {
	private EntityWolf wolf;
	private EntityPlayer targetPlayer;
	private World world;
	private float range;
	private int timer;
	
	public FollowItemHolderGoal(EntityWolf wolf, float range) {
		this.wolf = wolf;
		this.world = wolf.worldObj;
		this.range = range;
		this.setFlags(2);
	}

	@Override
	public boolean canUse() {
		this.targetPlayer = this.world.getClosestPlayerToEntity((Entity)this.wolf, this.range);
		if (this.targetPlayer == null) {
			return false;
		}
		
		return holdsTemptItem(this.targetPlayer);
	}
	
	@Override
	public boolean canContinueToUse() {
		// targetPlayer is set by canUse, so this relies on canUse having succeeded first.
		if (!this.targetPlayer.isEntityAlive()) {
			return false;
		} else if (this.wolf.getDistanceSqToEntity(this.targetPlayer) > this.range * this.range) {
			return false;
		}
		
		// The timer set in start runs out after 40 to 79 ticks, ending the goal even if the player
		// stays.
		return this.timer > 0 && holdsTemptItem(this.targetPlayer);
	}
	
	@Override
	public void start() {
		this.wolf.setInterested(true);
		this.timer = 40 + this.wolf.getRandom().nextInt(40);
	}
	
	@Override
	public void stop() {
		this.wolf.setInterested(false);
		this.targetPlayer = null;
	}
	
	@Override
	public void tick() {
		this.wolf.getLookHelper().setLookPosition(this.targetPlayer.posX, this.targetPlayer.posY + this.targetPlayer.getEyeHeight(), this.targetPlayer.posZ, 10F, this.wolf.getVerticalFaceSpeed());
		--this.timer;
	}
	
	private boolean holdsTemptItem(EntityPlayer player) {
		ItemStack itemStack = player.inventory.getCurrentItem();
		if (itemStack == null) {
			return false;
		}
		
		// An untamed wolf is also tempted by a bone; otherwise only items accepted by
		// isBreedingItem count.
		if (!this.wolf.isTamed() && itemStack.itemId == Item.bone.itemId) {
			return true;
		}
		
		return this.wolf.isBreedingItem(itemStack);
	}
}
