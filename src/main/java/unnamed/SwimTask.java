/*
 * While the entity is in water or lava, it jumps on most ticks; building it also turns on the
 * navigator's avoid-sun flag.
 */
package unnamed;

public class SwimTask extends Goal {

	private EntityLivingBase entity;

	public SwimTask(EntityLivingBase entity) {
		this.entity = entity;
		this.setFlags(4);
		entity.getNavigator().setAvoidSun(true);
	}

	@Override
	public boolean canUse() {
		return this.entity.isInWater() || this.entity.isInLava();
	}

	@Override
	public void tick() {
		// Jumps with an 80% chance each tick.
		if(this.entity.getRandom().nextFloat() < 0.8F) {
			this.entity.getJumpHelper().setJumping();
		}
	}
}
