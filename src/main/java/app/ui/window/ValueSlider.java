package app.ui.window;

import app.hack.MinecraftAccess;
import app.hack.Value;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

import unnamed.FontRenderer;

public class ValueSlider
{
    public float ratio;
    boolean dragging;
    int x;
    int y;
    int width;
    int height;
    public Value setting;
    float range = 1.0F;
    float scale = 1.0F;
    DecimalFormat formatter;
    Minecraft mc = MinecraftAccess.getMinecraft();
    float step;
    boolean enabled = true;
    float fullRange;
    public static ArrayList instances = new ArrayList();
    DraggableWindow parent;

    public ValueSlider(Value setting, int x, int y, int width, int height, float max, String format, float step, DraggableWindow parent)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.setting = setting;
        this.fullRange = (max - this.setting.getMin());
        this.range = (max - this.setting.getMin());
        this.formatter = new DecimalFormat(format);
        this.step = step;
        instances.add(this);
        this.parent = parent;
        this.ratio = (setting.getValue() / max);
    }

    public ValueSlider(Value setting, int x, int y, int width, int height, float max, String format, DraggableWindow parent)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.setting = setting;
        this.fullRange = (max - this.setting.getMin());
        this.range = (max - this.setting.getMin());
        this.formatter = new DecimalFormat(format);
        this.step = -1.0F;
        instances.add(this);
        this.parent = parent;
        this.ratio = (setting.getValue() / max);
    }

    public void render(int originX, int originY, int mouseX, int mouseY)
    {
        this.range = this.fullRange;
        updateDrag(originX, originY, mouseX, mouseY);

        DrawUtils.drawFlatButton(this.parent.x + 2, this.parent.y + this.y + 11, this.parent.x + this.parent.width - 2, this.parent.y + this.y + this.height + 2, (Mouse.isButtonDown(0)) && (isInside(this.parent.x + 2, this.parent.y + this.y + 8, this.parent.x + this.parent.width - 2, originY + this.y + this.height + 5, mouseX, mouseY)) && (this.enabled), mouseX, mouseY);

        if (!this.enabled) {
            DrawUtils.drawPanelButton(this.parent.x + 2, this.parent.y + this.y, this.parent.x + this.parent.width - 2, this.parent.y + this.y + this.height, true, mouseX, mouseY);
        }
        FontRenderer fontRenderer = this.mc.fontRenderer;
        if (FontRenderer.getStringWidthAlt(this.setting.getName() + " (§e" + this.formatter.format(this.setting.getValue()) + "§f)") > this.width) {
            fontRenderer = this.mc.fontRenderer;
            this.width = FontRenderer.getStringWidthAlt(this.setting.getName() + " (§e" + this.formatter.format(this.setting.getValue()) + "§f)");
        }
        this.mc.fontRenderer.drawStringAltFont(this.setting.getName() + " (§e" + this.formatter.format(this.setting.getValue()) + "§f)", this.parent.x + this.x, this.parent.y + this.y, 16777215);

        int ex = (int) (this.parent.x + this.ratio * (this.parent.width * 1.0F - 12.0F));
        DrawUtils.drawBorderedRect(this.parent.x + 3, this.parent.y + this.y + 12, ex + 3, this.parent.y + this.y + this.height + 1, 2.0F, 540252671, 1345559039);

        DrawUtils.drawFlatButton(ex + 3, originY + this.y + 9, ex + 9, originY + this.y + this.height + 4, true, mouseX, mouseY);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getBottom()
    {
        return this.y + this.height + 8;
    }

    public void updateDrag(int originX, int originY, int mouseX, int mouseY)
    {
        if ((this.dragging) && (Mouse.isButtonDown(0))) {
            this.ratio = ((mouseX - (this.parent.x + 6)) / (this.parent.width * 1.0F - 12.0F));
            if (this.ratio < 0.0F) this.ratio = 0.0F;
            if (this.ratio > 1.0F) this.ratio = 1.0F;
            this.setting.setValue(getValue(true));
        } else {
            this.dragging = false;
            this.ratio = ((this.setting.getValue() - this.setting.getMin()) / this.range);
        }
    }

    public boolean updateDragState(int originX, int originY, int mouseX, int mouseY)
    {
        if ((isInside(this.parent.x + 2, originY + this.y + 8, this.parent.x + this.parent.width - 2, originY + this.y + this.height + 5, mouseX, mouseY)) && (this.enabled)) {
            this.dragging = true;
        } else {
            this.dragging = false;
        }return this.dragging;
    }

    public float getValue(boolean snap)
    {
        if (this.step != -1.0F) {
            float realValue = this.ratio * this.range;

            if (this.ratio * this.range % this.step != 0.0F) {
                return this.ratio * this.range - this.ratio * this.range % this.step + this.setting.getMin();
            }
            return this.ratio * this.range + this.setting.getMin();
        }

        return this.ratio * this.range + this.setting.getMin();
    }

    public float getSnappedValue(boolean snap)
    {
        if (this.step != -1.0F) {
            float realValue = this.range;

            if (this.range % this.step != 0.0F) {
                return this.range - this.range % this.step + this.setting.getMin();
            }
            return this.range + this.setting.getMin();
        }

        return this.range + this.setting.getMin();
    }

    public void setValue(float value)
    {
        this.ratio = (value / this.range);
    }

    public boolean isInside(int xMin, int yMin, int xMax, int yMax, int mouseX, int mouseY)
    {
        return (mouseX > xMin) && (mouseX < xMax) && (mouseY > yMin) && (mouseY < yMax);
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
