// Stand-in for the host game's class ContainerScreen: only the members this project calls.
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * A screen over a container: a centred panel of backgroundWidth x backgroundHeight whose slots
 * show their stacks and send clicks to the player controller.
 */
public abstract class ContainerScreen extends GuiScreen {
    protected static ItemStackRenderer itemRenderer = new ItemStackRenderer();
    protected int backgroundWidth = 176;
    protected int backgroundHeight = 166;
    public Container container;
    protected int guiLeft;
    protected int guiTop;

    public ContainerScreen(Container container) {
        this.container = container;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.mc.thePlayer.openContainer = this.container;
        this.guiLeft = (this.width - this.backgroundWidth) / 2;
        this.guiTop = (this.height - this.backgroundHeight) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawBackground(partialTicks, mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)this.guiLeft, (float)this.guiTop, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateHelper.enableGuiLighting();
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        for (int i = 0; i < this.container.slots.size(); ++i) {
            Slot2 slot = (Slot2)this.container.slots.get(i);
            ItemStack stack = slot.getStack();

            if (stack != null) {
                itemRenderer.renderItemWithGlint(this.fontRenderer, this.mc.textureManager, stack, slot.xPos, slot.yPos);
                itemRenderer.renderItemOverlay(this.fontRenderer, this.mc.textureManager, stack, slot.xPos, slot.yPos);
            }

            if (this.isPointInRegion(slot.xPos, slot.yPos, 16, 16, mouseX, mouseY)) {
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                drawRect(slot.xPos, slot.yPos, slot.xPos + 16, slot.yPos + 16, -2130706433);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
        }

        // This stub draws no tooltip for the stack under the mouse, unlike the host game's
        // container screen, which shows the item's name box when a filled slot is hovered and
        // nothing is held; only the highlight rectangle marks the hovered slot here.
        GlStateHelper.disableStandardLighting();
        this.drawExtras(mouseX, mouseY);
        // The stack held on the cursor follows the mouse.
        ItemStack held = this.mc.thePlayer.inventory.getItemStack();

        if (held != null) {
            itemRenderer.renderItemWithGlint(this.fontRenderer, this.mc.textureManager, held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
            itemRenderer.renderItemOverlay(this.fontRenderer, this.mc.textureManager, held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
        }

        GL11.glPopMatrix();
    }

    /**
     * Draws over the slots, in panel coordinates.
     */
    protected void drawExtras(int mouseX, int mouseY) {
    }

    protected abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

    /**
     * Whether the screen point lies on the panel-relative area, with a one-unit margin.
     */
    protected boolean isPointInRegion(int x, int y, int width, int height, int pointX, int pointY) {
        pointX -= this.guiLeft;
        pointY -= this.guiTop;
        return pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1;
    }

    private Slot2 getSlotAt(int x, int y) {
        for (int i = 0; i < this.container.slots.size(); ++i) {
            Slot2 slot = (Slot2)this.container.slots.get(i);

            if (this.isPointInRegion(slot.xPos, slot.yPos, 16, 16, x, y)) {
                return slot;
            }
        }

        return null;
    }

    /**
     * Left or right click on a slot, or outside the panel (slot index -999, which drops the held
     * stack). Shift makes it a quick move (click type 1).
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);

        if (button == 0 || button == 1) {
            Slot2 slot = this.getSlotAt(mouseX, mouseY);
            boolean outside = mouseX < this.guiLeft || mouseY < this.guiTop || mouseX >= this.guiLeft + this.backgroundWidth || mouseY >= this.guiTop + this.backgroundHeight;
            int index = slot != null ? slot.index : (outside ? -999 : -1);

            if (index != -1) {
                boolean shift = index != -999 && isShiftKeyDown();
                this.slotClick(slot, index, button, shift ? 1 : 0);
            }
        }
    }

    protected void slotClick(Slot2 slot, int slotIndex, int button, int clickType) {
        if (slot != null) {
            slotIndex = slot.index;
        }

        this.mc.playerController.windowClick(this.container.windowId, slotIndex, button, clickType, this.mc.thePlayer);
    }

    /**
     * Escape or the inventory key closes the screen; number keys move the hovered stack to that
     * hotbar slot.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1 || keyCode == this.mc.gameSettings.keyBindInventory.id) {
            this.mc.thePlayer.disconnect();
            this.mc.displayGuiScreen((GuiScreen)null);
        }

        this.checkHotbarKey(keyCode);
    }

    protected boolean checkHotbarKey(int keyCode) {
        if (this.mc.thePlayer.inventory.getItemStack() == null) {
            for (int i = 0; i < 9; ++i) {
                if (keyCode == Keyboard.KEY_1 + i) {
                    int mouseX = Mouse.getX() * this.width / this.mc.displayWidth;
                    int mouseY = this.height - Mouse.getY() * this.height / this.mc.displayHeight - 1;
                    Slot2 slot = this.getSlotAt(mouseX, mouseY);

                    if (slot != null) {
                        this.slotClick(slot, slot.index, i, 2);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A dark box with the text, beside the mouse.
     */
    protected void drawTextTooltip(String text, int x, int y) {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        int left = x + 12;
        int top = y - 12;
        int textWidth = this.fontRenderer.getStringWidth(text);
        drawRect(left - 3, top - 3, left + textWidth + 3, top + 8 + 3, -267386864);
        this.fontRenderer.drawShadowString(text, left, top, -1);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    @Override
    public void onGuiClosed() {
        if (this.mc.thePlayer != null) {
            this.container.returnCarriedItem(this.mc.thePlayer);
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
}
