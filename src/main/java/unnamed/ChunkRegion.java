/*
 * Gives read access to blocks, light, metadata and tile entities across a rectangle of chunks
 * captured once from a World in the constructor. Each lookup shifts world x and z right by 4 and
 * subtracts the minimum chunk to pick a grid slot, then masks them with 0xf for the column inside
 * it. Light queries go through computeLight or getLightWithNeighbors, which for certain blocks
 * take the brightest of the neighbours above and beside before falling back to the chunk's stored
 * values.
 */
package unnamed;

public class ChunkRegion implements BlockAccess {
	private int minChunkX;
	private int minChunkZ;
	/**
	 * Indexed [x - minChunkX][z - minChunkZ]; a slot stays null when the world returned no chunk.
	 */
	private Chunk[][] chunks;
	private boolean allEmpty;
	private World world;

	public ChunkRegion(World world_, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		world = world_;
		// Arithmetic shift floors toward negative infinity, so minX = -1 gives chunk -1 and minX =
		// 15 gives chunk 0.
		minChunkX = minX >> 4;
		minChunkZ = minZ >> 4;
		int maxChunkX = maxX >> 4;
		int maxChunkZ = maxZ >> 4;
		// Bounds are inclusive: minX 0 and maxX 31 span chunks 0 and 1, giving a length of 2.
		chunks = new Chunk[(maxChunkX - minChunkX) + 1][(maxChunkZ - minChunkZ) + 1];
		allEmpty = true;

		for (int currChunkX = minChunkX; currChunkX <= maxChunkX; currChunkX++) {
			for (int currChunkZ = minChunkZ; currChunkZ <= maxChunkZ; currChunkZ++) {
				Chunk chunk = world.getChunkFromChunkCoords(currChunkX, currChunkZ);

				// A missing chunk leaves its slot null and does not clear allEmpty; only a
				// present chunk with blocks between minY and maxY does.
				if (chunk != null) {
					chunks[currChunkX - minChunkX][currChunkZ - minChunkZ] = chunk;
					if (!chunk.isLoadedBetween(minY, maxY)) {
						allEmpty = false;
					}
				}
			}
		}
	}

	@Override
	public boolean hasSkyLight() {
		return allEmpty;
	}

	@Override
	public int getBlockId(int x, int y, int z) {
		// Heights outside 0 to 255, columns outside the captured grid and null slots all read as
		// id 0.
		if (y < 0) {
			return 0;
		}

		if (y >= 256) {
			return 0;
		}

		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;

		if (chunkX < 0 || chunkX >= chunks.length) {
			return 0;
		}

		if (chunkZ < 0 || chunkZ >= chunks[chunkX].length) {
			return 0;
		}

		Chunk chunk = chunks[chunkX][chunkZ];

		if (chunk == null) {
			return 0;
		}

		// Masking keeps the low four bits, so x = -1 becomes local column 15 of chunk -1.
		return chunk.getBlockId(x & 0xf, y, z & 0xf);
	}

	@Override
	public TileEntity getTileEntity(int x, int y, int z) {
		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;
		// Unlike getBlockId there is no range or null check, so the position must lie in a present
		// captured chunk.
		return chunks[chunkX][chunkZ].getTileEntity(x & 0xf, y, z & 0xf);
	}

	@Override
	public float getBrightnessRatio(int x, int y, int z, int minLevel) {
		int light = getLightLevel2(x, y, z);
		// The level is raised to at least minLevel before indexing the provider's brightness
		// table.
		if (light < minLevel) {
			light = minLevel;
		}
		return world.provider.brightnessTable[light];
	}

	@Override
	public int getBrightness(int x, int y, int z, int minLevel) {
		int skyLevel = getLightWithNeighbors(LightType.Sky, x, y, z);
		int blockLevel = getLightWithNeighbors(LightType.Block, x, y, z);

		if (blockLevel < minLevel) {
			blockLevel = minLevel;
		}

		// Packs sky light from bit 20 and block light from bit 4; sky 15 and block 7 give 15728640
		// | 112 = 15728752.
		return skyLevel << 20 | blockLevel << 4;
	}

	@Override
	public float getLightLevel(int x, int y, int z) {
		return world.provider.brightnessTable[getLightLevel2(x, y, z)];
	}

	public int getLightLevel2(int x, int y, int z) {
		return computeLight(x, y, z, true);
	}

	public int computeLight(int x, int y, int z, boolean useNeighbors) {
		if (x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000) {
			return 15;
		}

		if (useNeighbors) {
			int blockId = getBlockId(x, y, z);
			// Slabs, farmland and stairs take the brightest of the levels above and beside them
			if (blockId == Block.stoneSlabBlock.blockId || blockId == Block.woodSlabBlock.blockId
					|| blockId == Block.farmlandBlock.blockId || blockId == Block.woodStairsBlock.blockId
					|| blockId == Block.stoneStairsBlock.blockId) {
				// Neighbour reads pass false, so each returns its own stored level without
				// recursing again.
				int maxLevel = computeLight(x, y + 1, z, false);

				int levelEast = computeLight(x + 1, y, z, false);
				int levelWest = computeLight(x - 1, y, z, false);
				int levelSouth = computeLight(x, y, z + 1, false);
				int levelNorth = computeLight(x, y, z - 1, false);

				if (levelEast > maxLevel) {
					maxLevel = levelEast;
				}

				if (levelWest > maxLevel) {
					maxLevel = levelWest;
				}

				if (levelSouth > maxLevel) {
					maxLevel = levelSouth;
				}

				if (levelNorth > maxLevel) {
					maxLevel = levelNorth;
				}

				return maxLevel;
			}
		}

		if (y < 0) {
			return 0;
		}

		if (y >= 256) {
			// Above the top the level is 15 minus the world's skylightSubtracted, floored at 0; a
			// subtraction of 4 gives 11.
			int level = 15 - world.skylightSubtracted;
			if (level < 0) {
				level = 0;
			}

			return level;
		}

		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;
		return chunks[chunkX][chunkZ].getSavedLightValue(x & 0xf, y, z & 0xf, world.skylightSubtracted);
	}

