// Stand-in for the host game's class FurnaceScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The furnace at (x, y, z) opened by the player: its input, fuel and result slots, as the server
 * sends them, over the player's inventory.
 */
public class FurnaceScreen extends ContainerScreen {

    public FurnaceScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(new ChestContainer(inventory, new InventoryTileEntity()));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/furnace.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
