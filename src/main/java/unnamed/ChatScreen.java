/*
 * Runs the chat input screen: keys go to a one-line text field, Enter records the trimmed text in
 * the chat's sent history and either handles it as a client command or sends it, Up and Down walk
 * that history, and Tab asks the server for completions. Completion takes two steps: autocomplete
 * sends a CompletionRequest and sets acceptingSuggestions, and a later setSuggestions call fills
 * the list and re-enters autocomplete to write a candidate. Every key clears acceptingSuggestions
 * before Tab may set it again, so a reply that arrives after further typing is ignored. Left
 * clicks on chat links open the browser, either at once or after a confirmation screen that calls
 * back into confirmClicked.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Chat input screen. It provides a one-line text field with sent-history navigation, tab
 * completion requested through mc.thePlayer.connection, and clickable links in the chat log.
 */
public class ChatScreen extends GuiScreen
{
    /**
     * Draft that was in the field before the user stepped back into history; cycleHistory restores
     * it on returning to the position past the newest entry.
     */
    private String savedInput = "";
    /**
     * Position in the sent history; a value equal to the history size means the live draft rather
     * than a stored entry.
     */
    private int historyIndex = -1;
    /**
     * True while repeated Tab presses cycle through the current suggestions instead of requesting
     * new ones.
     */
    private boolean completing = false;
    /**
     * Set when a completion request has been sent; setSuggestions drops replies while it is false.
     */
    private boolean acceptingSuggestions = false;
    /**
     * Index of the next suggestion to write; autocomplete wraps it to 0 once it passes the end of
     * the list.
     */
    private int suggestionIndex = 0;
    private List suggestions = new ArrayList();
    /**
     * Link held while the confirmation screen is open, read back and cleared in confirmClicked.
     */
    private URI pendingUri = null;
    protected TextField inputField;
    private String initialText = "";

    public ChatScreen()
    {
    }

    public ChatScreen(String initialText)
    {
        this.initialText = initialText;
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        // Starting at the history size places the position past the newest entry, so the first Up
        // shows the most recent message.
        this.historyIndex = this.mc.ingameGUI.getChatGui().getSentHistory().size();
        this.inputField = new TextField(this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxStringLength(100);
        this.inputField.setFocused(true);
        this.inputField.setEnableBackgroundDrawing(true);
        this.inputField.setText(this.initialText);
        // With focus locked on, clicks elsewhere on the screen never stop the field from taking
        // keys.
        this.inputField.setCanLoseFocus(false);
    }

    /**
     * Called when the GUI is closed.
     */
    @Override
    public void onGuiClosed()
    {
        // Pairs with the enableRepeatEvents(true) call in initGui.
        Keyboard.enableRepeatEvents(false);
        this.mc.ingameGUI.getChatGui().resetScroll();
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.inputField.updateCursorCounter();
    }

    /**
     * Fired when a key is typed. This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.acceptingSuggestions = false;

        // Only Tab continues a completion; any other key ends it, so the next completion starts
        // fresh. Tab still reaches the text field in the final branch.
        if (keyCode == Keyboard.KEY_TAB)
        {
            this.autocomplete();
        }
        else
        {
            this.completing = false;
        }

        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.mc.displayGuiScreen(null);
        }
        else if (keyCode == Keyboard.KEY_RETURN)
        {
            String message = this.inputField.getText().trim();

            // An empty or whitespace-only line sends nothing but still closes the screen below.
            if (message.length() > 0)
            {
                this.mc.ingameGUI.getChatGui().addToHistory(message);

                // The message is added to history before this check, so it is recorded whether or
                // not sendChatMessage runs.
                if (!this.mc.handleClientCommand(message))
                {
                    this.mc.thePlayer.sendChatMessage(message);
                }
            }

            this.mc.displayGuiScreen(null);
        }
        else if (keyCode == Keyboard.KEY_UP)
        {
            this.cycleHistory(-1);
        }
        else if (keyCode == Keyboard.KEY_DOWN)
        {
            this.cycleHistory(1);
        }
        else if (keyCode == Keyboard.KEY_PRIOR)
        {
            // Page Up and Page Down scroll the chat log by 19 units in opposite directions.
            this.mc.ingameGUI.getChatGui().scroll(19);
        }
        else if (keyCode == Keyboard.KEY_NEXT)
        {
            this.mc.ingameGUI.getChatGui().scroll(-19);
        }
        else
        {
            this.inputField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    /**
     * Handles mouse input.
     */
    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0)
        {
            // Any wheel delta is reduced to one step per event whatever its size, then multiplied
            // by 7 unless Shift is held, so Shift gives the fine step: a delta of 120 becomes 1,
            // then 7.
            if (wheel > 1)
            {
                wheel = 1;
            }

            if (wheel < -1)
            {
                wheel = -1;
            }

            if (!this.isShiftKeyDown())
            {
                wheel *= 7;
            }

            this.mc.ingameGUI.getChatGui().scroll(wheel);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton == 0 && this.mc.gameSettings.chatLinks)
        {
            ChatLink chatlink = this.mc.ingameGUI.getChatGui().getChatLineAt(Mouse.getX(), Mouse.getY());

            if (chatlink != null)
            {
                URI uri = chatlink.toUri();

                if (uri != null)
                {
                    // With prompting on, the URI is parked in pendingUri and a confirmation screen
                    // with id 0 is shown with this screen as its parent.
                    if (this.mc.gameSettings.chatLinksPrompt)
                    {
                        this.pendingUri = uri;
                        this.mc.displayGuiScreen(new ConfirmLinkScreen(this, chatlink.getUrl(), 0));
                    }
                    else
                    {
                        this.openLink(uri);
                    }

                    // Returning here keeps a link click from also reaching the text field.
                    return;
                }
            }
        }

        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void confirmClicked(boolean result, int id)
    {
        // Only id 0, the link prompt opened in mouseClicked, is handled; this screen is
        // redisplayed whatever the answer.
        if (id == 0)
        {
            if (result)
            {
                this.openLink(this.pendingUri);
            }

            this.pendingUri = null;
            this.mc.displayGuiScreen(this);
        }
    }

