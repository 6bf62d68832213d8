// Stand-in for the host game's class PigRenderer: only the members this project calls.
package unnamed;

public class PigRenderer extends LivingEntityRenderer {
    public PigRenderer(PigModel model, PigModel layerModel, float shadowSize) {
        super(model, shadowSize);
        setLayerModel(layerModel);
    }
}
