/*
 * Chest screen over a ChestContainer whose height follows the chest size: 114 pixels plus 18 for
 * each row of nine slots. drawBackground draws the texture in two pieces so the player-inventory
 * part sits directly under however many rows exist.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DualInventoryScreen extends ContainerScreen {

    private IInventory playerInventory;
    private IInventory chestInventory;
    private int rowCount = 0;

    public DualInventoryScreen(IInventory playerInventory, IInventory chestInventory) {
        super(new ChestContainer(playerInventory, chestInventory));

        this.playerInventory = playerInventory;
        this.chestInventory = chestInventory;
        allowUserInput = false;
        int baseHeight = 222 - 108;
        // Integer division; e.g. 27 slots give 3 rows and a height of 114 + 54 = 168.
        rowCount = chestInventory.getSizeInventory() / 9;
        backgroundHeight = baseHeight + rowCount * 18;
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        fontRenderer.drawString(Translations.translate(chestInventory.getInventoryName()), 8, 6, 4210752);
        // The player label sits 94 pixels above the bottom, so it moves down with the chest rows.
        fontRenderer.drawString(Translations.translate(playerInventory.getInventoryName()), 8, backgroundHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTick, int mouseX, int mouseY) {
        int sheet = mc.textureManager.getTexture("/gui/container.png");
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        mc.textureManager.bindTexture(sheet);
        int xPos = (width - backgroundWidth) / 2;
        int yPos = (height - backgroundHeight) / 2;
        drawTexturedModalRect(xPos, yPos, 0, 0, backgroundWidth, rowCount * 18 + 17);
        drawTexturedModalRect(xPos, yPos + rowCount * 18 + 17, 0, 126, backgroundWidth, 96);
    }
}
