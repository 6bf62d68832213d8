package app.gui;

import java.util.Random;

import org.lwjgl.input.Keyboard;

import app.hack.Client;
import unnamed.TextField;
import unnamed.GuiScreen;
import unnamed.ButtonWidget;

public class ProxyScreen extends GuiScreen {
    private GuiScreen parentScreen;
    private TextField proxyField;
    ButtonWidget setButton;

    public ProxyScreen(final GuiScreen parent) {
        this.setButton = new ButtonWidget(0, this.width / 2 - 2 - 99, this.height / 4 + 96 - 12, 98, 20, "Set");
        this.parentScreen = parent;
    }

    public void updateScreen() {
        this.proxyField.updateCursorCounter();
    }

    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    protected void actionPerformed(final ButtonWidget button) {
        if (!button.enabled) {
            return;
        }
        if (button.buttonId == 1) {
           this.mc.displayGuiScreen(this.parentScreen);
        } else if (button.buttonId == 0) {
            if (this.proxyField.getText().length() > 0 && this.proxyField.getText().contains(":")) {
                final String[] s = this.proxyField.getText().split(":", -1);
                System.setProperty("socksProxyHost", s[0]);
                System.setProperty("socksProxyPort", s[1]);
                Client.statusText = proxyField.getText();
            }else
            {
                System
                        .setProperty("socksProxyHost", "");
                Client.statusText = "None";
            }
        } else {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }
    public String randomIp()
    {
       return new Random().nextInt(100)+"."+new Random().nextInt(1000)+"."+new Random().nextInt(1000)+"."+new Random().nextInt(100);
    }

    protected void keyTyped(final char typedChar, final int keyCode) {
        this.proxyField.textboxKeyTyped(typedChar, keyCode);
        if (typedChar == '\r') {
            this.actionPerformed(this.setButton);
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.proxyField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(new ButtonWidget(1, this.width / 2 - 2, this.height / 4 + 96 - 12, 98, 20, "Done"));
        this.proxyField = new TextField(this.fontRenderer, this.width / 2 - 102, this.height / 4 + 54, 200, 20);
        this.proxyField.setMaxStringLength(44);
        this.setButton = new ButtonWidget(0, this.width / 2 - 2 - 99, this.height / 4 + 96 - 12, 98, 20, "Set");
        this.buttonList.add(this.setButton);
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.drawString(this.fontRenderer, "Type proxy here. EX: 203.0.113.70:1877", this.width / 2 - 102, this.height / 4 + 34, 16777215);
        this.drawString(this.fontRenderer, "Leave blank for none.", this.width / 2 - 102, this.height / 4 + 44, 10526880);
        this.proxyField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.mc.fontRenderer.drawShadowString("§4Proxy: §f" + Client.statusText, 2, 22, 16777215);
    }
}
