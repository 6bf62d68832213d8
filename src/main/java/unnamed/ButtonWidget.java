/*
 * Draws a textured button with a centered label and tests whether mouse coordinates fall on it.
 * drawButton picks a texture row and label color from getHoverState, and stores the hover result
 * in a field that isHovered reports until the next draw. mousePressed repeats the bounds test on
 * its own and also requires the button to be enabled and visible. drawExtras and the mouse hooks
 * are empty so that subclasses can fill them in.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class ButtonWidget extends ScreenDrawer {
    protected int width;
    protected int height;
    public int x;
    public int y;
    public String label;
    public int buttonId;
    public boolean enabled;
    public boolean visible;
    protected boolean hovered;

    public ButtonWidget(int id, int x, int y, String label) {
        this(id, x, y, 200, 20, label);
    }

    /**
     * The 200 and 20 written first are overwritten by the arguments a few lines later, so the
     * values passed in always win.
     */
    public ButtonWidget(int id, int x, int y, int width, int height, String label) {
        this.width = 200;
        this.height = 20;
        this.enabled = true;
        this.visible = true;

        this.buttonId = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
    }

    /**
     * Returns 0 when disabled, 2 when enabled and hovered, and 1 otherwise; drawButton turns this
     * into a texture row.
     */
    protected int getHoverState(boolean hovered) {
        byte state = 1;

        if (!this.enabled) {
            state = 0;
        } else if (hovered) {
            state = 2;
        }

        return state;
    }

    public void drawButton(Minecraft client, int mouseX, int mouseY) {
        if (this.visible) {
            FontRenderer font = client.fontRenderer;

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, client.textureManager.getTexture("/gui/gui.png"));

            GL11.glColor4f(0.7F, 0.0F, 0.0F, 1.0F);

            // The bounds include x and y but exclude x+width and y+height, so a 200-wide button at
            // x 10 covers columns 10 through 209.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;

            int state = getHoverState(this.hovered);

            // Each half takes half the width: the left half from source column 0, the right half
            // from the columns ending at 200, so a narrower button still shows both outer edges.
            // Row 46 + state*20 gives 46, 66 or 86.
            drawTexturedModalRect(this.x, this.y, 0, 46 + state * 20, this.width / 2, this.height);
            drawTexturedModalRect(this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + state * 20, this.width / 2, this.height);
            drawExtras(client, mouseX, mouseY);

            int color = 14737632;

            if (!this.enabled) {
                color = -6250336;
            } else if (this.hovered) {
                color = 16777120;
            }

            // The label's top sits (height - 8) / 2 below y, which is 6 for a 20-high button.
            drawCenteredString(font, this.label, this.x + this.width / 2, this.y + (this.height - 8) / 2, color);
        }
    }

    protected void drawExtras(Minecraft client, int mouseX, int mouseY) {
    }

    public void mouseDragged(int mouseX, int mouseY) {
    }

    public boolean mousePressed(Minecraft client, int mouseX, int mouseY) {
        return this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }
}
