/*
 * A 150 by 20 button that works as a horizontal slider for a float GameOption. A click inside the
 * button sets sliderValue from the mouse position and starts dragging. While dragging, each draw
 * repeats that mapping, writes the value to gameSettings and refreshes the label from the option's
 * display string, until mouseDragged ends the drag.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class OptionSlider extends ButtonWidget {
    public float sliderValue = 1.0F;
    public boolean dragging = false;
    private GameOption option = null;

    public OptionSlider(int id, int x, int y, GameOption option, String label, float sliderValue) {
        super(id, x, y, 150, 20, label);
        this.option = option;
        this.sliderValue = sliderValue;
    }

    /**
     * Reports hover state 0 whatever mouseOver is.
     */
    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    protected void drawExtras(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                // Maps the mouse to 0..1 across the track, leaving 4 on each side for the knob;
                // with width 150 and mouseX = x + 75 this gives 71/142 = 0.5, and clamping holds
                // positions off the track at the ends.
                this.sliderValue = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
                if (this.sliderValue < 0.0F) {
                    this.sliderValue = 0.0F;
                }

                if (this.sliderValue > 1.0F) {
                    this.sliderValue = 1.0F;
                }

                minecraft.gameSettings.setOptionFloatValue(this.option, this.sliderValue);
                this.label = minecraft.gameSettings.getOptionDisplayString(this.option);
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-wide halves, both at the offset sliderValue * (width -
            // 8).
            this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (float)(this.width - 8)), this.y, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.y, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean mousePressed(Minecraft minecraft, int mouseX, int mouseY) {
        if (super.mousePressed(minecraft, mouseX, mouseY)) {
            this.sliderValue = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
            if (this.sliderValue < 0.0F) {
                this.sliderValue = 0.0F;
            }

            if (this.sliderValue > 1.0F) {
                this.sliderValue = 1.0F;
            }

            minecraft.gameSettings.setOptionFloatValue(this.option, this.sliderValue);
            this.label = minecraft.gameSettings.getOptionDisplayString(this.option);
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY) {
        // Clears dragging, so later draws stop following the mouse.
        this.dragging = false;
    }
}
