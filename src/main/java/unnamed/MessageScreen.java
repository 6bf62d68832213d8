/*
 * Shows a translated title and a translated, word-wrapped message, with one button that returns to
 * the main menu. The constructor translates the title at once but keeps the message key and
 * arguments, so initGui translates and wraps the message to the current width each time it runs.
 * drawScreen then draws the stored lines.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class MessageScreen extends GuiScreen
{
    private String title;
    private String messageKey;
    private Object[] messageArgs;
    private List wrappedLines;

    public MessageScreen(String titleKey, String messageKey, Object... args)
    {
        title   = Translator.getInstance().translateKey(titleKey);
        this.messageKey = messageKey;
        messageArgs = args;
    }

    /**
     * Ignores typed keys.
     */
    @Override
    protected void keyTyped(char typed, int keyCode) {}

    @Override
    public void initGui()
    {
        Translator translator = Translator.getInstance();
        buttonList.clear();
        buttonList.add(new ButtonWidget(0, width / 2 - 100, height / 4 + 120 + 12, translator.translateKey("gui.toMenu")));

        // Only an explicit null argument array takes the plain lookup; any other array, even an
        // empty one, goes through the format lookup.
        if (messageArgs != null)
        {
           wrappedLines = fontRenderer.listFormattedText(translator.translateKeyFormat(messageKey, messageArgs), width - 50);
        }
        else
        {
           wrappedLines = fontRenderer.listFormattedText(translator.translateKey(messageKey), width - 50);
        }
    }

    @Override
    protected void actionPerformed(ButtonWidget widget)
    {
        if (widget.buttonId == 0)
        {
            mc.displayGuiScreen(new MainMenuScreen());
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int i, int j, float f)
    {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, width / 2, height / 2 - 50, 0xaaaaaa);
        // The first line sits 30 pixels above the vertical centre, and each later line is one font
        // height lower: with a font height of 9, the third line is drawn at centre minus 12.
        int k = height / 2 - 30;

        // Still null if initGui has not run yet.
        if (wrappedLines != null)
        {
            for (Iterator iterator = wrappedLines.iterator(); iterator.hasNext(); k += fontRenderer.fontHeight)
            {
                String line = (String)iterator.next();
                drawCenteredString(fontRenderer, line, width / 2, k, 0xffffff);
            }
        }

        super.drawScreen(i, j, f);
    }
}
