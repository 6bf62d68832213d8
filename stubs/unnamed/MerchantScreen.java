// Stand-in for the host game's class MerchantScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Trading with a villager over a MerchantContainer.
 */
public class MerchantScreen extends ContainerScreen {
    private final IMerchant merchant;

    public MerchantScreen(InventoryPlayer inventory, IMerchant merchant, World world) {
        super(new MerchantContainer(inventory, merchant, world));
        this.merchant = merchant;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/trading.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }
}
