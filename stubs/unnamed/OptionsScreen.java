// Stand-in for the host game's class OptionsScreen: only the members this project calls.
package unnamed;

/**
 * The options menu; Escape returns to parentScreen.
 */
public class OptionsScreen extends GuiScreen {
    private final GuiScreen parentScreen;

    public OptionsScreen(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
