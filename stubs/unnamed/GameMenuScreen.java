// Stand-in for the host game's class GameMenuScreen: the pause menu that Escape opens in game.
package unnamed;

import app.gui.AccountManagerScreen;
import app.gui.KeybindScreen;
import app.gui.ModManagerScreen;
import app.gui.ProxyScreen;
import app.gui.WaypointScreen;

/**
 * A column of buttons: back to the game, then one for each screen that nothing else opens. The
 * screens that take a parent return here.
 */
public class GameMenuScreen extends GuiScreen {
    private static final String[] LABELS = {"Back to Game", "Mod Manager", "Keybinds", "Waypoints", "Proxy", "Accounts", "Snooper Settings", "Open to LAN", "Multiplayer", "Save and Quit"};

    @Override
    public void initGui() {
        for (int i = 0; i < LABELS.length; ++i) {
            this.buttonList.add(new ButtonWidget(i, this.width / 2 - 100, this.height / 12 + i * 22, LABELS[i]));
        }

        // Only a game that runs its own server can open it to the LAN.
        ((ButtonWidget)this.buttonList.get(7)).enabled = this.mc.getIntegratedServer() != null;
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        switch (button.buttonId) {
            case 0:
                this.mc.displayGuiScreen((GuiScreen)null);
                break;
            case 1:
                this.mc.displayGuiScreen(new ModManagerScreen(this));
                break;
            case 2:
                this.mc.displayGuiScreen(new KeybindScreen());
                break;
            case 3:
                this.mc.displayGuiScreen(new WaypointScreen());
                break;
            case 4:
                this.mc.displayGuiScreen(new ProxyScreen(this));
                break;
            case 5:
                this.mc.displayGuiScreen(new AccountManagerScreen(this, this.mc.gameSettings));
                break;
            case 6:
                this.mc.displayGuiScreen(new SnooperScreen(this, this.mc.gameSettings));
                break;
            case 7:
                this.mc.getIntegratedServer().shareToLan();
                this.mc.displayGuiScreen((GuiScreen)null);
                break;
            case 8:
                this.mc.displayGuiScreen(new MultiplayerScreen(this));
                break;
            case 9:
                // The game loop ends, and the game saves as it closes.
                this.mc.running = false;
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
