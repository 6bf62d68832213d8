// Stand-in for the host game's anvil screen: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The anvil at (x, y, z) opened by the player: the item, the material and the result over the
 * player's inventory, a field for the item's new name, and the cost in levels, green when the
 * player can pay it.
 */
public class AnvilScreen extends ContainerScreen {
    public static final String ITEM_NAME_CHANNEL = "ItemName";
    private final AnvilContainer anvil;
    private TextField nameField;

    public AnvilScreen(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(new AnvilContainer(inventory, world, x, y, z, inventory.player));
        this.anvil = (AnvilContainer) this.container;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.nameField = new TextField(this.fontRenderer, this.guiLeft + 62, this.guiTop + 24, 103, 12);
        this.nameField.setMaxStringLength(30);
        this.nameField.setFocused(true);
        this.nameField.setCanLoseFocus(false);
    }

    @Override
    public void updateScreen() {
        this.nameField.updateCursorCounter();
    }

    // A key the name field takes renames the result here and on the server.
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (this.nameField.textboxKeyTyped(typedChar, keyCode)) {
            String name = this.nameField.getText();
            this.anvil.setItemName(name);
            this.mc.getNetHandler().sendPacket(new PacketCustomPayload(this.anvil.windowId, ITEM_NAME_CHANNEL, name, name.length()));
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        this.nameField.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void drawExtras(int mouseX, int mouseY) {
        if (this.anvil.maximumCost > 0) {
            boolean affordable = this.mc.thePlayer.capabilities.instabuild || this.mc.thePlayer.experienceLevel >= this.anvil.maximumCost;
            this.fontRenderer.drawShadowString("" + this.anvil.maximumCost, 102, 67, affordable ? 8453920 : 16736352);
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/repair.png"));
        this.drawTexturedModalRect(this.guiLeft, this.guiTop, 0, 0, this.backgroundWidth, this.backgroundHeight);
        this.nameField.drawTextBox();
    }
}
