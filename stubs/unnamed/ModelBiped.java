// Stand-in for the host game's class ModelBiped: only the members this project calls.
package unnamed;

public class ModelBiped extends ModelSimple {
    public ModelBiped() {
        super();
    }

    /** smallTexture selects a 64x32 texture instead of 64x64. */
    public ModelBiped(float expand, boolean smallTexture) {
        super(expand, 0.0F, 64, smallTexture ? 32 : 64);
    }
}
