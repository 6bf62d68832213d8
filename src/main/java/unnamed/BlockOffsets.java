/*
 * Holds four mutable byte offsets next to a final reference to the MapData they belong to; the
 * constructor stores each argument unchanged.
 */
package unnamed;

/**
 * Four signed byte offsets, each -128..127, tied to one MapData.
 */
public class BlockOffsets {
    public byte offsetX;
    public byte offsetY;
    public byte offsetZ;
    public byte offsetW;
    final MapData chunk;

    public BlockOffsets(MapData chunk, byte offsetX, byte offsetY, byte offsetZ, byte offsetW) {
        this.chunk = chunk;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.offsetW = offsetW;
    }
}
