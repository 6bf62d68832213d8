/*
 * A smaller spider that, after any melee hit the parent accepts on a living target, poisons it for
 * a time set by world difficulty, and drops no loot.
 */
package unnamed;

public class CaveSpider extends Spider {
	public CaveSpider(World world) {
		super(world);
		texture = "/mob/cavespider.png";
		setSize(0.7F, 0.5F);
	}

	@Override
	public int getExperienceValue() {
		return 12;
	}

	@Override
	public float getEyeHeight() {
		return 0.7F;
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		if(super.attackEntityAsMob(entity)) {
			if(entity instanceof EntityLivingBase) {
				int seconds = 0;
				// Difficulty 2 gives 7 seconds and 3 gives 15; times 20 ticks that is 140 or 300.
				// Lower difficulties leave zero, so no poison.
				if(worldObj.difficulty > 1) {
					if(worldObj.difficulty == 2) {
						seconds = 7;
					} else if(worldObj.difficulty == 3) {
						seconds = 15;
					}
				}

				if(seconds > 0) {
					((EntityLivingBase)entity).addPotionEffect(new PotionEffect(Potion.poison.id, seconds * 20, 0));
				}
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void dropLoot(boolean wasRecentlyHit, int looting) {
	}
}
