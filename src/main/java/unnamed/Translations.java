/*
 * Static shortcuts that pass keys, with optional format arguments, to the Translator instance
 * captured when this class loads.
 */
package unnamed;

public class Translations {

    private static Translator translator = Translator.getInstance();

    public static String translate(String key) {
        return translator.translateKey(key);
    }

    public static String translate(String key, Object ... args) {
        return translator.translateKeyFormat(key, args);
    }
}
