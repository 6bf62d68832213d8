// Stand-in for the host game's class JsonRoot: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * An object or array node; a Json document's top node is one.
 */
public class JsonRoot extends JsonValue {

    JsonRoot(Map<JsonFieldName, JsonValue> fields) {
        super(Type.OBJECT, null, fields, null);
    }

    JsonRoot(List<JsonValue> elements) {
        super(Type.ARRAY, null, null, elements);
    }
}
