// Stand-in for the host game's class Translator: only the members this project calls.
package unnamed;

import java.util.Properties;

public class Translator {

    private static final Translator instance = new Translator();

    /** Translated text by key; a key missing here translates to itself. */
    private final Properties translations = new Properties();

    public static Translator getInstance() {
        return instance;
    }

    public String translateKey(String key) {
        return this.translations.getProperty(key, key);
    }

    public String translateKeyFormat(String key, Object... args) {
        return String.format(this.translateKey(key), args);
    }
}
