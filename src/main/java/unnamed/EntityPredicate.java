package unnamed;

/**
 * A single-method test over entities, so a lambda can implement it.
 */
public interface EntityPredicate {

	/**
	 * Return if this predicate targets the entity specified.
	 */
	boolean apply(Entity entity);
}
