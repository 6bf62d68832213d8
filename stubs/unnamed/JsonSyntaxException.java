// Stand-in for the host game's class JsonSyntaxException: only the members this project calls.
package unnamed;

public class JsonSyntaxException extends Exception {

    public JsonSyntaxException(String message, int line, int column) {
        super("At line " + line + ", column " + column + ":  " + message);
    }
}
