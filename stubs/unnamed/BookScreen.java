// Stand-in for the host game's class BookScreen: only the members this project calls.
package unnamed;

/**
 * Reads a written book, or edits a writable one when editable.
 */
public class BookScreen extends GuiScreen {
    private final EntityPlayer player;
    private final ItemStack book;
    private final boolean editable;

    public BookScreen(EntityPlayer player, ItemStack book, boolean editable) {
        this.player = player;
        this.book = book;
        this.editable = editable;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
