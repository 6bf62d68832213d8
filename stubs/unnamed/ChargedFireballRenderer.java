// Stand-in for the host game's class ChargedFireballRenderer: only the members this project calls.
package unnamed;

public class ChargedFireballRenderer extends EntityRendererBase {
    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
