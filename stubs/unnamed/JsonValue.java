// Stand-in for the host game's class JsonValue: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A node of a parsed Json document: an object, an array, a string, a number, true, false or null.
 */
public class JsonValue {

    public enum Type {
        OBJECT, ARRAY, STRING, NUMBER, TRUE, FALSE, NULL
    }

    private final Type type;
    private final String text;
    private final Map<JsonFieldName, JsonValue> fields;
    private final List<JsonValue> elements;

    JsonValue(Type type, String text, Map<JsonFieldName, JsonValue> fields, List<JsonValue> elements) {
        this.type = type;
        this.text = text;
        this.fields = fields;
        this.elements = elements;
    }

    public Type getType() {
        return this.type;
    }

    /**
     * The text of a string or a number.
     */
    public String getText() {
        if(this.text == null) {
            throw new IllegalStateException("A " + this.type + " node has no text");
        }

        return this.text;
    }

    public Map<JsonFieldName, JsonValue> getFields() {
        if(this.fields == null) {
            throw new IllegalStateException("A " + this.type + " node has no fields");
        }

        return this.fields;
    }

    public List<JsonValue> getElements() {
        if(this.elements == null) {
            throw new IllegalStateException("A " + this.type + " node has no elements");
        }

        return this.elements;
    }
}
