// Stand-in for the host game's crafting table screen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The crafting table at (x, y, z) opened by the player: its 3x3 grid and result over the player's
 * inventory.
 */
public class CraftingTableScreen extends ContainerScreen {

    public CraftingTableScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(new CraftingTableContainer(inventory, world, x, y, z));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/crafting.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
