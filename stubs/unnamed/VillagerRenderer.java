// Stand-in for the host game's class VillagerRenderer: only the members this project calls.
package unnamed;

public class VillagerRenderer extends EntityRendererBase {
    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
