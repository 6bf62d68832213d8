// Stand-in for the host game's class MaterialType: only the members this project calls.
package unnamed;

/**
 * Map colour of a block material: its index in the colour table and its RGB value.
 */
public class MaterialType {

    public static final MaterialType[] colorTable = new MaterialType[16];

    // Plain colours for each entry; opaque is the air entry the map skips, ice the water entry
    public static final MaterialType opaque = new MaterialType(0, 0x000000);
    public static final MaterialType basic = new MaterialType(1, 0x60A030);
    public static final MaterialType plain = new MaterialType(2, 0x906040);
    public static final MaterialType grass = new MaterialType(3, 0x806030);
    public static final MaterialType dirt = new MaterialType(4, 0x707070);
    public static final MaterialType sand = new MaterialType(5, 0xA0A0A0);
    public static final MaterialType ice = new MaterialType(6, 0x4040FF);
    public static final MaterialType water = new MaterialType(7, 0xFF4000);
    public static final MaterialType lava = new MaterialType(8, 0x008000);
    public static final MaterialType wool = new MaterialType(9, 0xC0C0C0);
    public static final MaterialType cobweb = new MaterialType(10, 0xE0D8A0);
    public static final MaterialType stair = new MaterialType(11, 0xA0A0FF);
    public static final MaterialType piston = new MaterialType(12, 0xFFFFFF);
    public static final MaterialType fire = new MaterialType(13, 0xA0A4B0);

    public final int colorIndex;
    public final int colorValue;

    // ARGB of a map byte: colour index times 4 plus a shade (0 dark, 1 normal, 2 light)
    public static int getMapPixel(int data) {
        MaterialType type = colorTable[data / 4];
        if (type == null || type.colorIndex == 0) {
            return 0;
        }
        int shade = data & 3;
        int brightness = shade == 2 ? 255 : (shade == 0 ? 180 : 220);
        int red = (type.colorValue >> 16 & 255) * brightness / 255;
        int green = (type.colorValue >> 8 & 255) * brightness / 255;
        int blue = (type.colorValue & 255) * brightness / 255;
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }

    private MaterialType(int index, int color) {
        this.colorIndex = index;
        this.colorValue = color;
        colorTable[index] = this;
    }
}
