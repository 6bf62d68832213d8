/*
 * Maps six axis directions to numeric ids, opposite ids and unit x/y/z offsets, and the static
 * block fills BY_ID from the constants so byId can turn an id back into its direction.
 */
package unnamed;

public enum Direction2 {

    DOWN(0, 1, 0, -1, 0),
    UP(1, 0, 0, 1, 0),
    NORTH(2, 3, 0, 0, -1),
    SOUTH(3, 2, 0, 0, 1),
    EAST(4, 5, -1, 0, 0),
    WEST(5, 4, 1, 0, 0);
    private final int id;
    private final int opposite;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    private static final Direction2[] BY_ID = new Direction2[6];

    public static Direction2[] copyValues() {
        return values().clone();
    }

    private Direction2(int id, int opposite, int offsetX, int offsetY, int offsetZ) {
        this.id = id;
        this.opposite = opposite;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetZ() {
        return offsetZ;
    }

    /**
     * Wraps the index modulo 6, so 7 gives UP (7 % 6 = 1); a negative index leaves a negative
     * remainder and throws ArrayIndexOutOfBoundsException.
     */
    public static Direction2 byId(int index) {
        return BY_ID[index % BY_ID.length];
    }

    static {
        Direction2[] directions = copyValues();
        int count = directions.length;

        for(int i = 0; i < count; ++i) {
            Direction2 direction = directions[i];
            BY_ID[direction.id] = direction;
        }

    }
}
