/*
 * A Callable that looks up the tag stored under key in the owner's entries and returns the name
 * for its type id. The lookup runs on each call, so it reflects whichever entry is present at that
 * moment.
 */
package unnamed;

import java.util.concurrent.Callable;

class TagNameByKeyCallable implements Callable {
    final String key;
    final NbtCompound owner;

    TagNameByKeyCallable(NbtCompound owner, String key) {
    	this.owner = owner;
        this.key = key;
    }

    public String getName() {
        return NbtTag.typeNames[((NbtTag)owner.entries.get(key)).getTypeId()];
    }

    public Object call() {
    	return getName();
    }
}
