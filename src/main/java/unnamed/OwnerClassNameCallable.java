/*
 * Callable whose result is the canonical name of the wrapped generator's runtime class, which can
 * be null for anonymous or local classes.
 */
package unnamed;

import java.util.concurrent.Callable;

class OwnerClassNameCallable implements Callable {

	final StructureGenerator owner;
	
	OwnerClassNameCallable(StructureGenerator structure) {
		this.owner = structure;
	}

	public String getClassName() {
		return this.owner.getClass().getCanonicalName();
	}

	public Object call() {
		return this.getClassName();
	}

}
