// Stand-in for the host game's class TextField: only the members this project calls.
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * One-line text input with a cursor. Keys reach it only while it is focused.
 */
public class TextField extends ScreenDrawer {
    private final FontRenderer fontRenderer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorCounter;
    private int cursorPosition;
    /** The other end of the selection; equal to cursorPosition when nothing is selected. */
    private int selectionEnd;
    private boolean enableBackgroundDrawing = true;
    private boolean canLoseFocus = true;
    private boolean visible = true;
    private int textColor = 14737632;
    public boolean focused = false;

    public TextField(FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void updateCursorCounter() {
        ++this.cursorCounter;
    }

    public void setText(String text) {
        if (text.length() > this.maxStringLength) {
            text = text.substring(0, this.maxStringLength);
        }

        this.text = text;
        this.cursorPosition = this.selectionEnd = text.length();
    }

    public String getText() {
        return this.text;
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    private void setCursorPosition(int position) {
        this.cursorPosition = Math.max(0, Math.min(position, this.text.length()));
        this.selectionEnd = this.cursorPosition;
    }

    /**
     * Moves the cursor and selects what it passed over, so the next writeText replaces it.
     */
    public void moveCursorBy(int amount) {
        int end = this.selectionEnd;
        this.setCursorPosition(this.cursorPosition + amount);
        this.selectionEnd = end;
    }

    /**
     * Replaces the selection (or inserts at the cursor), dropping characters that would exceed
     * the length limit.
     */
    public void writeText(String added) {
        int start = Math.min(this.cursorPosition, this.selectionEnd);
        int end = Math.max(this.cursorPosition, this.selectionEnd);
        int room = this.maxStringLength - this.text.length() + end - start;

        if (added.length() > room) {
            added = added.substring(0, Math.max(0, room));
        }

        // The added text is not filtered here for allowed characters, unlike the host game's
        // field, which drops disallowed ones before inserting.
        this.text = this.text.substring(0, start) + added + this.text.substring(end);
        this.cursorPosition = this.selectionEnd = start + added.length();
    }

    private void deleteFromCursor(int amount) {
        if (this.text.length() == 0) {
            return;
        }

        // The selection is ignored and only characters next to the cursor are removed, whereas the
        // host game's field deletes a non-empty selection instead.
        int start = Math.max(0, Math.min(this.cursorPosition, this.cursorPosition + amount));
        int end = Math.min(this.text.length(), Math.max(this.cursorPosition, this.cursorPosition + amount));
        this.text = this.text.substring(0, start) + this.text.substring(end);
        this.cursorPosition = this.selectionEnd = start;
    }

    /**
     * Start of the n-th word before (n < 0) or after (n > 0) position.
     */
    public int getNthWordFromCursor(int n, int position, boolean skipSpaces) {
        int pos = position;
        boolean backwards = n < 0;

        for (int i = 0; i < Math.abs(n); ++i) {
            if (backwards) {
                while (skipSpaces && pos > 0 && this.text.charAt(pos - 1) == ' ') {
                    --pos;
                }

                while (pos > 0 && this.text.charAt(pos - 1) != ' ') {
                    --pos;
                }
            } else {
                int length = this.text.length();
                pos = this.text.indexOf(' ', pos);

                if (pos == -1) {
                    pos = length;
                } else {
                    while (skipSpaces && pos < length && this.text.charAt(pos) == ' ') {
                        ++pos;
                    }
                }
            }
        }

        return pos;
    }

    /**
     * Returns whether the key was used by the field.
     */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!this.visible || !this.focused) {
            return false;
        }

        // Only backspace, home, left, right, end and delete (LWJGL key codes) are handled; the
        // host game's field also takes Ctrl+A, C, V and X and shift-selection, which here reach
        // the default branch and return false because their characters are below a space.
        switch (keyCode) {
            case 14:
                this.deleteFromCursor(-1);
                return true;
            case 199:
                this.setCursorPosition(0);
                return true;
            case 203:
                this.setCursorPosition(this.cursorPosition - 1);
                return true;
            case 205:
                this.setCursorPosition(this.cursorPosition + 1);
                return true;
            case 207:
                this.setCursorPosition(this.text.length());
                return true;
            case 211:
                this.deleteFromCursor(1);
                return true;
            default:
                if (typedChar >= ' ' && typedChar != 127 && typedChar != 167) {
                    this.writeText(Character.toString(typedChar));
                    return true;
                }

                return false;
        }
    }

    /**
     * A click inside focuses the field; a click outside unfocuses it when it may lose focus.
     */
    public void mouseClicked(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;

        if (this.canLoseFocus) {
            this.setFocused(this.visible && inside);
        }

        if (this.focused && inside && button == 0) {
            int offset = mouseX - this.x - (this.enableBackgroundDrawing ? 4 : 0);
            this.setCursorPosition(this.fontRenderer.trimStringToWidth(this.text, offset).length());
        }
    }

    public void drawTextBox() {
        if (!this.visible) {
            return;
        }

        if (this.enableBackgroundDrawing) {
            drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
            drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
        }

        int textX = this.enableBackgroundDrawing ? this.x + 4 : this.x;
        int textY = this.enableBackgroundDrawing ? this.y + (this.height - 8) / 2 : this.y;
        // No horizontal scrolling: text wider than the box is cut off at its right edge and the
        // cursor is not drawn past the visible part, whereas the host game's field scrolls to keep
        // the cursor in view and highlights the selection.
        String visibleText = this.fontRenderer.trimStringToWidth(this.text, this.enableBackgroundDrawing ? this.width - 8 : this.width);
        this.fontRenderer.drawShadowString(visibleText, textX, textY, this.textColor);

        // The cursor blinks every 6 updates while focused.
        if (this.focused && this.cursorCounter / 6 % 2 == 0 && this.cursorPosition <= visibleText.length()) {
            int cursorX = textX + this.fontRenderer.getStringWidth(visibleText.substring(0, this.cursorPosition));
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
        }
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;

        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
            this.setCursorPosition(this.cursorPosition);
        }
    }

    public void setEnableBackgroundDrawing(boolean enable) {
        this.enableBackgroundDrawing = enable;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setFocused(boolean focused) {
        if (focused && !this.focused) {
            this.cursorCounter = 0;
        }

        this.focused = focused;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
