package app.gui;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import app.hack.Value;

import unnamed.ButtonWidget;

/**
 * A screen slider for a Value: sliderValue runs 0..1 over the value's range, and the value is set
 * on every change.
 */
public class SliderWidget extends ButtonWidget {
    public float sliderValue;
    public boolean dragging = false;
    private Value setting;
    private String name;

    public SliderWidget(int id, int x, int y, Value setting, String label, float value) {
        super(id, x, y, 150, 20, label);
        this.setting = setting;
        this.name = label;
        this.sliderValue = (value - setting.min) / (setting.max - setting.min);
        this.label = name + ": " + new DecimalFormat(setting.format).format(value);
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    protected void drawExtras(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.follow(mouseX);
            }
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (this.width - 8)), this.y, 0, 66, 4, 20);
            this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (this.width - 8)) + 4, this.y, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean mousePressed(Minecraft minecraft, int mouseX, int mouseY) {
        if (super.mousePressed(minecraft, mouseX, mouseY)) {
            this.follow(mouseX);
            this.dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }

    private void follow(int mouseX) {
        this.sliderValue = (float)(mouseX - (this.x + 4)) / (float)(this.width - 8);
        if (this.sliderValue < 0.0F) {
            this.sliderValue = 0.0F;
        }
        if (this.sliderValue > 1.0F) {
            this.sliderValue = 1.0F;
        }
        this.setting.setValue(this.setting.min + this.sliderValue * (this.setting.max - this.setting.min));
        this.label = this.name + ": " + new DecimalFormat(this.setting.format).format(this.setting.getValue());
    }
}
