/*
 * A Callable whose call returns NbtTag.typeNames[id]; an id outside that array's range makes call
 * throw ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.concurrent.Callable;

class TagNameByIdCallable implements Callable {
	final int id;

	final NbtCompound owner;

	TagNameByIdCallable(NbtCompound owner, int id) {
		this.owner = owner;
		this.id = id;
	}

	public String getName() {
        return NbtTag.typeNames[id];
    }

    public Object call() {
    	return getName();
	}
}
