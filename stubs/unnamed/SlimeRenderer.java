// Stand-in for the host game's class SlimeRenderer: only the members this project calls.
package unnamed;

public class SlimeRenderer extends LivingEntityRenderer {
    public SlimeRenderer(SlimeModel model, SlimeModel layerModel, float shadowSize) {
        super(model, shadowSize);
        setLayerModel(layerModel);
    }
}
