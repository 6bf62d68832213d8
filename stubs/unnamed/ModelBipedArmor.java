// Stand-in for the host game's class ModelBipedArmor: only the members this project calls.
package unnamed;

public class ModelBipedArmor extends ModelSimple {
    private static int createdCount = 0;
    private final int modelId = ++createdCount;

    public ModelBipedArmor() {
        super();
    }

    /** smallTexture selects a 64x32 texture instead of 64x64. */
    public ModelBipedArmor(float expand, float offset, boolean smallTexture) {
        super(expand, offset, 64, smallTexture ? 32 : 64);
    }

    /** Each instance has its own id. */
    public int getModelId() {
        return modelId;
    }
}
