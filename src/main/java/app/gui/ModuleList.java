package app.gui;

import java.util.ArrayList;

import app.hack.Hack;

import unnamed.ScrollList;
import unnamed.Tessellator;

/**
 * The hacks of ModManagerScreen, one row each with its key; a click selects one.
 */
public class ModuleList extends ScrollList {
    final ModManagerScreen parent;
    public ArrayList<Hack> modules = Hack.hacks;
    public int selected = -1;

    public ModuleList(ModManagerScreen parent) {
        super(parent.mc, parent.width, parent.height, 32, parent.height - 58, 12);
        this.parent = parent;
    }

    @Override
    protected int getItemCount() {
        return this.modules.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        this.selected = index;
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.selected;
    }

    @Override
    protected void refreshElements() {
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, Tessellator tessellator) {
        Hack hack = this.modules.get(index);
        String key = hack.getKeyName().equals("") ? "" : " [" + hack.getKeyName() + "]";
        this.parent.drawCenteredString(this.parent.fontRenderer, hack.name + key, this.parent.width / 2, y + 1, hack.isEnabled() ? 0x55ff55 : 0xffffff);
    }
}
