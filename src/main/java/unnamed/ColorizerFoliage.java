/*
 * Looks up foliage tints in a 65536-entry colour map, treated as 256x256 and indexed by
 * temperature and humidity, and also offers fixed default colours.
 */
package unnamed;

public class ColorizerFoliage
{

    public ColorizerFoliage()
    {
    }

    /**
     * Stores the given array itself; getColor reads it as 256 rows of 256 entries.
     */
    public static void setColorMap(int ai[])
    {
        colorMap = ai;
    }

    public static int getColor(double temperature, double humidity)
    {
        // Humidity is scaled by temperature, so with temperature 0.5 and humidity 0.5: i=127,
        // j=191, index 191*256+127 = 49023; both inputs must lie in 0..1 to stay inside the map.
        humidity *= temperature;
        int i = (int)((1.0D - temperature) * 255D);
        int j = (int)((1.0D - humidity) * 255D);
        return colorMap[j << 8 | i];
    }

    public static int getDefaultGrassColor()
    {
        return 0x619961;
    }

    public static int getDefaultFoliageColor()
    {
        return 0x80a755;
    }

    public static int getBasicFoliageColor()
    {
        return 0x48b518;
    }

    private static int colorMap[] = new int[65536];

}
