/*
 * Lets an entity sometimes clear grass where it stands. canUse fires by chance when tall grass
 * with metadata 1 is in the entity's block or a grass block is just below it. start sets a 40-tick
 * countdown, sends entity state 10 and clears the path. tick counts down and changes the block
 * once, partway through the countdown.
 */
package unnamed;

public class BlockInteractTask extends Goal {

	private EntityLivingBase entity;
	private World world;
	int timer = 0;

	public BlockInteractTask(EntityLivingBase entity) {
		this.entity = entity;
		this.world = entity.worldObj;
		this.setFlags(7);
	}

	@Override
	public boolean canUse() {
		// Chance per call is 1 in 50 at night and 1 in 1000 otherwise.
		if(this.entity.getRandom().nextInt(this.entity.isNight() ? 50 : 1000) != 0) {
			return false;
		}

		int x = MathHelper.floorDouble(this.entity.posX);
		int y = MathHelper.floorDouble(this.entity.posY);
		int z = MathHelper.floorDouble(this.entity.posZ);

		if(this.world.getBlockId(x, y, z) == Block.tallGrassBlock.blockId && this.world.getBlockMetadata(x, y, z) == 1) {
			return true;
		} else if(this.world.getBlockId(x, y - 1, z) == Block.grassBlock.blockId) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void start() {
		// canContinueToUse keeps the goal running until tick has counted this down to 0.
		this.timer = 40;
		this.world.setEntityState(this.entity, (byte)10);
		this.entity.getNavigator().clearPath();
	}

	@Override
	public void stop() {
		this.timer = 0;
	}

	@Override
	public boolean canContinueToUse() {
		return this.timer > 0;
	}

	public int getTimer() {
		return this.timer;
	}

	@Override
	public void tick() {
		// Math.max keeps the count from going below 0.
		this.timer = Math.max(0, this.timer - 1);

		// The block change happens only on the tick the count goes from 5 to 4, which is 36 ticks
		// after start.
		if(this.timer != 4) {
			return;
		}

		int x = MathHelper.floorDouble(this.entity.posX);
		int y = MathHelper.floorDouble(this.entity.posY);
		int z = MathHelper.floorDouble(this.entity.posZ);

		// Unlike canUse, any tall-grass metadata counts here.
		if(this.world.getBlockId(x, y, z) == Block.tallGrassBlock.blockId) {
			this.world.playAuxEffect(2001, x, y, z, Block.tallGrassBlock.blockId + 4096);
			this.world.setBlock(x, y, z, 0);
			this.entity.swingItem();
		} else if(this.world.getBlockId(x, y - 1, z) == Block.grassBlock.blockId) {
			this.world.playAuxEffect(2001, x, y - 1, z, Block.grassBlock.blockId);
			this.world.setBlock(x, y - 1, z, Block.dirtBlock.blockId);
			this.entity.swingItem();
		}
	}
}
