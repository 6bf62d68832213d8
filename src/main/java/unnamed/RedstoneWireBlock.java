/*
 * Models a flat, non-colliding track block whose metadata stores a shape from 0 to 9; a variant
 * built with powered set uses bit 8 as a power flag. On the server, placement and neighbour
 * changes pass shape selection to WireLogic through updateWireState. For the goldenRailBlock id,
 * onNeighborChange sets bit 8 from direct power or from searchWirePower, which walks the line in
 * both directions through checkWireDirection. The block drops itself when its support, or a
 * slope's raised side, is not a normal cube.
 */
package unnamed;

import java.util.Random;

public class RedstoneWireBlock extends Block
{

	public static final boolean isWireAt(World world, int x, int y, int z)
	{
		int blockId = world.getBlockId(x, y, z);
		return blockId == Block.railBlock.blockId || blockId == Block.goldenRailBlock.blockId || blockId == Block.detectorRailBlock.blockId;
	}

	public static final boolean isWireBlock(int blockId)
	{
		return blockId == Block.railBlock.blockId || blockId == Block.goldenRailBlock.blockId || blockId == Block.detectorRailBlock.blockId;
	}

	protected RedstoneWireBlock(int id, int tex, boolean powered)
	{
		super(id, tex, BlockBehavior.chestType);
		this.powered = powered;
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		setCreativeTab(CreativeTabs.redstone);
	}

	public boolean isPowered()
	{
		return powered;
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
	{
		return null;
	}

	@Override
	public boolean isOpaqueCubeFlag()
	{
		return false;
	}

	@Override
	public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end)
	{
		setBlockBoundsBasedOnState(world, x, y, z);
		return super.collisionRayTrace(world, x, y, z, start, end);
	}

	@Override
	public void setBlockBoundsBasedOnState(BlockAccess worldView, int x, int y, int z)
	{
		int meta = worldView.getBiomeId(x, y, z);
		// sloped shapes get a taller box
		if(meta >= 2 && meta <= 5)
		{
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
		} else
		{
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		}
	}

	@Override
	public int getTextureForSide(int side, int meta)
	{
		// The powered variant returns drop - 16 only for goldenRailBlock with bit 8 clear. The
		// other variant returns drop - 16 for shapes 6 and up, the corners; for example meta 7
		// gives drop - 16 and meta 1 gives drop.
		if(powered)
		{
			if(blockId == Block.goldenRailBlock.blockId && (meta & 8) == 0)
			{
				return drop - 16;
			}
		} else
		if(meta >= 6)
		{
			return drop - 16;
		}
		return drop;
	}

