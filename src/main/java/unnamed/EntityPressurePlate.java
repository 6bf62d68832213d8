package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/*
This is a variation of a pressure plate.
It can call any entity as a trigger, not just players.
Toggling the trigger entity can be changed by modifying the trigger variable.
*/

public class EntityPressurePlate extends Block
{
	/**
	 * Selects which entities can press the plate; updatePressedState only handles everything, mobs
	 * and players.
	 */
	private TargetType trigger;

	protected EntityPressurePlate(int blockID, int texture, TargetType trigger, BlockBehavior material)
	{
		super(blockID, texture, material);
		this.trigger = trigger;
		this.setCreativeTab(CreativeTabs.redstone);
		this.setTileEntityFlag(true);
		float inset = 0.0625F;
		// Flat bounds, inset 1/16 on each horizontal side and 1/32 tall, which is the same shape
		// setBlockBoundsBasedOnState uses while pressed.
		this.setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 0.03125F, 1.0F - inset);
	}

	/**
		* How many world ticks before ticking
		*/
	public int getTickRate() {
		// While an entity stays on the plate, updatePressedState reschedules itself every 20
		// ticks.
		return 20;
	}

	/**
		* Returns the collision box; a pressure plate has none.
		*/
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		return null;
	}

	/**
		* Is this block (a) opaque and (b) a full 1m cube?  This determines whether or not to render the shared face of two
		* adjacent blocks and also whether the player can attach torches, redstone wire, etc to this block.
		*/
	public boolean isOpaqueCubeFlag()
	{
		return false;
	}

	/**
		* Returns true if the block is a considered solid block. Used in placement of redstone wire on the ground,
		* redstone torches.
		*/
	public boolean isSolid()
	{
		return false;
	}

	public boolean isPassable(BlockAccess blockAccess, int x, int y, int z) {
		return true;
	}

	/**
		* Can this block stay at this position: it needs a solid top or a fence below.
		*/
	public boolean canPlaceAt(World world, int x, int y, int z)
	{
		// This is the same support rule onNeighborChange uses, so the two checks must change
		// together.
		return world.canSeeSky(x, y - 1, z) || BlockFence.isFenceBlock(world.getBlockId(x, y - 1, z));
	}

	/**
		* Called when a neighboring block changes. Drops the plate when nothing supports it. Args: world, x, y, z, neighbor id
		*/
	public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
		boolean unsupported = false;

		if (!world.canSeeSky(x, y - 1, z) && !BlockFence.isFenceBlock(world.getBlockId(x, y - 1, z))) {
			unsupported = true;
		}

		if (unsupported) {
			// The current state value is passed as the drop metadata before the cell is set to air
			// (id 0).
			this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		}
	}

	public void updateTick(World world, int x, int y, int z, Random random) {
		if (world.isRemote)
			return;

		// Scheduled ticks only matter for a pressed plate; an unpressed plate waits for a
		// collision instead.
		if (world.getBiomeId(x, y, z) == 0)
			return;

		this.updatePressedState(world, x, y, z);
	}

	/**
		* Triggered whenever an entity collides with this block (enters into the block). Args: world, x, y, z, entity
		*/
	public void onEntityCollided(World world, int x, int y, int z, Entity entity) {
		if (world.isRemote)
			return;

		// Collisions with an already pressed plate are ignored, and its release is found by the
		// scheduled tick.
		if (world.getBiomeId(x, y, z) == 1)
			return;

		this.updatePressedState(world, x, y, z);
	}

	/**
		* Updates the pressed state of the pressure plate.
		*/
	private void updatePressedState(World world, int x, int y, int z) {
		boolean wasPressed = world.getBiomeId(x, y, z) == 1;
		boolean pressed = false;
		// The detection box is inset 1/8 per side and is 0.25 tall, which is tighter than the 1/16
		// bounds. At x = 10 it spans 10.125 to 10.875.
		float inset = 0.125F;
		List entities = null;

		if(trigger == TargetType.everything)
		{
			entities = world.getEntitiesWithinAABBExcludingEntity((Entity)null, AxisAlignedBB.getPool().obtain((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)y + 0.25D, (double)((float)(z + 1) - inset)));
		}

		if(trigger == TargetType.mobs)
		{
			entities = world.getEntitiesWithinAABB(EntityLivingBase.class, AxisAlignedBB.getPool().obtain((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)y + 0.25D, (double)((float)(z + 1) - inset)));	
		}

		if(trigger == TargetType.players)
		{
			entities = world.getEntitiesWithinAABB(EntityPlayer.class, AxisAlignedBB.getPool().obtain((double)((float)x + inset), (double)y, (double)((float)z + inset), (double)((float)(x + 1) - inset), (double)y + 0.25D, (double)((float)(z + 1) - inset)));	
		}
		Iterator iterator;

		// Any single entity that does not report doesNotTriggerPressurePlate is enough to press
		// the plate.
		if (!entities.isEmpty()) {
			iterator = entities.iterator();

			while (iterator.hasNext()) {
				Entity entity = (Entity)iterator.next();
				if(!entity.doesNotTriggerPressurePlate()) {
					pressed = true;
					break;
				}
			}
		}
		// State, notifications and the click only happen on a transition. Pitch is 0.6 when
		// pressed and 0.5 when released.
		if (pressed && !wasPressed) {
			world.setBlockMetadata(x, y, z, 1);
			world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
			// The block below is notified too, because side 1 is the only side isProvidingPowerOnSide
			// powers.
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
			world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
			world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.3F, 0.6F);
		}

		if (!pressed && wasPressed) {
			world.setBlockMetadata(x, y, z, 0);
			world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
			world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
			world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, "random.click", 0.3F, 0.5F);
		}

		// Collisions stop once an entity leaves, so the plate keeps rechecking itself in order to
		// notice its release.
		if (pressed) {
			world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
		}
	}

	public void breakBlock(World world, int x, int y, int z, int oldBlockId, int oldMeta) {
		// Only a plate with a state above 0 was giving power, so only then do its neighbours need
		// to recheck.
		if (oldMeta > 0) {
			world.notifyBlocksOfNeighborChange(x, y, z, this.blockId);
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this.blockId);
		}

		super.breakBlock(world, x, y, z, oldBlockId, oldMeta);
	}

	/**
		* Sets the block's bounds based on its current state. Args: world, x, y, z
		*/
	public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		boolean pressed = blockAccess.getBiomeId(x, y, z) == 1;
		float inset = 0.0625F;

		// A pressed plate is 1/32 tall and a released one is 1/16 tall.
		if (pressed) {
			this.setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 0.03125F, 1.0F - inset);
		} else {
			this.setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 0.0625F, 1.0F - inset);
		}
	}

	/**
		* Provides power while the plate is pressed.
		*/
	public boolean isProvidingWeakPower(BlockAccess blockAccess, int x, int y, int z, int side) {
		return blockAccess.getBiomeId(x, y, z) > 0;
	}

	/**
		* Provides power to side 1 only, and only while the plate is pressed.
		*/
	public boolean isProvidingPowerOnSide(BlockAccess blockAccess, int x, int y, int z, int side) {
		return blockAccess.getBiomeId(x, y, z) == 0 ? false : side == 1;
	}

	/**
		* Can this block provide power.
		*/
	public boolean canProvidePower() {
		return true;
	}

	public void setDefaultBlockBounds() {
		float halfWidth = 0.5F;
		float halfHeight = 0.125F;
		float halfDepth = 0.5F;
		// The item bounds use the full width and depth, and are 0.25 tall centred at 0.5.
		this.setBlockBounds(0.5F - halfWidth, 0.5F - halfHeight, 0.5F - halfDepth, 0.5F + halfWidth, 0.5F + halfHeight, 0.5F + halfDepth);
	}

	/**
		* 1: the plate breaks when a piston pushes it.
		*/
	public int getPushReaction()
	{
		return 1;
	}
}
