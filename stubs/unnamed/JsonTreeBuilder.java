// Stand-in for the host game's class JsonTreeBuilder: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the node tree from the events of a JsonStreamParser.
 */
public final class JsonTreeBuilder {

    /** The open objects (Map) and arrays (List), innermost last. */
    private final List open = new ArrayList();
    /** The names of the fields whose values are being read, innermost last. */
    private final List fieldNames = new ArrayList();
    private JsonRoot root;

    public void startObject() {
        this.open.add(new LinkedHashMap<JsonFieldName, JsonValue>());
    }

    public void endObject() {
        this.add(new JsonRoot((Map<JsonFieldName, JsonValue>)this.open.remove(this.open.size() - 1)));
    }

    public void startArray() {
        this.open.add(new ArrayList<JsonValue>());
    }

    public void endArray() {
        this.add(new JsonRoot((List<JsonValue>)this.open.remove(this.open.size() - 1)));
    }

    public void startField(String name) {
        this.fieldNames.add(new JsonFieldName(name));
    }

    public void stringValue(String text) {
        this.add(new JsonValue(JsonValue.Type.STRING, text, null, null));
    }

    public void numberValue(String text) {
        this.add(new JsonValue(JsonValue.Type.NUMBER, text, null, null));
    }

    public void trueValue() {
        this.add(new JsonValue(JsonValue.Type.TRUE, null, null, null));
    }

    public void falseValue() {
        this.add(new JsonValue(JsonValue.Type.FALSE, null, null, null));
    }

    public void nullValue() {
        this.add(new JsonValue(JsonValue.Type.NULL, null, null, null));
    }

    /**
     * A finished value goes into the innermost open array or object, or becomes the root.
     */
    private void add(JsonValue value) {
        if(this.open.isEmpty()) {
            this.root = (JsonRoot)value;
            return;
        }

        Object container = this.open.get(this.open.size() - 1);

        if(container instanceof List) {
            ((List)container).add(value);
        } else {
            ((Map)container).put(this.fieldNames.remove(this.fieldNames.size() - 1), value);
        }
    }

    /**
     * The top node once a whole document has been read.
     */
    public JsonRoot build() {
        return this.root;
    }
}
