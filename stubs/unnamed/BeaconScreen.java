// Stand-in for the host game's class BeaconScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The beacon opened by the player; its buttons show their names through drawTooltip.
 */
public class BeaconScreen extends GuiScreen {
    private final InventoryPlayer inventory;
    private final Beacon beacon;

    public BeaconScreen(InventoryPlayer inventory, Beacon beacon) {
        this.inventory = inventory;
        this.beacon = beacon;
    }

    /**
     * A dark box with the text, beside the mouse.
     */
    public void drawTooltip(String text, int x, int y) {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        int left = x + 12;
        int top = y - 12;
        drawRect(left - 3, top - 3, left + this.fontRenderer.getStringWidth(text) + 3, top + 8 + 3, -267386864);
        this.fontRenderer.drawShadowString(text, left, top, -1);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
