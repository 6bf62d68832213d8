// Stand-in for the host game's class ItemBrowserScreen: only the members this project calls.
package unnamed;

/**
 * Browses items; opened from parentScreen, returns to returnScreen.
 */
public class ItemBrowserScreen extends GuiScreen {
    private final GuiScreen parentScreen;
    private final GuiScreen returnScreen;

    public ItemBrowserScreen(GuiScreen parentScreen, GuiScreen returnScreen) {
        this.parentScreen = parentScreen;
        this.returnScreen = returnScreen;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.mc.displayGuiScreen(this.returnScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
