// Stand-in for the host game's class MerchantScreen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Trading with a villager over a MerchantContainer: one trade a page, shown above the input
 * slots, and the TradeButton arrows turn the pages here and on the server.
 */
public class MerchantScreen extends ContainerScreen {
    /** The plugin channel that tells the server the page chosen. */
    public static final String TRADE_SELECT_CHANNEL = "TradeSelect";
    private final IMerchant merchant;
    private ButtonWidget nextButton;
    private ButtonWidget previousButton;
    private int currentRecipeIndex;

    public MerchantScreen(InventoryPlayer inventory, IMerchant merchant, World world) {
        super(new MerchantContainer(inventory, merchant, world));
        this.merchant = merchant;
    }

    public IMerchant getMerchant() {
        return this.merchant;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.buttonList.add(this.nextButton = new TradeButton(1, this.guiLeft + 156, this.guiTop + 22, false));
        this.buttonList.add(this.previousButton = new TradeButton(2, this.guiLeft + 8, this.guiTop + 22, true));
        this.updateScreen();
    }

    @Override
    public void updateScreen() {
        MerchantRecipeList recipes = this.merchant.getRecipes(this.mc.thePlayer);
        this.nextButton.enabled = recipes != null && this.currentRecipeIndex < recipes.size() - 1;
        this.previousButton.enabled = this.currentRecipeIndex > 0;
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (button == this.nextButton) {
            ++this.currentRecipeIndex;
        } else if (button == this.previousButton) {
            --this.currentRecipeIndex;
        }

        ((MerchantContainer) this.container).setCurrentRecipeIndex(this.currentRecipeIndex);
        this.mc.getNetHandler().sendPacket(new PacketCustomPayload(this.currentRecipeIndex, TRADE_SELECT_CHANNEL, "", 0));
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/trading.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
    }

    /**
     * The page's trade: what it asks above the input slots, what it gives above the result.
     */
    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        MerchantRecipeList recipes = this.merchant.getRecipes(this.mc.thePlayer);

        if (recipes == null || this.currentRecipeIndex >= recipes.size()) {
            return;
        }

        MerchantRecipe recipe = (MerchantRecipe) recipes.get(this.currentRecipeIndex);
        ItemStack[] shown = {recipe.getBuyItem(), recipe.getBuyItem2(), recipe.getSellItem()};
        int[] columns = {36, 62, 120};
        GlStateHelper.enableGuiLighting();

        for (int i = 0; i < shown.length; ++i) {
            if (shown[i] != null) {
                itemRenderer.renderItemWithGlint(this.fontRenderer, this.mc.textureManager, shown[i], columns[i], 24);
                itemRenderer.renderItemOverlay(this.fontRenderer, this.mc.textureManager, shown[i], columns[i], 24);
            }
        }

        GlStateHelper.disableStandardLighting();
    }
}
