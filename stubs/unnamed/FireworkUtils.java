// Stand-in for the host game's class FireworkUtils: only the members this project calls.
package unnamed;

import java.util.List;

// Tooltip lines for one firework explosion tag.
public class FireworkUtils {
    public static void addExplosionInfo(NbtCompound explosion, List<String> lines) {
        lines.add(Translations.translate("item.fireworks.type." + explosion.getByte("Type")));
        addColors(lines, "", explosion.getIntArray("Colors"));
        addColors(lines, Translations.translate("item.fireworks.fadeTo") + " ", explosion.getIntArray("FadeColors"));
        if (explosion.getBoolean("Trail")) {
            lines.add(Translations.translate("item.fireworks.trail"));
        }
        if (explosion.getBoolean("Flicker")) {
            lines.add(Translations.translate("item.fireworks.flicker"));
        }
    }

    private static void addColors(List<String> lines, String prefix, int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        StringBuilder line = new StringBuilder(prefix);
        for (int i = 0; i < colors.length; ++i) {
            if (i > 0) {
                line.append(", ");
            }
            // This stub writes each colour as six hex digits; the game names dye colours and calls
            // any other colour custom.
            line.append(String.format("#%06X", colors[i] & 0xFFFFFF));
        }
        lines.add(line.toString());
    }
}
