/*
 * Wraps a generator and one chunk's coordinates; calling it asks the generator's canGenerateAt
 * about that chunk and answers "True" or "False".
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockCheckCallable implements Callable {

	final int chunkX;
	final int chunkZ;
	final StructureGenerator owner;
	
	BlockCheckCallable(StructureGenerator structure, int chunkX, int chunkZ) {
		this.owner = structure;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	public String getBooleanString() {
		return this.owner.canGenerateAt(this.chunkX, this.chunkZ) ? "True" : "False";
	}

	public Object call() {
		return this.getBooleanString();
	}

}
