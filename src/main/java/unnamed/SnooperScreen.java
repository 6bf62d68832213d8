/*
 * Options screen that lists the usage snooper's collected data, with a toggle button and a Done
 * button. initGui wraps the translated description to the screen width. It then fills keyList and
 * valueList in step, first from the client snooper data and then, when an integrated server has a
 * snooper, from the server data, each group sorted by key. Only after that does it build the
 * SnooperList that reads those lists. drawScreen draws the list first, then the title, the
 * description lines and the buttons over it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SnooperScreen extends GuiScreen {
    private final GuiScreen parentScreen;
    private final DisplaySettings gameSettings;
    final List keyList = new ArrayList();
    final List valueList = new ArrayList();
    private String title;
    private String[] descLines;
    private SnooperList statsList;
    private ButtonWidget toggleButton;

    public SnooperScreen(GuiScreen parentScreen, DisplaySettings gameSettings) {
        this.parentScreen = parentScreen;
        this.gameSettings = gameSettings;
    }

    @Override
    public void initGui() {
        this.title = Translations.translate("options.snooper.title");
        String text = Translations.translate("options.snooper.desc");
        List lines = new ArrayList();

        String line;
        // Copies each wrapped line into lines; the add runs in the loop's update clause, after
        // each next.
        for(Iterator iterator = this.fontRenderer.listFormattedText(text, this.width - 30).iterator(); iterator.hasNext(); lines.add(line)) {
            line = (String)iterator.next();
        }

        this.descLines = (String[])lines.toArray(new String[0]);
        // Clearing keeps both lists from growing if initGui runs again, and keeps their indexes
        // matched.
        this.keyList.clear();
        this.valueList.clear();
        this.buttonList.add(this.toggleButton = new ButtonWidget(1, this.width / 2 - 152, this.height - 30, 150, 20, this.gameSettings.getOptionDisplayString(GameOption.SNOOPER_ENABLED)));
        this.buttonList.add(new ButtonWidget(2, this.width / 2 + 2, this.height - 30, 150, 20, Translations.translate("gui.done")));
        // Client entries get a "C " prefix only when server entries are listed too
        boolean hasServer = this.mc.getIntegratedServer() != null && this.mc.getIntegratedServer().getSnooper() != null;
        Iterator iterator;
        Map.Entry entry;
        // The TreeMap copy orders entries by key, so rows are sorted within each group and every
        // client row comes before the server rows.
        iterator = (new TreeMap(this.mc.getPlayerUsageSnooper().getData())).entrySet().iterator();

        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            this.keyList.add((hasServer ? "C " : "") + (String)entry.getKey());
            // Values are trimmed to width - 220 pixels; keys are not trimmed.
            this.valueList.add(this.fontRenderer.trimStringToWidth((String)entry.getValue(), this.width - 220));
        }

        if (hasServer) {
            iterator = (new TreeMap(this.mc.getIntegratedServer().getSnooper().getData())).entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Map.Entry)iterator.next();
                this.keyList.add("S " + (String)entry.getKey());
                this.valueList.add(this.fontRenderer.trimStringToWidth((String)entry.getValue(), this.width - 220));
            }
        }

        // Built last because its constructor reads mc, width, height and fontRenderer from this
        // screen.
        this.statsList = new SnooperList(this);
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (!button.enabled) {
            return;
        }

        // Done saves the options and returns to the screen passed in as parentScreen.
        if (button.buttonId == 2) {
            this.gameSettings.saveOptions();
            this.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
        }

        if (button.buttonId == 1) {
            // Passes 1 to setOptionValue for the snooper option, then relabels the button from the
            // updated setting.
            this.gameSettings.setOptionValue(GameOption.SNOOPER_ENABLED, 1);
            this.toggleButton.label = this.gameSettings.getOptionDisplayString(GameOption.SNOOPER_ENABLED);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.statsList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        int y = 22;

        // Description lines stack downward from y 22, one font height apart, under the title drawn
        // at y 8.
        for(String line : this.descLines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 8421504);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
