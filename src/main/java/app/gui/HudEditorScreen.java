package app.gui;

import app.hack.Value;

import java.util.ArrayList;

import app.ui.window.DraggableWindow;
import unnamed.GuiScreen;

public class HudEditorScreen extends GuiScreen {
    public ArrayList hudElements;

    public HudEditorScreen() {
        this.hudElements = DraggableWindow.windows;
    }

    public void drawScreen(final int mouseX, final int mouseY, final float partialTics) {
        super.drawScreen(mouseX, mouseY, partialTics);
        for (int i = this.hudElements.size() - 1; i >= 0; --i) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(i);
            try {
                if (moduleGui.visible) {
                    moduleGui.render(mouseX, mouseY);
                }
            }
            catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        for (int i = 0; i < this.hudElements.size(); ++i) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(i);
            // Taken before the click, which may fold the window or open another one
            final boolean inside = moduleGui.isInside(mouseX, mouseY);
            final int windowCount = this.hudElements.size();
            try {
                if (moduleGui.visible) {
                    moduleGui.handleMouseClick(mouseX, mouseY);
                }
            }
            catch (Exception ex) {}
            // Bring the clicked window to the front, behind a window that the click opened
            if (inside && moduleGui.visible) {
                this.hudElements.remove(moduleGui);

                this.hudElements.add(this.hudElements.size() < windowCount ? 0 : 1, moduleGui);

                break;
            }
        }
    }

    protected void keyTyped(final char typedChar, final int keyCode) {
        super.keyTyped(typedChar, keyCode);
        for (int index = 0; index < this.hudElements.size(); ++index) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(index);
            try {
                if (moduleGui.visible) {
                    moduleGui.onKeyTyped(typedChar, keyCode);
                }
            }
            catch (Exception ex) {}
        }
    }

    public void updateScreen() {
        for (int index = 0; index < this.hudElements.size(); ++index) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(index);
            try {
                if (moduleGui.visible) {
                    moduleGui.onTick();
                }
            }
            catch (Exception ex) {}
        }
    }

    public void onGuiClosed() {
        DraggableWindow.windows = this.hudElements;
        DraggableWindow.saveWindows();
        Value.saveValues();
    }
}
