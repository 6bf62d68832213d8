// Stand-in for the host game's class ZombieRenderer: only the members this project calls.
package unnamed;

public class ZombieRenderer extends RendererLivingEntity {
    public ZombieRenderer(BipedArmModel model, float shadowSize, float scale) {
        super(model, shadowSize, scale);
    }
}
