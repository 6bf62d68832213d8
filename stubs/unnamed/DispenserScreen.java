// Stand-in for the host game's class DispenserScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The dispenser at (x, y, z) opened by the player: its nine slots, as the server sends them, over
 * the player's inventory.
 */
public class DispenserScreen extends ContainerScreen {

    public DispenserScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(new ChestContainer(inventory, new TileEntityDispenser()));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/trap.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
