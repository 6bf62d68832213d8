/*
 * Lists the names of the enabled hacks, one per line in each hack's own colour, and resizes the
 * window to fit them.
 */
package app.gui.map;

import app.hack.Client;
import app.hack.Hack;
import app.ui.window.DraggableWindow;

import java.util.ArrayList;

public class InfoList extends DraggableWindow {

    public InfoList(String title, int x, int y, int width, int height) {
        super(title, x, y, width, height);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void drawContent(int mouseX, int mouseY) {
        int yOffset = 16;
        // Lines start 16 pixels down and are 11 apart; the width only grows, to the widest name
        // plus 4, and the height ends at 16 plus 11 per entry.
        for (Hack hack : (ArrayList<Hack>) Client.enabledHacks) {
            minecraft.fontRenderer.drawStringDefault(hack.name, x + 2, y + yOffset, hack.color);
            if (minecraft.fontRenderer.getStringWidth(hack.name) + 4 > this.width) {
                this.width = minecraft.fontRenderer.getStringWidth(hack.name) + 4;
            }
            yOffset += 11;
        }
        height = yOffset;
    }

    @Override
    public void handleMouseClick(int mouseX, int mouseY) {
        super.handleMouseClick(mouseX, mouseY);
    }
}
