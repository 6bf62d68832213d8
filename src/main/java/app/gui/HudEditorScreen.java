package app.gui;

import app.hack.Value;

import java.util.ArrayList;

import app.ui.window.DraggableWindow;
import unnamed.hd;

public class HudEditorScreen extends hd {
    public ArrayList hudElements;

    public HudEditorScreen() {
        this.hudElements = DraggableWindow.windows;
    }

    public void a(final int mouseX, final int mouseY, final float partialTics) {
        super.a(mouseX, mouseY, partialTics);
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

    protected void if__5(final int mouseX, final int mouseY, final int mouseButton) {
        super.if__5(mouseX, mouseY, mouseButton);
        for (int i = 0; i < this.hudElements.size(); ++i) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(i);
            try {
                if (moduleGui.visible) {
                    moduleGui.handleMouseClick(mouseX, mouseY);
                }
            }
            catch (Exception ex) {}
            // Bring the clicked window to the front
            if (moduleGui.isInside(mouseX, mouseY) && moduleGui.visible) {
                this.hudElements.remove(moduleGui);

                this.hudElements.add(0, moduleGui);

                break;
            }
        }
    }

    protected void if__6(final char c, final int i) {
        super.if__6(c, i);
        for (int index = 0; index < this.hudElements.size(); ++index) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(index);
            try {
                if (moduleGui.visible) {
                    moduleGui.onKeyTyped(c, i);
                }
            }
            catch (Exception ex) {}
        }
    }

    public void y() {
        for (int index = 0; index < this.hudElements.size(); ++index) {
            final DraggableWindow moduleGui = (DraggableWindow) this.hudElements.get(index);
            try {
                if (moduleGui.visible) {
                    moduleGui.onClose();
                }
            }
            catch (Exception ex) {}
        }
    }

    public void x() {
        DraggableWindow.windows = this.hudElements;
        DraggableWindow.saveWindows();
        Value.saveValues();
    }
}
