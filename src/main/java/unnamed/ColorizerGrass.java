/*
 * Maps two 0..1 climate values to a grass colour from its own 256x256 map, using the same
 * scaled-humidity index as the foliage lookup.
 */
package unnamed;

public class ColorizerGrass
{

    public ColorizerGrass()
    {
    }

    public static void setColorMap(int ai[])
    {
        colorMap = ai;
    }

    public static int getColor(double d, double d1)
    {
        d1 *= d;
        int i = (int)((1.0D - d) * 255D);
        int j = (int)((1.0D - d1) * 255D);
        return colorMap[j << 8 | i];
    }

    private static int colorMap[] = new int[65536];

}
