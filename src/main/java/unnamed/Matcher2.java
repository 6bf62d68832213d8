package unnamed;

/**
 * Tests a value and extracts a result from it.
 */
interface Matcher2
{
	boolean matches(final Object item);

	/**
	 * ChainedMatcher reports a failed extraction by throwing SelectorMismatchException.
	 */
	Object apply(final Object item);

	String describe();
}
