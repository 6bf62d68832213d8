package app.gui;

import app.hack.Account;

import unnamed.Translator;
import unnamed.OptionButton;
import unnamed.GuiScreen;
import unnamed.ButtonWidget;
import unnamed.DisplaySettings;

public class AccountManagerScreen extends GuiScreen
{
    protected GuiScreen parentScreen;
    public static String pendingText;
    private int   animTicks;
    private ConfigList accountList;
    private final DisplaySettings saver;
    private OptionButton          doneButton;
    ButtonWidget                  loginButton;
    ButtonWidget                  removeButton;

    public AccountManagerScreen(final GuiScreen parent, final DisplaySettings saver) {
        Account.loadAccounts();
        this.animTicks = -1;
        this.parentScreen = parent;
        this.saver = saver;
    }

    public void initGui() {
        this.buttonList.add(this.doneButton = new OptionButton(6, this.width / 2 - 75, this.height - 22, Translator.getInstance().translateKey("gui.done")));

        this.accountList = new ConfigList(this);
        this.accountList.setButtonIds(this.buttonList, 7, 8);
        this.buttonList.add(new OptionButton(12, this.width / 2 - 38, this.height - 44, 75, 20, "Add"));
        this.buttonList.add(this.loginButton = new OptionButton(14, this.width / 2 - 75 - 39, this.height - 44, 75, 20, "Login"));
        this.loginButton.enabled = (this.accountList.selected >= 0);
        this.buttonList.add(this.removeButton = new OptionButton(13, this.width / 2 + 38, this.height - 44, 75, 20, "Remove"));
        this.removeButton.enabled = (this.accountList.selected >= 0);
    }

    protected void actionPerformed(final ButtonWidget button) {
        if (!button.enabled) {
            return;
        }
        if (button.buttonId == 5) { } else if (button.buttonId == 6) {
            this.saver.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
        } else if (button.buttonId == 12) {
            this.mc.displayGuiScreen(new AccountLoginScreen(this, true));
        } else if (button.buttonId == 13) {
            this.accountList.removeSelected();
        } else if (button.buttonId == 14) {
            if (this.accountList.selected >= 0) {
                this.accountList.elementClicked(this.accountList.selected, true);
            }
        } else {
            this.accountList.handleAction(button);
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    protected void mouseMovedOrUp(final int mouseX, final int mouseY, final int which) {
        super.mouseMovedOrUp(mouseX, mouseY, which);
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.accountList.drawScreen(mouseX, mouseY, partialTicks);
        Translator.getInstance();
        this.drawCenteredString(this.fontRenderer, "Change account.", this.width / 2, 16, 16777215);
        this.drawCenteredString(this.fontRenderer, "Warning: Potatoes can be very EXPLOSIVE.", this.width / 2, this.height - 56, 10027008);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.loginButton.enabled = (this.accountList.selected >= 0);
        this.removeButton.enabled = (this.accountList.selected >= 0);
    }

    public void updateScreen() {
        super.updateScreen();
        --this.animTicks;
    }

    public void onGuiClosed() {
        Account.saveAccounts();
    }

    static {
        AccountManagerScreen.pendingText = "";
    }
}
