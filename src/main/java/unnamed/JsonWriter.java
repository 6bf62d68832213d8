package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.TreeSet;

/**
 * Formats JsonNode values as Json text.
 * <p>
 * This class outputs Json in a spartan format: there is no indenting,
 * and there is no whitespace to separate field names from values, or
 * elements from each other. Object fields are written in sorted order.
 */
public final class JsonWriter
	implements JsonFormatter
{
	/**
	 * Transforms the supplied node into Json, converting it to a
	 * string.
	 *
	 * @param node The input node.
	 */

	public String format(final JsonRoot node)
	{
		final StringWriter writer = new StringWriter();
		try {
			this.write(node, writer);
		}
		catch (final IOException e) {
			// StringWriter does no real I/O, so this is rethrown unchecked to keep format() free
			// of checked exceptions.
			throw new RuntimeException("Coding failure in Argo:  StringWriter gave an IOException", e);
		}
		return writer.toString();
	}

	public void write(final JsonRoot node, final Writer writer)
		throws IOException
	{
		// Every JsonRoot passed in must also be a JsonValue, or this cast throws
		// ClassCastException.
		this.writeNode((JsonValue) node, writer);
	}

	private void writeNode(final JsonValue value, final Writer writer)
		throws IOException
	{
		boolean firstElement;
		switch (value.getType()) {
		case ARRAY:
			writer.append('[');
			// The comma goes before every element except the first, giving [1,2] with no spaces.
			firstElement = true;
			for (final JsonValue element : value.getElements()) {
				if (!firstElement) {
					writer.append(',');
				}
				firstElement = false;
				this.writeNode(element, writer);
			}
			writer.append(']');
			break;
		case OBJECT:
			writer.append('{');
			firstElement = true;
			// Copying the keys into a TreeSet writes fields in sorted order, so equal objects give
			// identical text. JsonFieldName must be Comparable, or TreeSet throws
			// ClassCastException.
			for (final JsonFieldName field : new TreeSet<JsonFieldName>(value.getFields().keySet())) {
				if (!firstElement) {
					writer.append(',');
				}
				firstElement = false;
				this.writeNode(field, writer);
				writer.append(':');
				this.writeNode(value.getFields().get(field), writer);
			}
			writer.append('}');
			break;
		case STRING:
			writer.append('"').append(new JsonEscapedText(value.getText()).toString()).append('"');
			break;
		case NUMBER:
			// Number text is written as stored, not validated or reformatted.
			writer.append(value.getText());
			break;
		case FALSE:
			writer.append("false");
			break;
		case TRUE:
			writer.append("true");
			break;
		case NULL:
			writer.append("null");
			break;
		default:
			// Reached only if a node type has no case above.
			throw new RuntimeException("Coding failure in Argo:  Attempt to format a JsonNode of unknown type [" + value.getType() + "];");
		}
	}
}