	@Override
	public int getBiomeId(int x, int y, int z) {
		if (y < 0) {
			return 0;
		}

		if (y >= 256) {
			return 0;
		}

		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;
		// Returns the block metadata at the position; canSeeSky tests bits of this value.
		return chunks[chunkX][chunkZ].getBlockMetadata(x & 0xf, y, z & 0xf);
	}

	@Override
	public BlockBehavior getMaterial(int x, int y, int z) {
		int blockId = getBlockId(x, y, z);

		// Id 0, which includes every out-of-range read, and ids with no registered block map to
		// BlockBehavior.fullyOpaque.
		if (blockId == 0 || Block.blocksById[blockId] == null) {
			return BlockBehavior.fullyOpaque;
		}

		return Block.blocksById[blockId].blockMaterial;
	}

	@Override
	public Textures getChunk(int x, int z) {
		return world.getChunk(x, z);
	}

	@Override
	public boolean isOpaque(int x, int y, int z) {
		Block block = Block.blocksById[getBlockId(x, y, z)];

		if (block == null) {
			return false;
		}

		return block.isOpaqueCubeFlag();
	}

	@Override
	public boolean isAirBlock(int x, int y, int z) {
		Block block = Block.blocksById[getBlockId(x, y, z)];

		if (block == null) {
			return false;
		}

		return block.blockMaterial.isFullCube() && block.isSolid();
	}

	@Override
	public boolean canSeeSky(int x, int y, int z) {
		Block block = Block.blocksById[getBlockId(x, y, z)];

		if (block == null) {
			return false;
		}
		
		if (block.blockMaterial.isRenderable() && block.isSolid()) {
			return true;
		}
		
		// Other blocks pass only as a PipeBlock with metadata bit 4 set or a SlabBlock with bit 8
		// set; metadata 12 satisfies either test.
		if (block instanceof PipeBlock) {
			return (getBiomeId(x, y, z) & 4) == 4;
		}
		else if (block instanceof SlabBlock) {
			return (getBiomeId(x, y, z) & 8) == 8;
		}
		else {
			return false;
		}
	}

	@Override
	public WorldInfo getWorldInfo() {
		return world.getWorldInfo();
	}

	@Override
	public boolean isBlockNormalCube(int x, int y, int z) {
		Block block = Block.blocksById[getBlockId(x, y, z)];
		return block == null;
	}

	public int getLightWithNeighbors(LightType level, int x, int y, int z) {
		if (y < 0) {
			y = 0;
		}

		if (y >= 256) {
			y = 255;
		}

		// After the clamp above, y is always in range, so level.lightValue is returned only for
		// positions past the horizontal limits.
		if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000) {
			return level.lightValue;
		}

		// Worlds whose provider has no sky report sky light 0.
		if (level == LightType.Sky && world.provider.hasNoSky) {
			return 0;
		}

		// Blocks flagged in usesNeighborLight take the brightest raw level of the block above and
		// the four horizontal neighbours instead of their own value.
		if (Block.usesNeighborLight[getBlockId(x, y, z)]) {
			int maxLevel = getRawLight(level, x, y + 1, z);

			int levelEast = getRawLight(level, x + 1, y, z);
			int levelWest = getRawLight(level, x - 1, y, z);
			int levelSouth = getRawLight(level, x, y, z + 1);
			int levelNorth = getRawLight(level, x, y, z - 1);

			if (levelEast > maxLevel) {
				maxLevel = levelEast;
			}

			if (levelWest > maxLevel) {
				maxLevel = levelWest;
			}

			if (levelSouth > maxLevel) {
				maxLevel = levelSouth;
			}

			if (levelNorth > maxLevel) {
				maxLevel = levelNorth;
			}

			return maxLevel;
		}

		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;
		return chunks[chunkX][chunkZ].getLightValue(level, x & 0xf, y, z & 0xf);
	}

	/**
	 * Same clamping and limits as getLightWithNeighbors, but always reads the stored value, with
	 * no neighbour or no-sky handling.
	 */
	public int getRawLight(LightType level, int x, int y, int z) {
		if (y < 0) {
			y = 0;
		}

		if (y >= 256) {
			y = 255;
		}

		if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000) {
			return level.lightValue;
		}

		int chunkX = (x >> 4) - minChunkX;
		int chunkZ = (z >> 4) - minChunkZ;
		return chunks[chunkX][chunkZ].getLightValue(level, x & 0xf, y, z & 0xf);
	}

	@Override
	public int getHeight() {
		return 256;
	}

	@Override
	public boolean canPlaceBlock(int x, int y, int z, int face) {
		int blockId = getBlockId(x, y, z);

		// Air is rejected first, so blocksById is never indexed for id 0 here.
		if (blockId == 0) {
			return false;
		}

		return Block.blocksById[blockId].isProvidingPowerOnSide(this, x, y, z, face);
	}
}
