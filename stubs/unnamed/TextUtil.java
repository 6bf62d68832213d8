// Stand-in for the host game's class TextUtil: only the members this project calls.
package unnamed;

import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\\u00A7[0-9A-FK-OR]");

    /**
     * The text without its section-sign formatting codes; null stays null.
     */
    public static String stripFormatting(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }
}
