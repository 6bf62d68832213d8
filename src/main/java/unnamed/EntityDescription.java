package unnamed;

import java.util.concurrent.Callable;

/**
 * Describes an entity as its EntityNames name followed by its canonical class name in parentheses;
 * call() returns the same string.
 */
class EntityDescription implements Callable {

	final Entity entity;

	EntityDescription(Entity entity) {
		this.entity = entity;
	}

	public String describe() {
		return EntityNames.getName(this.entity) + " (" + this.entity.getClass().getCanonicalName() + ")";
	}

	@Override
	public Object call() {
		return describe();
	}
}
