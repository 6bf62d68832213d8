// Stand-in for the host game's class BrewingStandScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The brewing stand opened by the player: its three bottles and ingredient, as the server sends
 * them, over the player's inventory.
 */
public class BrewingStandScreen extends ContainerScreen {

    public BrewingStandScreen(InventoryPlayer inventory, BrewingStand brewingStand) {
        super(new ChestContainer(inventory, brewingStand));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/alchemy.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
