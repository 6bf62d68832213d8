// Stand-in for the host game's class ColorMaps: only the members this project calls.
package unnamed;

public class ColorMaps {
    /** Blank (white) while the colour map image is missing. */
    public static int defaultWaterColor = 0xffffff;

    public static int getDefaultWaterColor() {
        return defaultWaterColor;
    }
}