	@Override
	public boolean isSolid()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 9;
	}

	@Override
	public int quantityDropped(Random random)
	{
		return 1;
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		if(world.isBlockNormalCube(x, y - 1, z))
		{
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		// The true flag forces the metadata write and neighbour relinking even when the computed
		// shape is unchanged.
		if(!world.isRemote)
		{
			updateWireState(world, x, y, z, true);
			if(blockId == Block.goldenRailBlock.blockId)
			{
				onNeighborChange(world, x, y, z, blockId);
			}
		}
	}

	@Override
	public void onNeighborChange(World world, int x, int y, int z, int neighborId)
	{
		if(world.isRemote)
		{
			return;
		}
		int meta = world.getBlockMetadata(x, y, z);
		int shape = meta;
		if(powered)
		{
			shape &= 7;
		}
		int breakWire = 0;
		// One failed support check breaks the block: no normal cube below, or a slope without one
		// on its raised side; for example shape 2 needs one at x + 1.
		if(!world.isBlockNormalCube(x, y - 1, z))
		{
			breakWire = 1;
		}
		if(shape == 2 && !world.isBlockNormalCube(x + 1, y, z))
		{
			breakWire = 1;
		}
		if(shape == 3 && !world.isBlockNormalCube(x - 1, y, z))
		{
			breakWire = 1;
		}
		if(shape == 4 && !world.isBlockNormalCube(x, y, z - 1))
		{
			breakWire = 1;
		}
		if(shape == 5 && !world.isBlockNormalCube(x, y, z + 1))
		{
			breakWire = 1;
		}
		if(breakWire != 0)
		{
			dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlock(x, y, z, 0);
		} else
		if(blockId == Block.goldenRailBlock.blockId)
		{
			// The block counts as powered if it receives power itself, or if a search starting at
			// depth 0 finds a powered source with flag true or with flag false.
			int hasPower = !world.isBlockPowered(x, y, z) && !searchWirePower(world, x, y, z, meta, true, 0) && !searchWirePower(world, x, y, z, meta, false, 0) ? 0 : 1;
			int changed = 0;
			if(hasPower != 0 && (meta & 8) == 0)
			{
				world.setBlockMetadata(x, y, z, shape | 8);
				changed = 1;
			} else
			if(hasPower == 0 && (meta & 8) != 0)
			{
				world.setBlockMetadata(x, y, z, shape);
				changed = 1;
			}
			if(changed != 0)
			{
				world.notifyBlocksOfNeighborChange(x, y, z, blockId);
				world.notifyBlocksOfNeighborChange(x, y - 1, z, blockId);
				if(shape == 2 || shape == 3 || shape == 4 || shape == 5)
				{
					world.notifyBlocksOfNeighborChange(x, y + 1, z, blockId);
				}
			}
		} else
		if(neighborId > 0 && Block.blocksById[neighborId].canProvidePower() && !powered && (new WireLogic(this, world, x, y, z)).countConnections() == 3)
		{
			updateWireState(world, x, y, z, false);
		}
	}

	private void updateWireState(World world, int x, int y, int z, boolean forceUpdate)
	{
		if(world.isRemote)
		{
			return;
		} else
		{
			(new WireLogic(this, world, x, y, z)).updateWire(world.isBlockPowered(x, y, z), forceUpdate);
			return;
		}
	}

	/**
	 * dir is the step axis, 1 for X and 0 for Z. Any other id fails, and so does a goldenRailBlock
	 * lying on the other axis. A neighbour with bit 8 set counts if it is powered itself;
	 * otherwise the search continues from it one level deeper.
	 */
	private boolean checkWireDirection(World world, int x, int y, int z, boolean flag, int depth, int dir)
	{
		if(world.getBlockId(x, y, z) == Block.goldenRailBlock.blockId)
		{
			int meta = world.getBlockMetadata(x, y, z);
			int shape = meta & 7;
			if(dir == 1 && (shape == 0 || shape == 4 || shape == 5))
			{
				return false;
			}
			if(dir == 0 && (shape == 1 || shape == 2 || shape == 3))
			{
				return false;
			}
			if((meta & 8) != 0)
			{
				if(world.isBlockPowered(x, y, z))
				{
					return true;
				}
				return searchWirePower(world, x, y, z, meta, flag, depth + 1);
			}
		}
		return false;
	}

	// follows the powered line in one direction, at most 8 blocks
	private boolean searchWirePower(World world, int x, int y, int z, int meta, boolean flag, int depth)
	{
		// Depth grows by one per hop, so only depths 0 to 7 search, and this check ends the
		// recursion.
		if(depth >= 8)
		{
			return false;
		}
		int shape = meta & 7;
		boolean checkBelow = true;
		switch(shape)
		{
		case 0:
			if(flag)
			{
				z++;
			} else
			{
				z--;
			}
			break;

		case 1:
			if(flag)
			{
				x--;
			} else
			{
				x++;
			}
			break;

		case 2:
			if(flag)
			{
				x--;
			} else
			{
				x++;
				y++;
				checkBelow = false;
			}
			shape = 1;
			break;

		case 3:
			if(flag)
			{
				x--;
				y++;
				checkBelow = false;
			} else
			{
				x++;
			}
			shape = 1;
			break;

		case 4:
			if(flag)
			{
				z++;
			} else
			{
				z--;
				y++;
				checkBelow = false;
			}
			shape = 0;
			break;

		case 5:
			if(flag)
			{
				z++;
				y++;
				checkBelow = false;
			} else
			{
				z--;
			}
			shape = 0;
			break;
		}
		if(checkWireDirection(world, x, y, z, flag, depth, shape))
		{
			return true;
		}
		if(checkBelow && checkWireDirection(world, x, y - 1, z, flag, depth, shape))
		{
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public int getPushReaction()
	{
		return 0;
	}

	/**
	 * WireLogic reads this to mask bit 8 and to rule out corner shapes.
	 */
	final boolean powered;
}
