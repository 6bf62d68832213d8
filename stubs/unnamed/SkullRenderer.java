// Stand-in for the host game's class SkullRenderer: only the members this project calls.
package unnamed;

public class SkullRenderer extends GameHolder {
    /** Nothing drawn: the art is missing. */
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }
}
