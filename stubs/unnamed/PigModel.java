// Stand-in for the host game's class PigModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class PigModel extends ModelBase {
    protected float expand;

    public PigModel() {
        this(0.0F);
    }

    public PigModel(float expand) {
        this.expand = expand;
    }
}
