// Stand-in for the host game's class FallingBlockEntity: only the members this project calls.
package unnamed;

public class FallingBlockEntity extends Entity {
    public int tile;
    public int data;

    public FallingBlockEntity(World world) {
        super(world);
    }

    public FallingBlockEntity(World world, double x, double y, double z, int tile) {
        this(world, x, y, z, tile, 0);
    }

    public FallingBlockEntity(World world, double x, double y, double z, int tile, int data) {
        super(world);
        this.tile = tile;
        this.data = data;
        setPosition(x, y, z);
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }
}
