// Stand-in for the host game's class GuiScreen: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Base of every screen: a list of buttons, the scaled size, and input hooks.
 */
public class GuiScreen extends ScreenDrawer {
    public Minecraft mc;
    public int width;
    public int height;
    protected List buttonList = new ArrayList();
    public boolean allowUserInput = false;
    public FontRenderer fontRenderer;
    private ButtonWidget selectedButton = null;

    /**
     * Called by Minecraft.displayGuiScreen with the scaled screen size; rebuilds the buttons.
     */
    public void setWorldAndResolution(Minecraft minecraft, int width, int height) {
        this.mc = minecraft;
        this.fontRenderer = minecraft.fontRenderer;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < this.buttonList.size(); ++i) {
            ((ButtonWidget)this.buttonList.get(i)).drawButton(this.mc, mouseX, mouseY);
        }
    }

    /**
     * Escape (key 1) closes the screen.
     */
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.mc.displayGuiScreen((GuiScreen)null);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            for (int i = 0; i < this.buttonList.size(); ++i) {
                ButtonWidget button = (ButtonWidget)this.buttonList.get(i);

                if (button.mousePressed(this.mc, mouseX, mouseY)) {
                    this.selectedButton = button;
                    this.actionPerformed(button);
                }
            }
        }
    }

    protected void mouseMovedOrUp(int mouseX, int mouseY, int which) {
        if (this.selectedButton != null && which == 0) {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void actionPerformed(ButtonWidget button) {
    }

    public void initGui() {
    }

    /**
     * Drains the queued mouse and keyboard events.
     */
    public void handleInput() {
        while (Mouse.next()) {
            this.handleMouseInput();
        }

        while (Keyboard.next()) {
            this.handleKeyboardInput();
        }
    }

    /**
     * Converts the event position from window pixels (origin bottom left) to scaled screen units
     * (origin top left).
     */
    public void handleMouseInput() {
        int x = Mouse.getEventX() * this.width / this.mc.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;

        if (Mouse.getEventButtonState()) {
            this.mouseClicked(x, y, Mouse.getEventButton());
        } else {
            this.mouseMovedOrUp(x, y, Mouse.getEventButton());
        }
    }

    public void handleKeyboardInput() {
        if (Keyboard.getEventKeyState()) {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void updateScreen() {
    }

    public void onGuiClosed() {
    }

    /**
     * Darkens the world behind the screen, or tiles the dirt background when there is no world.
     */
    public void drawDefaultBackground() {
        if (this.mc != null && this.mc.theWorld != null) {
            drawRect(0, 0, this.width, this.height, -1072689136);
        } else {
            this.drawBackground(0);
        }
    }

    /**
     * Tiles /gui/background.png in 32-unit squares, shifted down by offset.
     */
    public void drawBackground(int offset) {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/background.png"));
        GL11.glColor4f(0.25F, 0.25F, 0.25F, 1.0F);
        float size = 32.0F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0F, ((float)this.height + (float)offset) / size);
        GL11.glVertex3f(0.0F, (float)this.height, 0.0F);
        GL11.glTexCoord2f((float)this.width / size, ((float)this.height + (float)offset) / size);
        GL11.glVertex3f((float)this.width, (float)this.height, 0.0F);
        GL11.glTexCoord2f((float)this.width / size, (float)offset / size);
        GL11.glVertex3f((float)this.width, 0.0F, 0.0F);
        GL11.glTexCoord2f(0.0F, (float)offset / size);
        GL11.glVertex3f(0.0F, 0.0F, 0.0F);
        GL11.glEnd();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public boolean doesGuiPauseGame() {
        return true;
    }

    /**
     * Answer of a yes/no screen opened by this one; id tells which question it was.
     */
    public void confirmClicked(boolean result, int id) {
    }

    public static boolean isShiftKeyDown() {
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }

    /**
     * The screen itself answers for its keyboard focus.
     */
    public GuiScreen getFocusHandler() {
        return this;
    }

    /**
     * Drops a button press that has not been released yet.
     */
    public void clearFocus() {
        this.selectedButton = null;
    }
}
