// Stand-in for the host game's class JsonFieldName: only the members this project calls.
package unnamed;

/**
 * The string naming an object's field; equal and ordered by its text.
 */
public class JsonFieldName extends JsonValue implements Comparable<JsonFieldName> {

    JsonFieldName(String name) {
        super(Type.STRING, name, null, null);
    }

    public int compareTo(JsonFieldName other) {
        return this.getText().compareTo(other.getText());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonFieldName && this.getText().equals(((JsonFieldName)obj).getText());
    }

    @Override
    public int hashCode() {
        return this.getText().hashCode();
    }
}
