// Stand-in for the host game's class ChestRenderer: only the members this project calls.
package unnamed;

public class ChestRenderer extends GameHolder {
    /** Nothing drawn: the art is missing. */
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }
}
