package unnamed;

import java.util.Random;

public class NetherPortalBlock extends BreakableBlock
{
	public NetherPortalBlock(int id, int texture)
	{
		super(id, texture, BlockBehavior.slimeType, false);
		this.setTileEntityFlag(true);
	}

	/**
		* Ticks the block. In sky-lit worlds it may spawn a mob on the ground below the portal.
		*/
	public void updateTick(World world, int x, int y, int z, Random random) {
		super.updateTick(world, x, y, z, random);

		// Spawn chance per tick is the difficulty out of 2000, so peaceful never spawns.
		if(world.hasSkyLight() && random.nextInt(2000) < world.difficulty) {
			int groundY;

			// Walks downward to the first block with a solid top, stopping at y 0.
			for(groundY = y; !world.canSeeSky(x, groundY, z) && groundY > 0; --groundY){
				;
			}

			// If groundY is 0, no ground was found. A mob only spawns when the cell just above the
			// ground is not air.
			if(groundY > 0 && !world.isAirBlock(x, groundY + 1, z))
			{
				Entity spawned = SpawnEggItem.spawnMob(world, 57, (double)x + 0.5D, (double)groundY + 1.1D, (double)z + 0.5D);

				if(spawned != null)
				{
					// The spawned mob starts with its full portal cooldown.
					spawned.portalCooldown = spawned.getPortalCooldown();
				}
			}
		}
	}

