// Stand-in for the host game's class JsonEscapedText: only the members this project calls.
package unnamed;

/**
 * Text escaped for use between the quotes of a Json string.
 */
public class JsonEscapedText {

    private final String escaped;

    public JsonEscapedText(String text) {
        StringBuilder builder = new StringBuilder(text.length());

        for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);

            switch(c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                default:
                    if(c < 0x20) {
                        builder.append(String.format("\\u%04x", new Object[] {Integer.valueOf(c)}));
                    } else {
                        builder.append(c);
                    }
            }
        }

        this.escaped = builder.toString();
    }

    @Override
    public String toString() {
        return this.escaped;
    }
}
