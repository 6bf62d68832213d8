// Stand-in for the host game's class FoliageColors: only the members this project calls.
package unnamed;

import java.util.Arrays;

/**
 * A 256x256 colour map looked up by temperature and humidity. The map image is missing, so it
 * starts blank (white).
 */
public class FoliageColors {
    public static int[] colorBuffer = new int[65536];

    static {
        Arrays.fill(colorBuffer, 0xffffff);
    }

    public static int getColor(double temperature, double humidity) {
        humidity *= temperature;
        int x = (int)((1.0D - temperature) * 255.0D);
        int y = (int)((1.0D - humidity) * 255.0D);
        return colorBuffer[y << 8 | x];
    }
}
