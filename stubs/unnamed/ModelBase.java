// Stand-in for the host game's class ModelBase: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A model: its parts register themselves in boxList. Named texture offsets are looked up by the
 * parts' named boxes.
 */
public abstract class ModelBase {
    public List boxList = new ArrayList();
    public int textureWidth = 64;
    public int textureHeight = 32;
    private Map textureOffsets = new HashMap();

    /** Drawn by the subclasses that have parts. */
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale) {
    }

    public TextureOffset getTextureOffset(String name) {
        return (TextureOffset)textureOffsets.get(name);
    }
}
