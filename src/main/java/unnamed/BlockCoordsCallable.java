package unnamed;

import java.util.concurrent.Callable;

class BlockCoordsCallable implements Callable {

	final int chunkX;
	final int chunkZ;
	final StructureGenerator owner;
	
	BlockCoordsCallable(StructureGenerator structure, int chunkX, int chunkZ) {
		this.owner = structure;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	/**
	 * Returns ChunkPos.packXZ of the stored chunkX and chunkZ as a decimal string.
	 */
	public String getChunkPosHashString() {
		return String.valueOf(ChunkPos.packXZ(this.chunkX, this.chunkZ));
	}

	public Object call() {
		return this.getChunkPosHashString();
	}

}
