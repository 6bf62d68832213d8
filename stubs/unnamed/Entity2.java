// Stand-in for the host game's class Entity2: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world renderer's state that the chunk rebuilders read: the queue of chunks to rebuild, the
 * current view frustum and two update switches.
 */
public class Entity2 {
    public List chunkQueue = new ArrayList();
    public Frustum frustum;
    public boolean immediateRebuild = false;
    public boolean highPriority = false;

    /** True when the entity moved since the last tick. */
    public boolean isMoving(EntityLivingBase entity) {
        return entity.posX != entity.prevPosX || entity.posY != entity.prevPosY || entity.posZ != entity.prevPosZ;
    }

    public boolean canSee(EntityLivingBase entity) {
        return frustum != null && frustum.isBoxInFrustum(entity.boundingBox);
    }

    public boolean isImmediateRebuild() {
        return immediateRebuild;
    }

    public boolean hasHighPriority() {
        return highPriority;
    }
}
