// Stand-in for the host game's class FurnaceScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The furnace at (x, y, z) opened by the player: its input, fuel and result slots, as the server
 * sends them, over the player's inventory; under the slots the arrow fills as the input cooks, and
 * beside the result the flame burns down with the fuel.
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
        InventoryTileEntity furnace = (InventoryTileEntity) ((ChestContainer) this.container).getLowerInventory();
        int left = this.guiLeft + 8;
        int top = this.guiTop + 38;
        drawRect(left, top, left + 52, top + 4, 0xFF555555);
        // An input cooks in 200 ticks.
        drawRect(left, top, left + furnace.cookTime * 52 / 200, top + 4, 0xFF55FF55);
        if (furnace.burnTime > 0) {
            int flame = furnace.burnTime * 16 / Math.max(furnace.currentItemBurnTime, 1);
            drawRect(left + 56, top - 4 - flame, left + 60, top - 4, 0xFFFF8000);
        }
    }
}
