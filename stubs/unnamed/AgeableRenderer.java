// Stand-in for the host game's class AgeableRenderer: only the members this project calls.
package unnamed;

public class AgeableRenderer extends LivingEntityRenderer {
    public AgeableRenderer(SimpleModel model, float shadowSize) {
        super(model, shadowSize);
    }
}
