// Stand-in for the host game's class DyeColorRenderer: only the members this project calls.
package unnamed;

public class DyeColorRenderer extends LivingEntityRenderer {
    public DyeColorRenderer(SheepModel model, SheepFleeceModel layerModel, float shadowSize) {
        super(model, shadowSize);
        setLayerModel(layerModel);
    }
}
