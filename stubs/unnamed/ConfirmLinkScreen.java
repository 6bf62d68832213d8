// Stand-in for the host game's class ConfirmLinkScreen: only the members this project calls.
package unnamed;

/**
 * Asks whether to open a link; the answer goes to the parent's confirmClicked with id.
 */
public class ConfirmLinkScreen extends GuiScreen {
    private final GuiScreen parentScreen;
    private final String url;
    private final int id;

    public ConfirmLinkScreen(GuiScreen parentScreen, String url, int id) {
        this.parentScreen = parentScreen;
        this.url = url;
        this.id = id;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new ButtonWidget(0, this.width / 2 - 155, this.height / 6 + 96, 150, 20, Translations.translate("gui.yes")));
        this.buttonList.add(new ButtonWidget(1, this.width / 2 + 5, this.height / 6 + 96, 150, 20, Translations.translate("gui.no")));
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        this.parentScreen.confirmClicked(button.buttonId == 0, this.id);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, Translations.translate("chat.link.confirm"), this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.url, this.width / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
