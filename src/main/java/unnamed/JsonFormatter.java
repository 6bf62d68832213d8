package unnamed;

/**
 * A JsonFormatter is used to convert a JsonNode value into a string.
 */
public interface JsonFormatter
{
	/**
	 * Formats a node into a string value.
	 *
	 * @param node The node to transform.
	 * @return The node's Json text.
	 */

	String format(JsonRoot node);
}
