// Stand-in for the host game's class SelectWorldScreen: only the members this project calls.
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved worlds (SaveEntry) in a WorldList; the four buttons act on the selected row.
 */
public class SelectWorldScreen extends GuiScreen {
    protected List saveList = new ArrayList();
    protected int selectedIndex = -1;
    protected DateFormat dateFormat = new SimpleDateFormat();
    protected String defaultWorldName;
    protected String conversionLabel;
    protected String[] gameModeNames = new String[3];
    protected ButtonWidget selectButton;
    protected ButtonWidget deleteButton;
    protected ButtonWidget recreateButton;
    protected ButtonWidget editButton;
    private WorldList worldList;

    @Override
    public void initGui() {
        this.saveList = this.mc.saveLoader.getSaveList();
        Collections.sort(this.saveList);
        this.defaultWorldName = Translations.translate("selectWorld.world");
        this.conversionLabel = Translations.translate("selectWorld.conversion");
        this.gameModeNames[GameType.SURVIVAL.getId()] = Translations.translate("gameMode.survival");
        this.gameModeNames[GameType.CREATIVE.getId()] = Translations.translate("gameMode.creative");
        this.gameModeNames[GameType.ADVENTURE.getId()] = Translations.translate("gameMode.adventure");
        this.worldList = new WorldList(this);
        // Only these four buttons are added, with no button for creating a world or for going
        // back, unlike the host game's screen, which also has those two.
        this.buttonList.add(this.selectButton = new ButtonWidget(1, this.width / 2 - 154, this.height - 52, 150, 20, Translations.translate("selectWorld.select")));
        this.buttonList.add(this.editButton = new ButtonWidget(6, this.width / 2 - 154, this.height - 28, 70, 20, Translations.translate("selectWorld.rename")));
        this.buttonList.add(this.deleteButton = new ButtonWidget(2, this.width / 2 - 74, this.height - 28, 70, 20, Translations.translate("selectWorld.delete")));
        this.buttonList.add(this.recreateButton = new ButtonWidget(7, this.width / 2 + 4, this.height - 28, 70, 20, Translations.translate("selectWorld.recreate")));
        boolean valid = this.selectedIndex >= 0 && this.selectedIndex < this.saveList.size();
        this.selectButton.enabled = valid;
        this.editButton.enabled = valid;
        this.deleteButton.enabled = valid;
        this.recreateButton.enabled = valid;
    }

    /**
     * Starting a saved world needs the integrated server, which this client does not run.
     */
    public void selectWorld(int index) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.worldList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, Translations.translate("selectWorld.title"), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
