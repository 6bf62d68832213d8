// Stand-in for the host game's class IronGolemRenderer: only the members this project calls.
package unnamed;

public class IronGolemRenderer extends EntityRendererBase {
    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
