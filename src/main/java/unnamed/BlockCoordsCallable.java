package unnamed;

import java.util.concurrent.Callable;

class BlockCoordsCallable implements Callable {

	final int blockX;
	final int blockZ;
	final StructureGenerator owner;
	
	BlockCoordsCallable(StructureGenerator structure, int x, int z) {
		this.owner = structure;
		this.blockX = x;
		this.blockZ = z;
	}

	/**
	 * Returns ChunkPos.packXZ of the stored x and z as a decimal string.
	 */
	public String getBiomeIdString() {
		return String.valueOf(ChunkPos.packXZ(this.blockX, this.blockZ));
	}

	public Object call() {
		return this.getBiomeIdString();
	}

}
