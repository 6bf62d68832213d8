package app.gui;

import app.hack.Hack;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

import unnamed.Translator;
import unnamed.OptionButton;
import unnamed.TextField;
import unnamed.GuiScreen;
import unnamed.ButtonWidget;

public class ModManagerScreen extends GuiScreen
{
    protected GuiScreen parentScreen;
    private int   animTicks;
    private ModuleList keybindList;
    private OptionButton doneButton;
    public TextField      searchField;
    public ButtonWidget   clearButton;
    public ButtonWidget   toggleButton;

    public ModManagerScreen(final GuiScreen parentScreen) {
        this.animTicks = -1;
        this.parentScreen = parentScreen;
    }

    public void initGui() {
        this.buttonList.add(this.doneButton = new OptionButton(6, this.width / 2 - 75, this.height - 22, Translator.getInstance().translateKey("gui.done")));
        this.keybindList = new ModuleList(this);
        this.keybindList.setButtonIds(this.buttonList, 7, 8);
        this.buttonList.add(this.clearButton = new OptionButton(14, this.width / 2 - 75, this.height - 44, 75, 20, "Clear Keybind"));
        this.buttonList.add(this.toggleButton = new OptionButton(15, this.width / 2 + 2, this.height - 44, 75, 20, "Toggle"));
        this.toggleButton.enabled = (this.keybindList.selected >= 0);
        this.clearButton.enabled = (this.keybindList.selected >= 0);
        (this.searchField = new TextField(this.fontRenderer, 4, 4, 170, 20)).focused = true;
    }

    protected void actionPerformed(final ButtonWidget button) {
        if (!button.enabled) {
            return;
        }
        if (button.buttonId == 5) { } else if (button.buttonId == 6) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
        } else if (button.buttonId == 14) {
            if (this.keybindList.selected >= 0) {
                this.keybindList.modules.get(this.keybindList.selected).keyCode = Keyboard.KEY_NONE;
                this.keybindList.selected = -1;
            }
        } else if (button.buttonId == 15) {
            if (this.keybindList.selected >= 0) {
                this.keybindList.modules.get(this.keybindList.selected).toggle();
            }
        } else {
            this.keybindList.handleAction(button);
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.searchField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    protected void keyTyped(final char typedChar, final int keyCode) {
        // A key press while a module is selected (and the search box is inactive) becomes its keybind
        if (this.keybindList.selected != -1 && !this.searchField.isFocused()) {
            this.keybindList.modules.get(this.keybindList.selected).keyCode = keyCode;
            Hack.saveHacks();
            this.keybindList.selected = -1;
        }
        this.searchField.textboxKeyTyped(typedChar, keyCode);
        if (this.searchField.getText().length() > 0) {
            final ArrayList<Hack> hackModules = new ArrayList<Hack>();
            for (final Hack cheatModule : Hack.hacks) {
                if (cheatModule.name.toLowerCase().startsWith(this.searchField.getText().toLowerCase())) {
                    hackModules.add(cheatModule);
                }
            }
            this.keybindList.modules = hackModules;
        } else {
            this.keybindList.modules = Hack.hacks;
        }
        // The rows are another list now: a row chosen in the old one names no hack in it.
        this.keybindList.selected = -1;
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.keybindList.drawScreen(mouseX, mouseY, partialTicks);
        Translator.getInstance();
        this.drawCenteredString(this.fontRenderer, "Manage mods.", this.width / 2, 16, 16777215);
        this.drawCenteredString(this.fontRenderer, "Adjust mods current state, or keybind.", this.width / 2, this.height - 56, 10027008);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.toggleButton.enabled = (this.keybindList.selected >= 0);
        this.clearButton.enabled = (this.keybindList.selected >= 0);
        this.searchField.drawTextBox();
        this.mc.fontRenderer.drawShadowString("Ammount of mods: " + Hack.hacks.size(), 2, this.height - 12, 16777215);
    }

    public void updateScreen() {
        super.updateScreen();
        --this.animTicks;
        this.searchField.updateCursorCounter();
    }

    public void onGuiClosed() {
        Hack.saveHacks();
    }
}
