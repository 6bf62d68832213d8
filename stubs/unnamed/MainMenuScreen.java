// Stand-in for the host game's class MainMenuScreen: only the members this project calls.
package unnamed;

/**
 * The title screen.
 */
public class MainMenuScreen extends GuiScreen {
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
