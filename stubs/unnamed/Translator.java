// Stand-in for the host game's class Translator: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class Translator {

    private static final Translator instance = new Translator();

    /** Translated text by key, read from the language file; a key missing here translates to itself. */
    private final Properties translations = new Properties();

    private Translator() {
        try {
            InputStream in = Translator.class.getResourceAsStream("/lang/en_US.lang");

            try {
                this.translations.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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
