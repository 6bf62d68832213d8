// Stand-in for the host game's class SlimeModel: only the members this project calls.
package unnamed;

/** No parts: the art is missing. */
public class SlimeModel extends ModelBase {
    protected int textureOffsetY;

    public SlimeModel(int textureOffsetY) {
        this.textureOffsetY = textureOffsetY;
    }
}
