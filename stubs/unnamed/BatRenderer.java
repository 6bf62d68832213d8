// Stand-in for the host game's class BatRenderer: only the members this project calls.
package unnamed;

public class BatRenderer extends LivingEntityRenderer {
    public BatRenderer(BatModel model, float shadowSize) {
        super(model, shadowSize);
    }
}
