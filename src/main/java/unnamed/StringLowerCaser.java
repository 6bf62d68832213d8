package unnamed;

public final class StringLowerCaser
{
	/**
	 * Lowercase the ASCII letters of a string in a locale-independent way.
	 * The passed string is returned unchanged when it has no uppercase
	 * ASCII letters.
	 *
	 * @param raw the string to be lowercased
	 * @return the lowercase equivalent of the string
	 */
	public static String toLowerAscii(final String raw)
	{
		boolean isChanged = false;
		final char[] cd = raw.toCharArray();
		for (int j = 0; j != cd.length; ++j) {
			final char c = cd[j];
			// Only ASCII A-Z change, so the result never depends on the default locale. Other
			// characters, including non-ASCII capitals, are left as they are.
			if ('A' <= c && 'Z' >= c) {
				isChanged = true;
				cd[j] = (char) (c - 'A' + 'a');
			}
		}
		// Returns the same instance when nothing changed.
		return isChanged ? new String(cd) : raw;
	}
}
