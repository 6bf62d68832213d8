// Stand-in for the host game's class ItemRendererBase: only the members this project calls.
package unnamed;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * Draws the item an entity holds as a thin slab cut from the terrain or item atlas.
 */
public class ItemRendererBase {
    protected Minecraft game;
    public MapRenderer mapRenderer = new MapRenderer();

    public ItemRendererBase(Minecraft game) {
        this.game = game;
    }

    public void render(EntityLivingBase entity, ItemStack stack, int renderPass) {
        TextureManager textureManager = RenderManager2.instance.textureManager;
        if (textureManager != null) {
            boolean isBlock = stack.itemId < 256 && Block.blocksById[stack.itemId] != null;
            textureManager.bindTexture(textureManager.getTexture(isBlock ? "/terrain.png" : "/gui/items.png"));
        }
        int icon = entity.getItemIcon(stack, renderPass);
        float minU = (float)(icon % 16 * 16) / 256.0F;
        float maxU = (float)(icon % 16 * 16 + 16) / 256.0F;
        float minV = (float)(icon / 16 * 16) / 256.0F;
        float maxV = (float)(icon / 16 * 16 + 16) / 256.0F;
        GL11.glPushMatrix();
        // Every item is drawn here as a flat slab with no tint or enchantment glint, blocks
        // included, while the game's class draws blocks that render as blocks in three dimensions.
        TextureQuadDrawer.drawQuad(Tessellator.instance, maxU, minV, minU, maxV, 0.0625F);
        GL11.glPopMatrix();
    }

    /**
     * Draws a map's 128x128 colours as one textured square.
     */
    public static class MapRenderer {
        private int textureId = -1;
        private int[] pixels = new int[16384];

        public void render(EntityPlayer player, TextureManager textureManager, MapData data) {
            // colour byte = table index * 4 + shade, shaded as in the project's map view
            for (int i = 0; i < 16384; i++) {
                int colorByte = data.colors[i] & 255;
                MaterialType material = colorByte / 4 < MaterialType.colorTable.length ? MaterialType.colorTable[colorByte / 4] : null;
                if (colorByte / 4 == 0 || material == null) {
                    pixels[i] = 0;
                } else {
                    int shade = colorByte & 3;
                    int brightness = shade == 2 ? 255 : shade == 0 ? 180 : 220;
                    int color = material.colorValue;
                    int red = (color >> 16 & 255) * brightness / 255;
                    int green = (color >> 8 & 255) * brightness / 255;
                    int blue = (color & 255) * brightness / 255;
                    pixels[i] = 0xff000000 | red << 16 | green << 8 | blue;
                }
            }
            if (textureId < 0) {
                textureId = textureManager.allocateTexture(new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB));
            }
            textureManager.uploadTexture(pixels, 128, 128, textureId);
            Tessellator tessellator = Tessellator.instance;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            tessellator.startDrawingQuads();
            tessellator.addVertexWithUV(0.0D, 128.0D, -0.01D, 0.0D, 1.0D);
            tessellator.addVertexWithUV(128.0D, 128.0D, -0.01D, 1.0D, 1.0D);
            tessellator.addVertexWithUV(128.0D, 0.0D, -0.01D, 1.0D, 0.0D);
            tessellator.addVertexWithUV(0.0D, 0.0D, -0.01D, 0.0D, 0.0D);
            // Only the colours are drawn here, while the game's map renderer also draws the player
            // markers over the map.
            tessellator.draw();
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDisable(GL11.GL_BLEND);
        }
    }
}
