/*
 * Base for goals that deal with a wooden door blocking the entity. canUse needs a horizontal
 * collision, an unfinished path and a navigator reporting isCanSwim. It then looks for a wooden
 * door one block above a nearby path node, or else above the entity's feet. start records the
 * horizontal direction to the door's centre, and tick ends the goal once the entity has passed it.
 * Subclasses read targetX/Y/Z and targetTile.
 */
package unnamed;

public abstract class DoorSeekTask extends Goal {

	protected EntityLivingBase entity;
	protected int targetX;
	protected int targetY;
	protected int targetZ;
	protected BlockDoor targetTile;
	boolean finished;
	float dirX;
	float dirZ;

	public DoorSeekTask(EntityLivingBase entity) {
		this.entity = entity;
	}

	@Override
	public boolean canUse() {
		if(!this.entity.isCollidedHorizontally) {
			return false;
		}

		PathNavigator navigator = this.entity.getNavigator();
		Path2 path = navigator.getPath();

		if(path != null && !path.isDone() && navigator.isCanSwim()) {

			// Checks nodes from the path start up to one past the current index, capped at the
			// path length.
			for(int i = 0; i < Math.min(path.getIndex() + 2, path.getLength()); ++i) {
				PathPoint point = path.getNode(i);
				this.targetX = point.x;
				this.targetY = point.y + 1;
				this.targetZ = point.z;

				// 2.25 is 1.5 squared; using the entity's own Y makes this a horizontal distance.
				if(!(this.entity.getDistanceSq((double)this.targetX, this.entity.posY, (double)this.targetZ) > 2.25D)) {
					this.targetTile = this.getDoorAt(this.targetX, this.targetY, this.targetZ);

					if(this.targetTile != null) {
						return true;
					}
				}
			}

			// If no node qualifies, the block one above the entity's feet is tested.
			this.targetX = MathHelper.floorDouble(this.entity.posX);
			this.targetY = MathHelper.floorDouble(this.entity.posY + 1D);
			this.targetZ = MathHelper.floorDouble(this.entity.posZ);
			this.targetTile = this.getDoorAt(this.targetX, this.targetY, this.targetZ);
			return this.targetTile != null;
		} else {
			return false;
		}
	}

	@Override
	public boolean canContinueToUse() {
		return !this.finished;
	}

	@Override
	public void start() {
		this.finished = false;
		this.dirX = (float)((double)((float)this.targetX + 0.5F) - this.entity.posX);
		this.dirZ = (float)((double)((float)this.targetZ + 0.5F) - this.entity.posZ);
	}

	@Override
	public void tick() {
		float x = (float)((double)((float)this.targetX + 0.5F) - this.entity.posX);
		float z = (float)((double)((float)this.targetZ + 0.5F) - this.entity.posZ);
		// The dot product turns negative once the entity has crossed the line through the door
		// centre, square to the first direction. For example, a start direction of (1, 0) and a
		// current offset of (-0.2, 0) give -0.2, which ends the goal.
		float dot = this.dirX * x + this.dirZ * z;

		if(dot < 0.0F) {
			this.finished = true;
		}
	}

	private BlockDoor getDoorAt(int x, int y, int z) {
		int blockId = this.entity.worldObj.getBlockId(x, y, z);

		if(blockId != Block.woodDoorBlock.blockId) {
			return null;
		} else {
			return (BlockDoor)Block.blocksById[blockId];
		}
	}
}
