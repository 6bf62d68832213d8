// Stand-in for the host game's class CharUtil: only the members this project calls.
package unnamed;

public class CharUtil {

    /**
     * The characters the default font draws, in glyph order from glyph 32 on (printable ASCII).
     */
    public static final String allowedCharacters = printableAscii();

    private static String printableAscii() {
        StringBuilder builder = new StringBuilder();

        for(char c = 32; c < 127; ++c) {
            builder.append(c);
        }

        return builder.toString();
    }

    public static boolean isAllowedCharacter(char c) {
        return allowedCharacters.indexOf(c) >= 0;
    }
}
