package app.ui.window;

import app.hack.MinecraftAccess;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import unnamed.CharUtil;

public abstract class TextInputField
{
    public String text;
    public float x;
    public float y;
    public float width;
    public float height;
    public boolean focused;
    public Minecraft mc = MinecraftAccess.getMinecraft();
    public int cursorTicks;

    public TextInputField(String text, float x, float y, float width, float height)
    {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.focused = false;
    }

    public void draw(int mouseX, int mouseY)
    {
        DrawUtils.drawFlatButton(this.x, this.y + 6.0F, this.x + this.width - 2.0F, this.y + this.height + 6.0F, this.focused, mouseX, mouseY);
        String textString = this.text;
        String cursor = "";
        if (this.cursorTicks / 6 % 2 == 0) {
            if (this.focused)
                cursor = "_";
        }
        this.mc.fontRenderer.drawShadowString(textString + cursor, (int) this.x + 2, (int) this.y + 8, 16777215);
    }

    public void keyTyped(char character, int keycode)
    {
        if (this.focused) {
            if (CharUtil.isAllowedCharacter(character))
                this.text += character;
            if (keycode == Keyboard.KEY_BACK && this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
            if (keycode == Keyboard.KEY_RETURN)
                submit(this.text);
        }
    }

    public void mouseClicked(int mouseX, int mouseY)
    {
        if ((mouseX >= this.x) && (mouseX <= this.x + this.width) && (mouseY >= this.y + 6.0F) && (mouseY <= this.y + this.height + 6.0F))
            this.focused = true;
        else
            this.focused = false;
    }

    public abstract void submit(String value);

    public void tick()
    {
        this.cursorTicks += 1;
    }
}
