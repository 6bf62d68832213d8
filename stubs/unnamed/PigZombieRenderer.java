// Stand-in for the host game's class PigZombieRenderer: only the members this project calls.
package unnamed;

public class PigZombieRenderer extends EntityRendererBase {
    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
