/*
 * Draws an entity's bounding box; RenderManager2 registers it for Entity, so it serves classes
 * without a closer match.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders the bounding box of an entity
 *
 */
public class EntityShadowRenderer extends EntityRendererBase
{
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        GL11.glPushMatrix();
        // Subtracting the previous position moves the world-space box so that point lands at the
        // given render coordinates.
        drawBoundingBoxAt(entity.boundingBox, x - entity.prevPosX, y - entity.prevPosY, z - entity.prevPosZ);
        GL11.glPopMatrix();
    }
}
