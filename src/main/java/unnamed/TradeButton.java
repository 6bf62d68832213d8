/*
 * Draws a 12×19 button from the trading texture, choosing the sprite cell by enabled, hover and
 * flipped state.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

/**
 * ButtonWidget for trading
 */
class TradeButton extends ButtonWidget
{
    private final boolean flipped;

    public TradeButton(int id, int x, int y, boolean flipped)
    {
        super(id, x, y, 12, 19, "");
        this.flipped = flipped;
    }

    @Override
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
    {
        if (!visible) {
            return;
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.textureManager.getTexture("/gui/trading.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        final boolean hover = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + width && mouseY < this.y + height;
        // v is passed as the texture X and u as the texture Y. An enabled, hovered, unflipped
        // button uses column 176 + 12 = 188, row 19; a disabled one adds 24 instead.
        int u = 0;
        int v = 176;
        if (!enabled)
        {
            v += width * 2;
        }
        else if (hover)
        {
            v += width;
        }
        if (!flipped)
        {
            u += height;
        }
        drawTexturedModalRect(x, y, v, u, width, height);
    }
}
