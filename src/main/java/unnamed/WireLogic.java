/*
 * Works out a track block's shape from its neighbours and writes it into metadata. A WireLogic
 * holds one position, whether its block is the powered variant, and the positions its current
 * shape links to. updateWire asks each horizontal neighbour, via propagateUpdate, whether it
 * accepts a link, then picks a straight, sloped or corner shape and writes it. It then has each
 * linked neighbour refresh and add a link back with addConnectionAndUpdate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class WireLogic
{
	public WireLogic(RedstoneWireBlock block, World level, int posX, int posY, int posZ)
	{
		this.block = block;
		connections = new ArrayList();
		this.level = level;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		// The block found here is cast to RedstoneWireBlock below, so the position must hold one.
		int blockId = level.getBlockId(posX, posY, posZ);
		int meta = level.getBlockMetadata(posX, posY, posZ);
		
		// bit 8 of a powered block's metadata is the power flag, not part of the shape
		if(((RedstoneWireBlock)Block.blocksById[blockId]).powered)
		{
			powered = true;
			meta &= -9;
		} else
		{
			powered = false;
		}
		
		setShape(meta);
	}

	/**
	 * Shapes 0 and 1 run along Z and X, 2 to 5 are slopes whose raised end is listed at y + 1, and
	 * 6 to 9 are corners. Any other value leaves no connections.
	 */
	private void setShape(int shape)
	{
		connections.clear();
		if(shape == 0)
		{
			connections.add(new BlockPos3(posX, posY, posZ - 1));
			connections.add(new BlockPos3(posX, posY, posZ + 1));
		} else
		if(shape == 1)
		{
			connections.add(new BlockPos3(posX - 1, posY, posZ));
			connections.add(new BlockPos3(posX + 1, posY, posZ));
		} else
		if(shape == 2)
		{
			connections.add(new BlockPos3(posX - 1, posY, posZ));
			connections.add(new BlockPos3(posX + 1, posY + 1, posZ));
		} else
		if(shape == 3)
		{
			connections.add(new BlockPos3(posX - 1, posY + 1, posZ));
			connections.add(new BlockPos3(posX + 1, posY, posZ));
		} else
		if(shape == 4)
		{
			connections.add(new BlockPos3(posX, posY + 1, posZ - 1));
			connections.add(new BlockPos3(posX, posY, posZ + 1));
		} else
		if(shape == 5)
		{
			connections.add(new BlockPos3(posX, posY, posZ - 1));
			connections.add(new BlockPos3(posX, posY + 1, posZ + 1));
		} else
		if(shape == 6)
		{
			connections.add(new BlockPos3(posX + 1, posY, posZ));
			connections.add(new BlockPos3(posX, posY, posZ + 1));
		} else
		if(shape == 7)
		{
			connections.add(new BlockPos3(posX - 1, posY, posZ));
			connections.add(new BlockPos3(posX, posY, posZ + 1));
		} else
		if(shape == 8)
		{
			connections.add(new BlockPos3(posX - 1, posY, posZ));
			connections.add(new BlockPos3(posX, posY, posZ - 1));
		} else
		if(shape == 9)
		{
			connections.add(new BlockPos3(posX + 1, posY, posZ));
			connections.add(new BlockPos3(posX, posY, posZ - 1));
		}
	}

	/**
	 * Keeps only entries whose track links back to this one, and replaces each with the position
	 * actually found, which can be a level above or below. The i-- stops the loop from skipping
	 * the next entry after a removal.
	 */
	private void refreshConnections()
	{
		for(int i = 0; i < connections.size(); i++)
		{
			WireLogic other = findWireAt((BlockPos3)connections.get(i));
			if(other == null || !other.connectsTo(this))
			{
				connections.remove(i--);
			} else
			{
				connections.set(i, new BlockPos3(other.posX, other.posY, other.posZ));
			}
		}

	}

	/**
	 * Checks the same column at y, y + 1 and y - 1 so that slopes count.
	 */
	private boolean hasWireAt(int x, int y, int z)
	{
		if(RedstoneWireBlock.isWireAt(level, x, y, z))
		{
			return true;
		}
		if(RedstoneWireBlock.isWireAt(level, x, y + 1, z))
		{
			return true;
		}
		if(RedstoneWireBlock.isWireAt(level, x, y - 1, z))
		{
			return true;
		} else
		{
			return false;
		}
	}

	private WireLogic findWireAt(BlockPos3 pos)
	{
		if(RedstoneWireBlock.isWireAt(level, pos.x, pos.y, pos.z))
		{
			return new WireLogic(block, level, pos.x, pos.y, pos.z);
		}
		if(RedstoneWireBlock.isWireAt(level, pos.x, pos.y + 1, pos.z))
		{
			return new WireLogic(block, level, pos.x, pos.y + 1, pos.z);
		}
		if(RedstoneWireBlock.isWireAt(level, pos.x, pos.y - 1, pos.z))
		{
			return new WireLogic(block, level, pos.x, pos.y - 1, pos.z);
		} else
		{
			return null;
		}
	}

	/**
	 * Only x and z are compared, so a link to a neighbour's column matches whatever height the
	 * neighbour sits at.
	 */
	private boolean connectsTo(WireLogic other)
	{
		for(int i = 0; i < connections.size(); i++)
		{
			BlockPos3 pos = (BlockPos3)connections.get(i);
			if(pos.x == other.posX && pos.z == other.posZ)
			{
				return true;
			}
		}

		return false;
	}

	private boolean hasConnectionAt(int x, int y, int z)
	{
		for(int i = 0; i < connections.size(); i++)
		{
			BlockPos3 pos = (BlockPos3)connections.get(i);
			if(pos.x == x && pos.z == z)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Counts the four horizontal neighbours that have track at any of the three heights, giving 0
	 * to 4.
	 */
	final int countConnections()
	{
		int connectionCount = 0;
		if(hasWireAt(posX, posY, posZ - 1))
		{
			connectionCount++;
		}
		if(hasWireAt(posX, posY, posZ + 1))
		{
			connectionCount++;
		}
		if(hasWireAt(posX - 1, posY, posZ))
		{
			connectionCount++;
		}
		if(hasWireAt(posX + 1, posY, posZ))
		{
			connectionCount++;
		}
		return connectionCount;
	}

	/**
	 * Accepts a link that is already present, refuses when two links are held, and otherwise
	 * accepts.
	 */
	private boolean shouldLink(WireLogic other)
	{
		if(connectsTo(other))
		{
			return true;
		}
		if(connections.size() == 2)
		{
			return false;
		}
		if(connections.isEmpty())
		{
			return true;
		}
		return true;
	}

	/**
	 * The new link is appended, then the shape is rebuilt from the four directions. Z gives 0 and
	 * X overrides it with 1; the unpowered variant can turn an exact pair into corner 6 to 9; a
	 * straight shape becomes a slope when track sits one up at an end. For the powered variant,
	 * bit 8 of the current metadata is kept.
	 */
	private void addConnectionAndUpdate(WireLogic other)
	{
		connections.add(new BlockPos3(other.posX, other.posY, other.posZ));
		boolean linkNegZ = hasConnectionAt(posX, posY, posZ - 1);
		boolean linkPosZ = hasConnectionAt(posX, posY, posZ + 1);
		boolean linkNegX = hasConnectionAt(posX - 1, posY, posZ);
		boolean linkPosX = hasConnectionAt(posX + 1, posY, posZ);
		byte shape = -1;
		if(linkNegZ || linkPosZ)
		{
			shape = 0;
		}
		if(linkNegX || linkPosX)
		{
			shape = 1;
		}
		if(!powered)
		{
			if(linkPosZ && linkPosX && !linkNegZ && !linkNegX)
			{
				shape = 6;
			}
			if(linkPosZ && linkNegX && !linkNegZ && !linkPosX)
			{
				shape = 7;
			}
			if(linkNegZ && linkNegX && !linkPosZ && !linkPosX)
			{
				shape = 8;
			}
			if(linkNegZ && linkPosX && !linkPosZ && !linkNegX)
			{
				shape = 9;
			}
		}
		if(shape == 0)
		{
			if(RedstoneWireBlock.isWireAt(level, posX, posY + 1, posZ - 1))
			{
				shape = 4;
			}
			if(RedstoneWireBlock.isWireAt(level, posX, posY + 1, posZ + 1))
			{
				shape = 5;
			}
		}
		if(shape == 1)
		{
			if(RedstoneWireBlock.isWireAt(level, posX + 1, posY + 1, posZ))
			{
				shape = 2;
			}
			if(RedstoneWireBlock.isWireAt(level, posX - 1, posY + 1, posZ))
			{
				shape = 3;
			}
		}
		if(shape < 0)
		{
			shape = 0;
		}
		int newMeta = shape;
		if(powered)
		{
			newMeta = level.getBlockMetadata(posX, posY, posZ) & 8 | shape;
		}
		level.setBlockMetadata(posX, posY, posZ, newMeta);
	}

	/**
	 * Refreshes the neighbour's own links first, so its answer reflects the neighbours that really
	 * link back.
	 */
	private boolean propagateUpdate(int x, int y, int z)
	{
		WireLogic other = findWireAt(new BlockPos3(x, y, z));
		if(other != null)
		{
			other.refreshConnections();
			return other.shouldLink(this);
		} else
		{
			return false;
		}
	}

	public void updateWire(boolean preferZ, boolean forceUpdate)
	{
		boolean linkNegZ = propagateUpdate(posX, posY, posZ - 1);
		boolean linkPosZ = propagateUpdate(posX, posY, posZ + 1);
		boolean linkNegX = propagateUpdate(posX - 1, posY, posZ);
		boolean linkPosX = propagateUpdate(posX + 1, posY, posZ);
		byte shape = -1;
		if((linkNegZ || linkPosZ) && !linkNegX && !linkPosX)
		{
			shape = 0;
		}
		if((linkNegX || linkPosX) && !linkNegZ && !linkPosZ)
		{
			shape = 1;
		}
		if(!powered)
		{
			if(linkPosZ && linkPosX && !linkNegZ && !linkNegX)
			{
				shape = 6;
			}
			if(linkPosZ && linkNegX && !linkNegZ && !linkPosX)
			{
				shape = 7;
			}
			if(linkNegZ && linkNegX && !linkPosZ && !linkPosX)
			{
				shape = 8;
			}
			if(linkNegZ && linkPosX && !linkPosZ && !linkNegX)
			{
				shape = 9;
			}
		}
		// Reached when the links form neither one straight line nor one exact corner, for example
		// negZ, posZ and posX. Later assignments win: here shape becomes 0, then 1, then with
		// preferZ true 6 and then 9, giving 9; with preferZ false it becomes 9 and then 6, giving
		// 6.
		if(shape == -1)
		{
			if(linkNegZ || linkPosZ)
			{
				shape = 0;
			}
			if(linkNegX || linkPosX)
			{
				shape = 1;
			}
			if(!powered)
			{
				if(preferZ)
				{
					if(linkPosZ && linkPosX)
					{
						shape = 6;
					}
					if(linkNegX && linkPosZ)
					{
						shape = 7;
					}
					if(linkPosX && linkNegZ)
					{
						shape = 9;
					}
					if(linkNegZ && linkNegX)
					{
						shape = 8;
					}
				} else
				{
					if(linkNegZ && linkNegX)
					{
						shape = 8;
					}
					if(linkPosX && linkNegZ)
					{
						shape = 9;
					}
					if(linkNegX && linkPosZ)
					{
						shape = 7;
					}
					if(linkPosZ && linkPosX)
					{
						shape = 6;
					}
				}
			}
		}
		// Track one block up at an end turns a straight shape into a slope; if both ends qualify,
		// the later check wins.
		if(shape == 0)
		{
			if(RedstoneWireBlock.isWireAt(level, posX, posY + 1, posZ - 1))
			{
				shape = 4;
			}
			if(RedstoneWireBlock.isWireAt(level, posX, posY + 1, posZ + 1))
			{
				shape = 5;
			}
		}
		if(shape == 1)
		{
			if(RedstoneWireBlock.isWireAt(level, posX + 1, posY + 1, posZ))
			{
				shape = 2;
			}
			if(RedstoneWireBlock.isWireAt(level, posX - 1, posY + 1, posZ))
			{
				shape = 3;
			}
		}
		// With no links at all, the shape falls back to 0.
		if(shape < 0)
		{
			shape = 0;
		}
		// Updates the connections list before the loop below walks it.
		setShape(shape);
		int newMeta = shape;
		if(powered)
		{
			newMeta = level.getBlockMetadata(posX, posY, posZ) & 8 | shape;
		}
		// Unless the metadata changes or forceUpdate is set, the method ends here without writing
		// the world or touching neighbours.
		if(forceUpdate || level.getBlockMetadata(posX, posY, posZ) != newMeta)
		{
			level.setBlockMetadata(posX, posY, posZ, newMeta);
			for(int i = 0; i < connections.size(); i++)
			{
				WireLogic other = findWireAt((BlockPos3)connections.get(i));
				if(other != null)
				{
					other.refreshConnections();
					if(other.shouldLink(this))
					{
						other.addConnectionAndUpdate(this);
					}
				}
			}

		}
	}

	private World level;
	private int posX;
	private int posY;
	private int posZ;
	private final boolean powered;
	/**
	 * Holds BlockPos3 entries, at most two after setShape; refreshConnections and
	 * addConnectionAndUpdate edit it.
	 */
	private List connections;
	/**
	 * Only passed on to the new instances made in findWireAt.
	 */
	final RedstoneWireBlock block;
}
