// Stand-in for the host game's class NoteBlockScreen: only the members this project calls.
package unnamed;

/**
 * The note block opened by the player.
 */
public class NoteBlockScreen extends GuiScreen {
    private final InventoryPlayer inventory;
    private final NoteBlock noteBlock;

    public NoteBlockScreen(InventoryPlayer inventory, NoteBlock noteBlock) {
        this.inventory = inventory;
        this.noteBlock = noteBlock;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
