package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Parses textual representations of Json values into {@link JsonRoot} instances.
 * <p>
 * Instances of this class hold no state.
 */
public final class JsonParser
{
	public JsonParser()
	{
	}

	/**
	 * Parse the content from the passed Reader instance.
	 *
	 * @param json The input reader.
	 * @return The parsed node.
	 */

	public JsonRoot parse(final Reader json)
		throws IOException, JsonSyntaxException
	{
		// The stream parser feeds events into this builder, and build() runs only after parsing
		// returns, so a syntax error propagates before any tree is built.
		final JsonTreeBuilder builder = new JsonTreeBuilder();
		(new JsonStreamParser()).parse(json, builder);
		return builder.build();
	}

	/**
	 * Parse the content from the passed String instance.
	 *
	 * @param json The content to parse.
	 * @return The parsed node.
	 */

	public JsonRoot parse(final String json)
		throws JsonSyntaxException
	{
		try {
			return parse(new StringReader(json));
		}
		catch (final IOException e) {
			throw new RuntimeException("Coding failure in Argo:  StringWriter gave an IOException", e);
		}
	}
}
