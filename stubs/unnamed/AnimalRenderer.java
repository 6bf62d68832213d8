// Stand-in for the host game's class AnimalRenderer: only the members this project calls.
package unnamed;

public class AnimalRenderer extends EntityRendererBase {
    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
