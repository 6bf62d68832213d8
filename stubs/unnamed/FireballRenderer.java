// Stand-in for the host game's class FireballRenderer: only the members this project calls.
package unnamed;

public class FireballRenderer extends EntityRendererBase {
    private float scale;

    public FireballRenderer(float scale) {
        this.scale = scale;
    }

    /** Nothing drawn: the art is missing. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