    private void openLink(URI uri)
    {
        try
        {
            // java.awt.Desktop is reached by reflection, and any Throwable, such as a missing
            // class or an unsupported browse action, is printed rather than passed to the caller.
            Class desktopClass = Class.forName("java.awt.Desktop");
            Object desktop = desktopClass.getMethod("getDesktop").invoke((Object)null);
            desktopClass.getMethod("browse", new Class[] {URI.class}).invoke(desktop, new Object[] {uri});
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    public void autocomplete()
    {
        if (this.completing)
        {
            // On a repeated Tab the cursor moves back to the start of the previous word, so the
            // next candidate is written from there.
            this.inputField.moveCursorBy(this.inputField.getNthWordFromCursor(-1, this.inputField.getCursorPosition(), false) - this.inputField.getCursorPosition());

            if (this.suggestionIndex >= this.suggestions.size())
            {
                this.suggestionIndex = 0;
            }
        }
        else
        {
            int wordStart = this.inputField.getNthWordFromCursor(-1, this.inputField.getCursorPosition(), false);
            this.suggestions.clear();
            this.suggestionIndex = 0;
            String word = this.inputField.getText().substring(wordStart).toLowerCase();
            String beforeCursor = this.inputField.getText().substring(0, this.inputField.getCursorPosition());
            // addSuggestions only sends a request and adds nothing to the list, so this path
            // returns at the empty check; the reply comes through setSuggestions, which sets
            // completing and calls back into this method.
            this.addSuggestions(beforeCursor, word);

            if (this.suggestions.isEmpty())
            {
                return;
            }

            this.completing = true;
            this.inputField.moveCursorBy(wordStart - this.inputField.getCursorPosition());
        }

        // With more than one candidate, all are shown joined by commas as chat message id 1, so
        // help and home show as "help, home".
        if (this.suggestions.size() > 1)
        {
            StringBuilder stringbuilder = new StringBuilder();

            for (Iterator iterator = this.suggestions.iterator(); iterator.hasNext(); stringbuilder.append((String)iterator.next()))
            {
                if (stringbuilder.length() > 0)
                {
                    stringbuilder.append(", ");
                }
            }

            this.mc.ingameGUI.getChatGui().addMessageWithId(stringbuilder.toString(), 1);
        }

        // Writes the current candidate and advances the index, so with three candidates successive
        // Tabs write indices 0, 1, 2, then wrap to 0.
        this.inputField.writeText((String)this.suggestions.get(this.suggestionIndex++));
    }

    private void addSuggestions(String prefix, String partial)
    {
        // Nothing is requested when the text before the cursor is empty.
        if (prefix.length() >= 1)
        {
            this.mc.thePlayer.connection.sendPacket(new CompletionRequest(prefix));
            this.acceptingSuggestions = true;
        }
    }

    public void cycleHistory(int direction)
    {
        // The target is clamped to 0 through the history size. With three entries and historyIndex
        // 3, Up gives 2, so the draft is saved and entry 2 shown; Down from 2 gives 3, which
        // restores the draft.
        int index = this.historyIndex + direction;
        int historySize = this.mc.ingameGUI.getChatGui().getSentHistory().size();

        if (index < 0)
        {
            index = 0;
        }

        if (index > historySize)
        {
            index = historySize;
        }

        if (index != this.historyIndex)
        {
            if (index == historySize)
            {
                this.historyIndex = historySize;
                this.inputField.setText(this.savedInput);
            }
            else
            {
                // The draft is saved only when leaving the live position, so stepping between
                // stored entries does not overwrite it.
                if (this.historyIndex == historySize)
                {
                    this.savedInput = this.inputField.getText();
                }

                this.inputField.setText((String)this.mc.ingameGUI.getChatGui().getSentHistory().get(index));
                this.historyIndex = index;
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The strip is drawn before the text field so the field renders on top of it.
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public void setSuggestions(String[] words)
    {
        // Empty strings are skipped; if none remain, the list stays cleared and nothing is
        // written.
        if (this.acceptingSuggestions)
        {
            this.suggestions.clear();

            for (int i = 0; i < words.length; ++i)
            {
                String word = words[i];

                if (word.length() > 0)
                {
                    this.suggestions.add(word);
                }
            }

            if (this.suggestions.size() > 0)
            {
                // Setting completing first makes autocomplete take its cycling branch, which
                // writes candidate 0.
                this.completing = true;
                this.autocomplete();
            }
        }
    }

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    @Override
    public boolean doesGuiPauseGame()
    {
        return false;
    }
}
