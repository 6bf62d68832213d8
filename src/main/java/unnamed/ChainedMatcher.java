/*
 * Composes two selectors: a value matches only if the first selector accepts it and the second
 * accepts what the first extracts, and apply runs both extractions in turn.
 */
package unnamed;

/**
 * Applies a second selector to the result of a first one.
 */
final class ChainedMatcher
	implements Matcher2
{
	private final NodeSelector first;
	private final NodeSelector second;

	ChainedMatcher(final NodeSelector first, final NodeSelector second)
	{
		this.first = first;
		this.second = second;
	}

	public boolean matches(final Object o)
	{
		// Short-circuits, so select on the first selector runs only after that selector has
		// matched.
		return this.first.matches(o) && this.second.matches(this.first.select(o));
	}

	public Object apply(final Object o)
	{
		final Object castObject;
		try {
			castObject = this.first.select(o);
		}
		catch (final SelectorMismatchException e) {
			throw SelectorMismatchException.forParent(e, this.first);
		}
		try {
			return this.second.select(castObject);
		}
		catch (final SelectorMismatchException e) {
			throw SelectorMismatchException.forChild(e, this.first);
		}
	}

	public String describe()
	{
		// Only the second selector's description is reported.
		return this.second.describe();
	}

	@Override
	public String toString()
	{
		return this.first.toString() + ", with " + this.second.toString();
	}
}
