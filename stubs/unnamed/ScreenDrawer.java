// Stand-in for the host game's class ScreenDrawer: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * GUI drawing helpers: filled rectangles, texture cut-outs from a 256x256 sheet and text.
 */
public class ScreenDrawer {
    protected float zLevel = 0.0F;

    /**
     * Fills the rectangle with an ARGB colour; the corners may come in either order.
     */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
        if (left < right) {
            int swap = left;
            left = right;
            right = swap;
        }

        if (top < bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }

        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f((float)left, (float)bottom, 0.0F);
        GL11.glVertex3f((float)right, (float)bottom, 0.0F);
        GL11.glVertex3f((float)right, (float)top, 0.0F);
        GL11.glVertex3f((float)left, (float)top, 0.0F);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) {
        font.drawShadowString(text, x - font.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer font, String text, int x, int y, int color) {
        font.drawShadowString(text, x, y, color);
    }

    /**
     * Draws the w x h area at (u, v) of the bound 256x256 texture at (x, y).
     */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        float scale = 0.00390625F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f((float)u * scale, (float)(v + height) * scale);
        GL11.glVertex3f((float)x, (float)(y + height), this.zLevel);
        GL11.glTexCoord2f((float)(u + width) * scale, (float)(v + height) * scale);
        GL11.glVertex3f((float)(x + width), (float)(y + height), this.zLevel);
        GL11.glTexCoord2f((float)(u + width) * scale, (float)v * scale);
        GL11.glVertex3f((float)(x + width), (float)y, this.zLevel);
        GL11.glTexCoord2f((float)u * scale, (float)v * scale);
        GL11.glVertex3f((float)x, (float)y, this.zLevel);
        GL11.glEnd();
    }
}
