// Stand-in for the host game's class BookScreen: only the members this project calls.
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Reads a written book, or edits a writable one when editable: one page at a time, turned with
 * the PageTurnButtons; turning past the last page of a writable book adds a page. What is typed
 * goes into the book, and to the server, when the screen closes.
 */
public class BookScreen extends GuiScreen {
    private static final int WIDTH = 146;
    private static final int HEIGHT = 180;
    private final EntityPlayer player;
    private final ItemStack book;
    private final boolean editable;
    private final ListTag pages;
    private int currentPage;
    private boolean modified;
    private ButtonWidget nextButton;
    private ButtonWidget previousButton;

    public BookScreen(EntityPlayer player, ItemStack book, boolean editable) {
        this.player = player;
        this.book = book;
        this.editable = editable;
        this.pages = book.hasTagCompound() ? (ListTag) book.getTagCompound().getList("pages").copy() : new ListTag("pages");

        if (this.pages.size() == 0) {
            this.pages.add(new NbtString("", ""));
        }
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        int left = (this.width - WIDTH) / 2;
        this.buttonList.add(new ButtonWidget(0, this.width / 2 - 100, HEIGHT + 4, 200, 20, Translations.translate("gui.done")));
        this.buttonList.add(this.nextButton = new PageTurnButton(1, left + 100, HEIGHT - 26, true));
        this.buttonList.add(this.previousButton = new PageTurnButton(2, left + 23, HEIGHT - 26, false));
        this.updateButtons();
    }

    /**
     * A writable book may grow to 50 pages.
     */
    private void updateButtons() {
        this.nextButton.visible = this.currentPage < this.pages.size() - 1 || this.editable && this.pages.size() < 50;
        this.previousButton.visible = this.currentPage > 0;
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        if (button.buttonId == 0) {
            this.mc.displayGuiScreen((GuiScreen) null);
        } else if (button == this.nextButton && ++this.currentPage == this.pages.size()) {
            this.pages.add(new NbtString("", ""));
            this.modified = true;
        } else if (button == this.previousButton) {
            --this.currentPage;
        }

        this.updateButtons();
    }

    /**
     * Backspace takes back a letter, Enter starts a line; a page holds 256 letters.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);

        if (!this.editable) {
            return;
        }

        NbtString page = (NbtString) this.pages.get(this.currentPage);
        String text = page.value;

        if (keyCode == 14 && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        } else if ((keyCode == 28 || CharUtil.allowedCharacters.indexOf(typedChar) >= 0) && text.length() < 256) {
            text += keyCode == 28 ? '\n' : typedChar;
        }

        if (!text.equals(page.value)) {
            page.value = text;
            this.modified = true;
        }
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);

        if (this.modified) {
            this.book.setTagInfo("pages", this.pages);
            this.mc.getNetHandler().sendPacket(new BookEditPacket(this.book));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        int left = (this.width - WIDTH) / 2;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.bindTexture(this.mc.textureManager.getTexture("/gui/book.png"));
        this.drawTexturedModalRect(left, 2, 0, 0, WIDTH, HEIGHT);
        String number = (this.currentPage + 1) + "/" + this.pages.size();
        this.fontRenderer.drawString(number, left + WIDTH - 20 - this.fontRenderer.getStringWidth(number), 16, 0);
        String text = ((NbtString) this.pages.get(this.currentPage)).value;
        this.fontRenderer.drawSplitString(this.editable ? text + "_" : text, left + 20, 32, WIDTH - 40, 0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
