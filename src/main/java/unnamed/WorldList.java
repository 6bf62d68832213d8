/*
 * Scroll list over the parent SelectWorldScreen's saveList, with 36-high rows between y 32 and
 * height minus 64. Clicking a row stores its index as the parent's selection and sets the enabled
 * state of the four world action buttons together. A double click on a valid row also opens that
 * world. Each row shows a display name, the save's name with its last-played date, and a game-mode
 * line.
 */
package unnamed;

import java.util.Date;

class WorldList extends ScrollList {
    final SelectWorldScreen parent;

    public WorldList(SelectWorldScreen parent) {
        super(parent.mc, parent.width, parent.height, 32, parent.height - 64, 36);
        this.parent = parent;
    }

    @Override
    protected int getItemCount() {
        return this.parent.saveList.size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClick) {
        this.parent.selectedIndex = slotIndex;
        // The range check governs both the button state and the double click, so an index outside
        // saveList disables the buttons and opens nothing.
        boolean valid = this.parent.selectedIndex >= 0 && this.parent.selectedIndex < this.getItemCount();
        this.parent.deleteButton.enabled = valid;
        this.parent.recreateButton.enabled = valid;
        this.parent.editButton.enabled = valid;
        this.parent.selectButton.enabled = valid;
        if (doubleClick && valid) {
            this.parent.selectWorld(slotIndex);
        }

    }

    @Override
    protected boolean isSelected(int slotIndex) {
        return slotIndex == this.parent.selectedIndex;
    }

    @Override
    protected int getContentHeight() {
        // Matches the row height of 36 passed to the constructor.
        return this.parent.saveList.size() * 36;
    }

    @Override
    protected void refreshElements() {
        this.parent.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, Tessellator tessellator) {
        SaveEntry saveEntry = (SaveEntry)this.parent.saveList.get(slotIndex);
        String s = saveEntry.getFileName();
        // A blank name falls back to the default world name plus the 1-based slot number; slot
        // index 2, for example, shows the default name followed by 3.
        if (s == null || MathHelper.isNullOrEmpty(s)) {
            s = this.parent.defaultWorldName + " " + (slotIndex + 1);
        }

        String s1 = saveEntry.getName();
        String s3 = s1 + " (" + this.parent.dateFormat.format(new Date(saveEntry.getLastPlayed())) + ")";
        String s5;
        if (saveEntry.requiresConversion()) {
            s5 = this.parent.conversionLabel + " ";
        } else {
            // Hardcore replaces the game-mode name instead of adding to it, and the cheats note is
            // appended to whichever of the two is shown.
            s5 = this.parent.gameModeNames[saveEntry.getGameType().getId()];
            if (saveEntry.isHardcore()) {
                s5 = "§4" + Translations.translate("gameMode.hardcore") + "§r";
            }

            if (saveEntry.hasCheats()) {
                s5 = s5 + ", " + Translations.translate("selectWorld.cheats");
            }
        }

        // Three text lines at y+1, y+12 and y+22 fill the 36-high row.
        this.parent.drawString(this.parent.fontRenderer, s, x + 2, y + 1, 16777215);
        this.parent.drawString(this.parent.fontRenderer, s3, x + 2, y + 12, 8421504);
        this.parent.drawString(this.parent.fontRenderer, s5, x + 2, y + 12 + 10, 8421504);
    }
}