	/**
		* Returns the collision box; a portal has none.
		*/
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		return null;
	}

	/**
		* Sets the block's bounds based on its current state. Args: world, x, y, z
		*/
	public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		// When portal blocks sit beside this one along x, the bounds are a slab 1 wide and 0.25
		// thick along z; otherwise the slab is rotated.
		if(blockAccess.getBlockId(x - 1, y, z) == this.blockId || blockAccess.getBlockId(x + 1, y, z) == this.blockId) {
			float halfWidth = 0.5F;
			float halfThickness = 0.125F;
			this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfThickness, 0.5F + halfWidth, 1.0F, 0.5F + halfThickness);
		} else {
			float halfWidth = 0.5F;
			float halfThickness = 0.125F;
			this.setBlockBounds(0.5F - halfThickness, 0.0F, 0.5F - halfWidth, 0.5F + halfThickness, 1.0F, 0.5F + halfWidth);
		}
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

	/**
		* Attempts to create a new portal given a position on a surface which presumably is the base of a new portal.
		*/
	public boolean trySpawnPortal(World world, int x, int y, int z)
	{
		byte stepX = 0;
		byte stepZ = 0;

		// The frame axis comes from obsidian beside the base. If neither axis has obsidian, or
		// both do, the portal fails.
		if(world.getBlockId(x - 1, y, z) == Block.obsidianBlock.blockId || world.getBlockId(x + 1, y, z) == Block.obsidianBlock.blockId) {
			stepX = 1;
		}

		if(world.getBlockId(x, y, z - 1) == Block.obsidianBlock.blockId || world.getBlockId(x, y, z + 1) == Block.obsidianBlock.blockId) {
			stepZ = 1;
		}

		if(stepX == stepZ) {
			return false;
		} else {
			// If the cell on the negative side is air, the interior starts there, so either bottom
			// interior cell can be the given position.
			if(world.getBlockId(x - stepX, y, z - stepZ) == 0) {
				x -= stepX;
				z -= stepZ;
			}

			// Checks a 4 wide by 5 tall frame. The edges must be obsidian, and the 2 by 3 interior
			// must be air or fire.
			for(int across = -1; across <= 2; ++across) {
				for(int up = -1; up <= 3; ++up) {
					boolean isFrame = across == -1 || across == 2 || up == -1 || up == 3;

					// Corner cells are skipped, so they may hold anything.
					if(across != -1 && across != 2 || up != -1 && up != 3) {
						int id = world.getBlockId(x + stepX * across, y + up, z + stepZ * across);

						if(isFrame) {
							if(id != Block.obsidianBlock.blockId) {
								return false;
							}
						} else if(id != 0 && id != Block.fireBlock.blockId) {
							return false;
						}
					}
				}
			}

			// Neighbour updates are suppressed while the 2 by 3 interior is filled with portal
			// blocks, then turned back on.
			world.suppressUpdates = true;

			for(int across = 0; across < 2; ++across) {
				for(int up = 0; up < 3; ++up) {
					world.setBlock(x + stepX * across, y + up, z + stepZ * across, Block.portalBlock.blockId);
				}
			}

			world.suppressUpdates = false;
			return true;
		}
	}

	/**
		* Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
		* their own) Args: x, y, z, neighbor Block
		*/
	public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
		// The axis defaults to z and switches to x when a portal block is beside this one along x.
		byte stepX = 0;
		byte stepZ = 1;

		if(world.getBlockId(x - 1, y, z) == this.blockId || world.getBlockId(x + 1, y, z) == this.blockId) {
			stepX = 1;
			stepZ = 0;
		}

		int bottomY;

		// Finds the lowest portal block in this column.
		for(bottomY = y; world.getBlockId(x, bottomY - 1, z) == this.blockId; --bottomY){
			;
		}

		// The column must rest on obsidian, otherwise this block is removed.
		if(world.getBlockId(x, bottomY - 1, z) != Block.obsidianBlock.blockId) {
			world.setBlock(x, y, z, 0);
		} else {
			int height;

			// Counts portal blocks upward, stopping at 4. The portal survives only with exactly 3
			// blocks and obsidian above them.
			for (height = 1; height < 4 && world.getBlockId(x, bottomY + height, z) == this.blockId; ++height){
				;
			}

			if(height == 3 && world.getBlockId(x, bottomY + height, z) == Block.obsidianBlock.blockId) {
				boolean alongX = world.getBlockId(x - 1, y, z) == this.blockId || world.getBlockId(x + 1, y, z) == this.blockId;
				boolean alongZ = world.getBlockId(x, y, z - 1) == this.blockId || world.getBlockId(x, y, z + 1) == this.blockId;

				// A block with portal neighbours on both axes is removed.
				if(alongX && alongZ) {
					world.setBlock(x, y, z, 0);
				} else if((world.getBlockId(x + stepX, y, z + stepZ) != Block.obsidianBlock.blockId || world.getBlockId(x - stepX, y, z - stepZ) != this.blockId)
					&& (world.getBlockId(x - stepX, y, z - stepZ) != Block.obsidianBlock.blockId || world.getBlockId(x + stepX, y, z + stepZ) != this.blockId)) {
					world.setBlock(x, y, z, 0);
				}
			} else
				{
				world.setBlock(x, y, z, 0);
			}
		}
	}

	/**
		* Returns if this block should render a specific face. Args: world, x, y, z, side
		*/
	public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side) {
		// No face is drawn against another portal block. Side faces are drawn only toward a portal
		// that is a single block thick in that direction.
		if(blockAccess.getBlockId(x, y, z) == this.blockId) {
			return false;
		} else {
			boolean westEdge = blockAccess.getBlockId(x - 1, y, z) == this.blockId && blockAccess.getBlockId(x - 2, y, z) != this.blockId;
			boolean eastEdge = blockAccess.getBlockId(x + 1, y, z) == this.blockId && blockAccess.getBlockId(x + 2, y, z) != this.blockId;
			boolean northEdge = blockAccess.getBlockId(x, y, z - 1) == this.blockId && blockAccess.getBlockId(x, y, z - 2) != this.blockId;
			boolean southEdge = blockAccess.getBlockId(x, y, z + 1) == this.blockId && blockAccess.getBlockId(x, y, z + 2) != this.blockId;
			boolean alongX = westEdge || eastEdge;
			boolean alongZ = northEdge || southEdge;

			if(alongX && side == 4) {
				return true;
			} else if(alongX && side == 5) {
				return true;
			} else if(alongZ && side == 2) {
				return true;
			} else {
				return alongZ && side == 3;
			}
		}
	}

	/**
		* Returns the quantity of items to drop on block destruction.
		*/
	public int quantityDropped(Random random)
	{
		return 0;
	}

	public int getRenderLayer()
	{
		return 1;
	}

	/**
		* Triggered whenever an entity collides with this block (enters into the block). Args: world, x, y, z, entity
		*/
	public void onEntityCollided(World world, int x, int y, int z, Entity entity)
	{
		// Only entities that are neither riding nor ridden are marked as in the portal.
		if(entity.ridingEntity == null && entity.riddenByEntity == null)
		{
			entity.setInPortal();
		}
	}

	/**
		* A randomly called display update to be able to add particles or other items for display
		*/
	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		// One display tick in 100 plays the sound, with pitch between 0.8 and 1.2.
		if(random.nextInt(100) == 0) {
			world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, "portal.portal", 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
		}

		for(int i = 0; i < 4; ++i) {
			double particleX = (double)((float)x + random.nextFloat());
			double particleY = (double)((float)y + random.nextFloat());
			double particleZ = (double)((float)z + random.nextFloat());
			double motionX = 0.0D;
			double motionY = 0.0D;
			double motionZ = 0.0D;
			// This value is either -1 or +1 and picks which face the particle starts from.
			int direction = random.nextInt(2) * 2 - 1;
			motionX = ((double)random.nextFloat() - 0.5D) * 0.5D;
			motionY = ((double)random.nextFloat() - 0.5D) * 0.5D;
			motionZ = ((double)random.nextFloat() - 0.5D) * 0.5D;

			// Particles start 0.25 from the centre on the thin axis and are pushed outward at up
			// to 2 units.
			if(world.getBlockId(x - 1, y, z) != this.blockId && world.getBlockId(x + 1, y, z) != this.blockId) {
				particleX = (double)x + 0.5D + 0.25D * (double)direction;
				motionX = (double)(random.nextFloat() * 2.0F * (float)direction);
			} else {
				particleZ = (double)z + 0.5D + 0.25D * (double)direction;
				motionZ = (double)(random.nextFloat() * 2.0F * (float)direction);
			}

			world.spawnParticle("portal", particleX, particleY, particleZ, motionX, motionY, motionZ);
		}
	}

	public int getLightValue(World world, int x, int y, int z)
	{
		return 0;
	}
}
