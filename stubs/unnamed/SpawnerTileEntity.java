// Stand-in for the host game's class SpawnerTileEntity: only the members this project calls.
package unnamed;

public class SpawnerTileEntity extends TileEntity {

    // Name of the entity this spawner creates
    public String mobName = "Pig";

    public void setMobName(String name) {
        this.mobName = name;
    }
}
