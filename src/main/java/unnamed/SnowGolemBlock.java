/*
 * Provides a directional block that faces its placer and, when added on top of a column, builds a
 * golem. Two snow blocks below become a SnowGolemMob. Two iron blocks below, plus an iron pair on
 * either side of the upper one along X or Z, become a player-created IronGolemEntity. The blocks
 * used are cleared, the mob is spawned near the column's base and particles are emitted.
 */
package unnamed;

public class SnowGolemBlock extends BaseStats
{

	protected SnowGolemBlock(int id, int assetId, boolean lit)
	{
		super(id, BlockBehavior.clayType);
		drop = assetId;
		setTileEntityFlag(true);
		this.lit = lit;
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int getTextureForSide(int side, int dir)
	{
		if(side == 1)
		{
			return drop;
		}
		if(side == 0)
		{
			return drop;
		}
		int litId = drop + 1 + 16;
		if(lit)
		{
			litId++;
		}
		if(dir == 2 && side == 2)
		{
			return litId;
		}
		if(dir == 3 && side == 5)
		{
			return litId;
		}
		if(dir == 0 && side == 3)
		{
			return litId;
		}
		if(dir == 1 && side == 4)
		{
			return litId;
		} else
		{
			return drop + 16;
		}
	}

	/**
	 * Without metadata the face sits on side 3 and is always unlit.
	 */
	@Override
	public int getTextureForSide(int side)
	{
		if(side == 1)
		{
			return drop;
		}
		if(side == 0)
		{
			return drop;
		}
		if(side == 3)
		{
			return drop + 1 + 16;
		} else
		{
			return drop + 16;
		}
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z)
	{
		super.onBlockAdded(world, x, y, z);
		// Snow is checked first, so a column that matches snow never reaches the iron test.
		if(world.getBlockId(x, y - 1, z) == Block.snowBlock.blockId && world.getBlockId(x, y - 2, z) == Block.snowBlock.blockId)
		{
			if(!world.isRemote)
			{
				world.setBlock(x, y, z, 0);
				world.setBlock(x, y - 1, z, 0);
				world.setBlock(x, y - 2, z, 0);
				SnowGolemMob mob = new SnowGolemMob(world);
				// y - 1.95 puts the feet just above the bottom of the lowest column block, centred
				// on x and z.
				mob.setLocationAndAngles((double)x + 0.5D, (double)y - 1.95D, (double)z + 0.5D, 0.0F, 0.0F);
				world.spawnEntityInWorld(mob);
				world.setBlock(x, y, z, 0);
				world.setBlock(x, y - 1, z, 0);
				world.setBlock(x, y - 2, z, 0);
			}
			// This loop sits outside the isRemote check, so particles are requested on both sides.
			for(int j = 0; j < 120; j++)
			{
				world.spawnParticle("snowshovel", (double)x + world.random.nextDouble(), ((double)y - 2D) + world.random.nextDouble() * 2.5D, (double)z + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
			}

		} else
		if(world.getBlockId(x, y - 1, z) == Block.blockIronBlock.blockId && world.getBlockId(x, y - 2, z) == Block.blockIronBlock.blockId)
		{
			boolean armsAlongX = false;
			if(world.getBlockId(x - 1, y - 1, z) == Block.blockIronBlock.blockId && world.getBlockId(x + 1, y - 1, z) == Block.blockIronBlock.blockId)
			{
				armsAlongX = true;
			}
			boolean armsAlongZ = false;
			if(world.getBlockId(x, y - 1, z - 1) == Block.blockIronBlock.blockId && world.getBlockId(x, y - 1, z + 1) == Block.blockIronBlock.blockId)
			{
				armsAlongZ = true;
			}
			// Either arm pair is enough; when both exist, the X pair is the one cleared.
			if(armsAlongX || armsAlongZ)
			{
				world.setBlock(x, y, z, 0);
				world.setBlock(x, y - 1, z, 0);
				world.setBlock(x, y - 2, z, 0);
				if(armsAlongX)
				{
					world.setBlock(x - 1, y - 1, z, 0);
					world.setBlock(x + 1, y - 1, z, 0);
				} else
				{
					world.setBlock(x, y - 1, z - 1, 0);
					world.setBlock(x, y - 1, z + 1, 0);
				}
				IronGolemEntity igolem = new IronGolemEntity(world);
				igolem.setPlayerCreated(true);
				igolem.setLocationAndAngles((double)x + 0.5D, (double)y - 1.95D, (double)z + 0.5D, 0.0F, 0.0F);
				world.spawnEntityInWorld(igolem);
				for(int l = 0; l < 120; l++)
				{
					world.spawnParticle("snowballpoof", (double)x + world.random.nextDouble(), ((double)y - 2D) + world.random.nextDouble() * 3.9D, (double)z + world.random.nextDouble(), 0.0D, 0.0D, 0.0D);
				}

				world.setBlock(x, y, z, 0);
				world.setBlock(x, y - 1, z, 0);
				world.setBlock(x, y - 2, z, 0);
				if(armsAlongX)
				{
					world.setBlock(x - 1, y - 1, z, 0);
					world.setBlock(x + 1, y - 1, z, 0);
				} else
				{
					world.setBlock(x, y - 1, z - 1, 0);
					world.setBlock(x, y - 1, z + 1, 0);
				}
			}
		}
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z)
	{
		int blockId = world.getBlockId(x, y, z);
		// The target must be empty (id 0) or replaceable, with a normal cube underneath.
		return (blockId == 0 || Block.blocksById[blockId].blockMaterial.isReplaceable()) && world.isBlockNormalCube(x, y - 1, z);
	}

	@Override
	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer)
	{
		// Yaw is turned into quarter turns plus 2.5, floored and masked to 0 to 3: yaw 0 gives 2,
		// 90 gives 3, 180 gives 4 & 3 = 0, and -90 gives 1.
		int direction = MathHelper.floorDouble((double)(placer.rotationYaw * 4F / 360F) + 2.5D) & 3;
		world.setBlockMetadata(x, y, z, direction);
	}

	private boolean lit;
}
