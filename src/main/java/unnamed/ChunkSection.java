/*
 * Holds one 16x16x16 cube of blocks: ids in a byte array with an optional nibble array for bits 8
 * to 11, plus block light, sky light and optional extended nibble data. setBlock keeps a count of
 * non-air blocks and of blocks whose hasTileEntityFlag() is set in step with every change, so
 * isEmpty and hasTickingBlocks answer without a scan. The array setters replace storage without
 * touching those counts, so recalculateCounts has to run after them to bring the counts back in
 * line.
 */
package unnamed;

public class ChunkSection {
	/** The locations of bytes to each block in the section. 0 is for the first block in the first row in the first layer. 63
	 * is the 64th block in the first layer. 256 is the first block in the second layer. */
	private byte[] blockIds;
	
	/**
	 * Only stored and returned; no method here uses it in indexing.
	 */
	private int yBase;
	/** Number of non-air blocks, kept up to date by setBlock and recalculateCounts. */
	private int blockCount;
	/** Number of blocks whose hasTileEntityFlag() is set, kept up to date by setBlock and recalculateCounts. */
	private int tickingBlockCount;
	
	/** Block light, four bits per block. */
	private NibbleArray blockLight;
	/** Sky light, four bits per block. */
	private NibbleArray skyLight;

	/** Upper four bits of block ids above 255; null until such a block is set. */
	private NibbleArray highBlockIds;
	
	/**
	 * Stays null unless the constructor's flag is set, so it must be created or set before
	 * setExtendedData or getExtendedData is called.
	 */
	private NibbleArray extendedData;
	
	public ChunkSection(int yBase, boolean addExtendedData) {
		this.yBase = yBase;
		this.blockIds = new byte[4096];
		this.blockLight = new NibbleArray(this.blockIds.length, 4);
		this.skyLight = new NibbleArray(this.blockIds.length, 4);
		if(addExtendedData) {
			this.extendedData = new NibbleArray(this.blockIds.length, 4);
		}
	}
	
	public int getBlock(int x, int y, int z) {
		// The index is y*256 + z*16 + x, so (x=3, y=1, z=2) gives 256 + 32 + 3 = 291; the & 0xFF
		// undoes the sign extension of the byte.
		int blockId = this.blockIds[y << 8 | z << 4 | x] & 0xFF;
		if(highBlockIds != null) {
			// The high nibble supplies bits 8 to 11, so a nibble of 1 over a low byte of 44 reads
			// back as 300.
			return (highBlockIds.get(x, y, z) << 8) | blockId;
		}
		return blockId;
	}
	
	public void setBlock(int x, int y, int z, int blockId) {
		int oldId = this.blockIds[y << 8 | z << 4 | x] & 0xFF;
		
		if(highBlockIds != null) {
			oldId = (highBlockIds.get(x, y, z) << 8) | (oldId);
		}
		
		// The four branches cover air to block, block to air, and a swap between two non-air ids
		// that gains or loses the tile entity flag. Air to air, or a swap between two flagged or
		// two unflagged ids, leaves both counts unchanged, and an id with no entry in blocksById
		// counts as unflagged.
		if (oldId == 0 && blockId != 0) {
			++this.blockCount;

			if (Block.blocksById[blockId] != null && Block.blocksById[blockId].hasTileEntityFlag()) {
				++this.tickingBlockCount;
			}
		} else if (oldId != 0 && blockId == 0) {
			--this.blockCount;

			if (Block.blocksById[oldId] != null && Block.blocksById[oldId].hasTileEntityFlag()) {
				--this.tickingBlockCount;
			}
		} else if (Block.blocksById[oldId] != null && Block.blocksById[oldId].hasTileEntityFlag() && (Block.blocksById[blockId] == null || !Block.blocksById[blockId].hasTileEntityFlag())) {
			--this.tickingBlockCount;
		} else if ((Block.blocksById[oldId] == null || !Block.blocksById[oldId].hasTileEntityFlag()) && Block.blocksById[blockId] != null && Block.blocksById[blockId].hasTileEntityFlag()) {
			++this.tickingBlockCount;
		}
		
		// Only the low eight bits are stored here, so id 300 writes 44 and its 1 goes into the
		// high nibble below.
		blockIds[y << 8 | z << 4 | x] = (byte) (blockId & 0xFF);
		
		// The high array is made the first time an id above 255 is set. Later ids at or below 255
		// write 0 into it so stale high bits don't survive, and the 0xF00 mask drops any bit above
		// 11.
		if(blockId > 255) {
			if(this.highBlockIds == null) {
				this.highBlockIds = new NibbleArray(this.blockIds.length, 4);
			}
			highBlockIds.set(x, y, z, (blockId & 0xF00) >> 8);
		} else if(highBlockIds != null) {
			highBlockIds.set(x, y, z, 0);
		}
	}

