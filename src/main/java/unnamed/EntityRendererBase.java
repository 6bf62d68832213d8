/*
 * Base for entity renderers. Subclasses draw the body in doRender, and render adds a ground shadow
 * and a fire overlay when they apply. Every path reads renderManager for the texture manager,
 * world, view yaw and settings, so setRenderManager must be called before rendering. The shadow is
 * built from quads laid on solid blocks under the entity. The fire is a stack of camera-facing
 * quads. The two static helpers emit the six faces of an axis-aligned box.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class EntityRendererBase {
    protected RenderManager2 renderManager;
    private ModelBase shadowModel = new ModelSimple();
    protected BlockModelRenderer shadowData = new BlockModelRenderer();
    /**
     * Zero disables the shadow, because render requires a size above zero.
     */
    protected float shadowSize = 0.0F;
    /**
     * Multiplies the distance fade computed in render.
     */
    protected float shadowOpacity = 1.0F;

    public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

    protected void bindTexture(String texturePath) {
        TextureManager textureManager = this.renderManager.textureManager;
        textureManager.bindTexture(textureManager.getTexture(texturePath));
    }

    /**
     * Binds and returns true only for a non-negative id; otherwise nothing is bound and it returns
     * false.
     */
    protected boolean bindTextureIfPresent(String texturePath, String fallbackTexturePath) {
        TextureManager textureManager = this.renderManager.textureManager;
        int textureId = textureManager.getTextureIfPresent(texturePath, fallbackTexturePath);
        if (textureId >= 0) {
            textureManager.bindTexture(textureId);
            return true;
        } else {
            return false;
        }
    }

    private void renderEntityOnFire(Entity entity, double x, double y, double z, float partialTicks) {
        GL11.glDisable(GL11.GL_LIGHTING);
        // The drop value is used as a tile index: (t & 15) << 4 is the pixel column and t & 240
        // the pixel row, e.g. 31 gives x 240, y 16.
        int texture = Block.fireBlock.drop;
        int textureX = (texture & 15) << 4;
        int textureY = texture & 240;
        float u = textureX / 256.0F;
        // 15.99 rather than 16 keeps sampling inside the 16-pixel cell.
        float uEnd = (textureX + 15.99F) / 256.0F;
        float v = textureY / 256.0F;
        float vEnd = (textureY + 15.99F) / 256.0F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        float symmetricalWidth = entity.width * 1.4F;
        GL11.glScalef(symmetricalWidth, symmetricalWidth, symmetricalWidth);
        bindTexture("/terrain.png");
        Tessellator tessellator = Tessellator.instance;
        float size = 0.5F;
        float offsetX = 0.0F;
        // Remaining height in scaled units; each quad uses up 0.45. For height 1.8 and width 0.6
        // the scale is 0.84 and this starts near 2.14, giving five quads.
        float offsetY = entity.height / symmetricalWidth;
        // Starts at the gap between position and box bottom; it is subtracted from quad y and
        // shrinks by 0.45 per quad, so each quad sits 0.45 higher.
        float offsetZ = (float) (entity.posY - entity.boundingBox.minY);
        // Turning by the negative view yaw keeps the quads facing the camera horizontally.
        GL11.glRotatef(-this.renderManager.viewYaw, 0.0F, 1.0F, 0.0F);
        // Pushes the stack back 0.3, less 0.02 per whole unit of scaled height.
        GL11.glTranslatef(0.0F, 0.0F, -0.3F + (int) offsetY * 0.02F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float depth = 0.0F;
        int halfOffsetY = 0;
        tessellator.startDrawingQuads();
        while (offsetY > 0.0F) {
            // alternate between the two stacked texture tiles
            if (halfOffsetY % 2 == 0) {
                u = textureX / 256.0F;
                uEnd = (textureX + 15.99F) / 256.0F;
                v = textureY / 256.0F;
                vEnd = (textureY + 15.99F) / 256.0F;
            } else {
                u = textureX / 256.0F;
                uEnd = (textureX + 15.99F) / 256.0F;
                v = (textureY + 16) / 256.0F;
                vEnd = (textureY + 16 + 15.99F) / 256.0F;
            }

            // mirror every other pair of layers
            if (halfOffsetY / 2 % 2 == 0) {
                float swap = uEnd;
                uEnd = u;
                u = swap;
            }

            tessellator.addVertexWithUV(size - offsetX, 0.0F - offsetZ, depth, uEnd, vEnd);
            tessellator.addVertexWithUV(-size - offsetX, 0.0F - offsetZ, depth, u, vEnd);
            tessellator.addVertexWithUV(-size - offsetX, 1.4F - offsetZ, depth, u, v);
            tessellator.addVertexWithUV(size - offsetX, 1.4F - offsetZ, depth, uEnd, v);
            offsetY -= 0.45F;
            offsetZ -= 0.45F;
            // Each higher quad is 10% narrower and 0.03 further back.
            size *= 0.9F;
            depth += 0.03F;
            ++halfOffsetY;
        }

        tessellator.draw();
        GL11.glPopMatrix();
        // Lighting is switched back on unconditionally.
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    private void renderShadow(Entity entity, double x, double y, double z, float brightness, float partialTicks) {
        GL11.glEnable(GL11.GL_BLEND);
        // Ordinary alpha blending.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        TextureManager textureManager = this.renderManager.textureManager;
        textureManager.bindTexture(textureManager.getTexture("%clamp%/misc/shadow.png"));
        World world = getWorld();
        // Depth writes are off while the translucent quads draw and are switched back on at the
        // end.
        GL11.glDepthMask(false);
        float radius = this.shadowSize;
        // Radius scales with the living entity's scale and halves for children, e.g. size 0.5 on a
        // scale-1 child gives 0.25.
        if (entity instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) entity;
            radius *= living.getScale();
            if (living.isChild()) {
                radius *= 0.5F;
            }
        }

        // Position is interpolated between ticks so the shadow moves smoothly.
        double entityX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double entityY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + entity.getYOffset();
        double entityZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        // Cells span the radius horizontally but only downward vertically, from entityY - radius
        // up to entityY.
        int minBlockX = MathHelper.floorDouble(entityX - radius);
        int maxBlockX = MathHelper.floorDouble(entityX + radius);
        int minBlockY = MathHelper.floorDouble(entityY - radius);
        int maxBlockY = MathHelper.floorDouble(entityY);
        int minBlockZ = MathHelper.floorDouble(entityZ - radius);
        int maxBlockZ = MathHelper.floorDouble(entityZ + radius);
        // These offsets turn world block coordinates into the render-relative frame of x, y and z.
        double offsetX = x - entityX;
        double offsetY = y - entityY;
        double offsetZ = z - entityZ;
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();

        for (int blockX = minBlockX; blockX <= maxBlockX; ++blockX) {
            for (int blockY = minBlockY; blockY <= maxBlockY; ++blockY) {
                for (int blockZ = minBlockZ; blockZ <= maxBlockZ; ++blockZ) {
                    // Looks at the block under each cell and draws only where the cell's light is
                    // above 3.
                    int blockId = world.getBlockId(blockX, blockY - 1, blockZ);
                    if (blockId > 0 && world.getBlockLightValue(blockX, blockY, blockZ) > 3) {
                        renderShadowBlock(Block.blocksById[blockId], x, y + entity.getYOffset(), z, blockX, blockY, blockZ,
                                brightness, radius, offsetX, offsetY + entity.getYOffset(), offsetZ);
                    }
                }
            }
        }

        tessellator.draw();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDepthMask(true);
    }

    private World getWorld() {
        return this.renderManager.world;
    }

    private void renderShadowBlock(Block block, double x, double y, double z, int xTile, int yTile, int zTile, float brightness, float maxDistance, double offsetX, double offsetY, double offsetZ) {
        Tessellator tessellator = Tessellator.instance;
        // Only solid blocks receive a shadow.
        if (!block.isSolid()) {
            return;
        }
        // Fades with height: brightness 1, one block above, light level 1 gives (1 - 0.5) × 0.5 =
        // 0.25; negative values draw nothing and values above 1 are capped at 1.
        double alpha = (brightness - (y - (yTile + offsetY)) / 2.0D) * 0.5D * getWorld().getLightLevel(xTile, yTile, zTile);
        if (alpha < 0.0D) {
            return;
        }
        if (alpha > 1.0D) {
            alpha = 1.0D;
        }

        tessellator.setColorRGBA(1.0F, 1.0F, 1.0F, (float) alpha);
        double minX = xTile + block.getMinX() + offsetX;
        double maxX = xTile + block.getMaxX() + offsetX;
        // Lifted 1/64 so the quad does not share depth with the block face.
        double topY = yTile + block.getMinY() + offsetY + 0.015625D;
        double minZ = zTile + block.getMinZ() + offsetZ;
        double maxZ = zTile + block.getMaxZ() + offsetZ;
        // A point r away from the entity maps to 0 or 1 and the entity to 0.5, e.g. r 0.5 with an
        // edge 0.25 away gives 0.25 or 0.75 depending on side.
        float uMin = (float) ((x - minX) / 2.0D / maxDistance + 0.5D);
        float uMax = (float) ((x - maxX) / 2.0D / maxDistance + 0.5D);
        float vMin = (float) ((z - minZ) / 2.0D / maxDistance + 0.5D);
        float vMax = (float) ((z - maxZ) / 2.0D / maxDistance + 0.5D);
        tessellator.addVertexWithUV(minX, topY, minZ, uMin, vMin);
        tessellator.addVertexWithUV(minX, topY, maxZ, uMin, vMax);
        tessellator.addVertexWithUV(maxX, topY, maxZ, uMax, vMax);
        tessellator.addVertexWithUV(maxX, topY, minZ, uMax, vMin);
    }

    /**
     * Draws the box offset by x, y, z with a normal per face, disabling texturing during the draw
     * and re-enabling it afterwards.
     */
    public static void drawBoundingBoxAt(AxisAlignedBB bounds, double x, double y, double z) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        Tessellator tessellator = Tessellator.instance;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        tessellator.startDrawingQuads();
        tessellator.setTranslation(x, y, z);
        tessellator.setNormal(0.0F, 0.0F, -1.0F);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.setNormal(-1.0F, 0.0F, 0.0F);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.setTranslation(0.0D, 0.0D, 0.0D);
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Same six faces in the same order, but with no normals, colour, translation or texture state
     * changes.
     */
    public static void drawBoundingBox(AxisAlignedBB bounds) {
        Tessellator tessellator = Tessellator.instance;
        tessellator.startDrawingQuads();
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.minX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.minX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.minZ);
        tessellator.addVertex(bounds.maxX, bounds.maxY, bounds.maxZ);
        tessellator.addVertex(bounds.maxX, bounds.minY, bounds.maxZ);
        tessellator.draw();
    }

    public void setRenderManager(RenderManager2 renderManager) {
        this.renderManager = renderManager;
    }

    public void render(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        if (this.renderManager.gameSettings.entityShadows && shadowSize > 0.0F && !entity.isInvisible()) {
            // The fade is linear in squared distance and reaches zero at 256 (16 blocks); squared
            // distance 64 with opacity 1 gives 0.75.
            float brightness = (float) ((1.0D - this.renderManager.distanceSquaredTo(entity.posX, entity.posY, entity.posZ) / 256.0D) * shadowOpacity);
            if (brightness > 0.0F) {
                renderShadow(entity, x, y, z, brightness, partialTicks);
            }
        }

        // The fire overlay is drawn after the shadow, and only when the entity reports it can show
        // fire.
        if (entity.canRenderOnFire()) {
            renderEntityOnFire(entity, x, y, z, partialTicks);
        }
    }

    public FontRenderer getFontRenderer() {
        return this.renderManager.getFontRenderer();
    }
}
