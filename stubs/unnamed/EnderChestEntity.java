// Stand-in for the host game's class EnderChestEntity: only the members this project calls.
package unnamed;

public class EnderChestEntity extends TileEntity {
}