	public int getBlockLight(int x, int y, int z) {
		return this.blockLight.get(x, y, z);
	}

	public void setBlockLight(int x, int y, int z, int value) {
		blockLight.set(x, y, z, value);
	}

	public boolean isEmpty() {
		return this.blockCount == 0;
	}

	public boolean hasTickingBlocks() {
		return this.tickingBlockCount > 0;
	}

	public int getYBase() {
		return this.yBase;
	}

	public void setExtendedData(int x, int y, int z, int value) {
		extendedData.set(x, y, z, value);
	}

	public int getExtendedData(int x, int y, int z) {
		return extendedData.get(x, y, z);
	}

	public void setSkyLight(int x, int y, int z, int value) {
		skyLight.set(x, y, z, value);
	}

	public int getSkyLight(int x, int y, int z) {
		return skyLight.get(x, y, z);
	}

	/**
	 * Rebuilds both counts from a full scan and zeroes every id that has no registered block,
	 * including its high nibble, so unknown ids read as air afterward.
	 */
	public void recalculateCounts() {
		this.blockCount = 0;
		this.tickingBlockCount=0;
		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int blockId = this.getBlock(x, y, z);

					if (blockId > 0) {
						if (Block.blocksById[blockId] == null) {
							this.blockIds[y << 8 | z << 4 | x] = 0;
							if(highBlockIds != null) {
								highBlockIds.set(x, y, z, 0);
							}
						} else {
							++this.blockCount;

							if (Block.blocksById[blockId].hasTileEntityFlag()) {
								++this.tickingBlockCount;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the live array; writes through it change blocks without updating the counts.
	 */
	public byte[] getBlockIds() {
		return blockIds;
	}

	/**
	 * After this every id reads back as its low eight bits only.
	 */
	public void clearHighBlockIds() {
		highBlockIds = null;
	}

	public NibbleArray getHighBlockIds() {
		return highBlockIds;
	}

	public NibbleArray getBlockLightArray() {
		return blockLight;
	}

	public NibbleArray getSkyLightArray() {
		return skyLight;
	}

	public NibbleArray getExtendedDataArray() {
		return extendedData;
	}

	public void setBlockIds(byte[] blockIds) {
		this.blockIds = blockIds;
	}

	public void setHighBlockIds(NibbleArray highBlockIds) {
		this.highBlockIds = highBlockIds;
	}

	public void setBlockLightArray(NibbleArray blockLightArray) {
		this.blockLight = blockLightArray;
	}

	public void setSkyLightArray(NibbleArray skyLightArray) {
		this.skyLight = skyLightArray;
	}

	public void setExtendedDataArray(NibbleArray extendedDataArray) {
		this.extendedData = extendedDataArray;
	}

	/**
	 * Replaces any existing high array with a new one, so high bits set earlier are lost.
	 */
	public NibbleArray createHighBlockIds() {
		this.highBlockIds = new NibbleArray(this.blockIds.length, 4);
		return this.highBlockIds;
	}
}
