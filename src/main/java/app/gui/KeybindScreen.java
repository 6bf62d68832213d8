package app.gui;

import app.hack.Hack;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.GuiScreen;
import unnamed.FontRenderer;
import unnamed.ButtonWidget;

public class KeybindScreen extends GuiScreen {

    int selectedIndex;

    public KeybindScreen() {
        this.selectedIndex = -1;
    }

    public void initGui() {
        final int beginX = this.width / 2 - 155;
        for (int i = 0; i < Hack.hacks.size(); ++i) {
            final Hack cheatModule = Hack.hacks.get(i);
            if (cheatModule.getKeyName().equals("") || cheatModule.name == null || cheatModule.name == "") {
                continue;
            }
            this.buttonList.add(new KeybindButton(i, beginX + i % 4 * 80, this.height / 6 + 24 * (i >> 2) - 1, 70, 20, cheatModule));
        }
        this.buttonList.add(new ButtonWidget(99, this.width / 2 - 50, this.height - 30, 100, 20, "Done"));
    }

    protected void actionPerformed(final ButtonWidget button) {
        switch (button.buttonId) {
            case 99: {
                this.mc.displayGuiScreen(null);
                break;
            }
            // Sent by a mouse click while waiting for a key: clears the binding
            case -999: {
                Hack.hacks.get(selectedIndex).keyCode = Keyboard.KEY_NONE;
                for (int i = 0; i < this.buttonList.size(); ++i) {
                    if (this.buttonList.get(i) instanceof KeybindButton) {
                        final KeybindButton keybindButton = (KeybindButton) this.buttonList.get(i);
                        if (keybindButton.module == Hack.hacks.get(selectedIndex)) {
                            keybindButton.label = Hack.hacks.get(selectedIndex).getKeyName();
                        }
                    }
                }
                this.selectedIndex = -1;
                break;
            }
            default: {
                this.selectedIndex = button.buttonId;
                button.label = "???";
                break;
            }
        }
    }

    protected void keyTyped(final char typedChar, final int keyCode) {
        super.keyTyped(typedChar, keyCode);
        if (this.selectedIndex != -1) {
            Hack.hacks.get(selectedIndex).keyCode = keyCode;
            for (int j = 0; j < this.buttonList.size(); ++j) {
                if (this.buttonList.get(j) instanceof KeybindButton) {
                    final KeybindButton keybindButton = (KeybindButton) this.buttonList.get(j);
                    if (keybindButton.module == Hack.hacks.get(selectedIndex)) {
                        keybindButton.label = Hack.hacks.get(selectedIndex).getKeyName();
                    }
                }
                Hack.saveHacks();
            }
            this.selectedIndex = -1;
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        if (this.selectedIndex != -1) {
            this.actionPerformed(new ButtonWidget(-999, 0, 0, ""));
            Hack.saveHacks();
        } else {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, "Keybinds", this.width / 2, 12, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public static void drawBorder(final int left, final int top, final int right, final int bottom, final int fillColor, final int borderColor) {
        drawRect(left + 1, top + 1, right - 1, bottom - 1, fillColor);
        drawRect(left, top, right, top + 1, borderColor);
        drawRect(left, bottom - 1, right, bottom, borderColor);
        drawRect(left, top + 1, left + 1, bottom - 1, borderColor);
        drawRect(right - 1, top + 1, right, bottom - 1, borderColor);
    }

    public static void drawHoverBorder(final int left, final int top, final int right, final int bottom, final int fillColor, final int borderColor, final int hoverFillColor, final int hoverBorderColor, final int mouseX, final int mouseY) {
        final boolean hover = mouseX > left && mouseX < right && mouseY > top && mouseY < bottom;
        if (!hover) {
            drawBorder(left, top, right, bottom, fillColor, borderColor);
        } else {
            drawBorder(left, top, right, bottom, hoverFillColor, hoverBorderColor);
        }
    }

    public class KeybindButton extends ButtonWidget {
        Hack module;

        public KeybindButton(final int id, final int x, final int y, final int widthIn, final int heightIn, final Hack hack) {
            super(id, x, y, widthIn, heightIn, hack.getKeyName());
            this.module = hack;
        }

        public void drawButton(final Minecraft mc, final int mouseX, final int mouseY) {
            if (this.visible) {
                final FontRenderer fontrenderer = mc.fontRenderer;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.textureManager.getTexture("/gui/gui.png"));
                GL11.glColor3f(1.0f, 1.0f, 1.0f);
                final boolean mouseOver = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
                this.getHoverState(mouseOver);
                if (this.enabled) {
                    KeybindScreen.drawHoverBorder(this.x, this.y, this.x + this.width, this.y + this.height, Integer.MIN_VALUE, -16777216, Integer.MIN_VALUE, -13395457, mouseX, mouseY);
                } else {
                    KeybindScreen.drawBorder(this.x, this.y, this.x + this.width, this.y + this.height, -2144128205, -16777216);
                }
                this.drawExtras(mc, mouseX, mouseY);
                int textColor = 14737632;
                if (!this.enabled) {
                    textColor = -6250336;
                } else if (mouseOver) {
                    textColor = -256;
                }
                this.drawCenteredString(fontrenderer, this.module.name, this.x + this.width / 2, this.y + (this.height - 8) / 2 - 5, textColor);
                if (this.module.keyCode != -1) {
                    this.drawCenteredString(fontrenderer, this.label, this.x + this.width / 2, this.y + (this.height - 8) / 2 + 5, 16777011);
                }
            }
        }
    }
}
