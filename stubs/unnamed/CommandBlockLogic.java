// Stand-in for the host game's class CommandBlockLogic: only the members this project calls.
package unnamed;

public class CommandBlockLogic extends TileEntity {
}
