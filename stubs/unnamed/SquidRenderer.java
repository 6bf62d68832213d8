// Stand-in for the host game's class SquidRenderer: only the members this project calls.
package unnamed;

public class SquidRenderer extends LivingEntityRenderer {
    public SquidRenderer(SquidModel model, float shadowSize) {
        super(model, shadowSize);
    }
}
