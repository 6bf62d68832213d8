// Stand-in for the host game's class EnderCrystalModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class EnderCrystalModel extends ModelBase {
    protected float expand;
    protected boolean hasBase;

    public EnderCrystalModel(float expand, boolean hasBase) {
        this.expand = expand;
        this.hasBase = hasBase;
    }
}
