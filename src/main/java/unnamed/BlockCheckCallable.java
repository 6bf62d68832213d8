package unnamed;

import java.util.concurrent.Callable;

class BlockCheckCallable implements Callable {

	final int blockX;
	final int blockZ;
	final StructureGenerator owner;
	
	BlockCheckCallable(StructureGenerator structure, int x, int z) {
		this.owner = structure;
		this.blockX = x;
		this.blockZ = z;
	}

	/**
	 * Returns capitalised "True" or "False" from owner.checkBlock.
	 */
	public String getBooleanString() {
		return this.owner.canGenerateAt(this.blockX, this.blockZ) ? "True" : "False";
	}

	public Object call() {
		return this.getBooleanString();
	}

}
