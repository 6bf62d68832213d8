/*
 * Scroll list of the snooper screen's rows. Each slot draws the key at x 10 and the value at x
 * 230, both taken from the parent's keyList and valueList at the same index, so the two lists must
 * stay the same length. Rows are one font line plus 1 high and sit between y 80 and height minus
 * 40; clicks select nothing.
 */
package unnamed;

class SnooperList extends ScrollList {
    final SnooperScreen parent;

    public SnooperList(SnooperScreen snooperScreen) {
        super(snooperScreen.mc, snooperScreen.width, snooperScreen.height, 80, snooperScreen.height - 40, snooperScreen.fontRenderer.fontHeight + 1);
        this.parent = snooperScreen;
    }

    @Override
    protected int getItemCount() {
        return this.parent.keyList.size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClick) {
    }

    @Override
    protected boolean isSelected(int slotIndex) {
        return false;
    }

    @Override
    protected void refreshElements() {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, Tessellator tessellator) {
        this.parent.fontRenderer.drawString((String)this.parent.keyList.get(slotIndex), 10, y, 16777215);
        this.parent.fontRenderer.drawString((String)this.parent.valueList.get(slotIndex), 230, y, 16777215);
    }

    @Override
    protected int getScrollBarLeft() {
        return this.parent.width - 10;
    }
}
