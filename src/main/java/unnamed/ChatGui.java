/*
 * Keeps a capped list of wrapped chat lines, newest first, plus a history of sent text, and draws
 * them. addMessageWithId splits a message into pieces and pushes them to the front, removeLine
 * drops an earlier line by id, and scroll and resetScroll move the window that renderChat draws
 * from. renderChat fades lines by age while chat is closed; while a ChatScreen is showing it draws
 * up to 20 lines and a scrollbar. getChatLineAt maps screen coordinates back to a line using the
 * same row spacing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import app.hack.Client;

public class ChatGui extends ScreenDrawer {
    private final Minecraft mc;
    private final List sentHistory = new ArrayList();
    private final List lines = new ArrayList();
    /**
     * The number of newest lines skipped when drawing; scroll keeps it between 0 and size - 20.
     */
    private int scrollPos = 0;
    /**
     * Set when new text arrives while scrolled up, which switches the scrollbar color; cleared
     * when scrollPos returns to 0.
     */
    private boolean scrolled = false;

    public ChatGui(Minecraft minecraft) {
        mc = minecraft;
    }

    public void renderChat(int currentTime) {
        // A chatVisibility of 2 draws nothing at all.
        if (mc.gameSettings.chatVisibility != 2) {
            int lineCount = 10;
            boolean open = false;
            int drawn = 0;
            int listSize = lines.size();
            // Maps chatOpacity 0..1 onto 0.1..1.0, so even the lowest setting leaves a tenth of
            // the opacity.
            float opacityScale = mc.gameSettings.chatOpacity * 0.9F + 0.1F;

            if (listSize > 0) {
                if (isChatOpen()) {
                    lineCount = 20;
                    open = true;
                }

                // Index 0 is the newest line and is drawn at y 0; each older line is drawn 9
                // higher, at a more negative y, starting scrollPos lines back.
                for (int index = 0; index + scrollPos < lines.size() && index < lineCount; ++index) {
                    ChatLine line = (ChatLine) lines.get(index + scrollPos);

                    if (line != null) {
                        int displayTime = currentTime - line.getCreationTime();

                        if (displayTime < 200 || open) {
                            // lines fade out towards the end of their 200-tick display time
                            double alpha = displayTime / 200.0D;

                            // The value is 1 - t/200, times 10, clamped and then squared. A line
                            // stays fully opaque until 180 ticks; at 190 ticks it gives 0.5,
                            // squared 0.25, for an opacity of 63; at 200 ticks it reaches 0.
                            alpha = 1.0D - alpha;
                            alpha *= 10.0D;

                            if (alpha < 0.0D) {
                                alpha = 0.0D;
                            }

                            if (alpha > 1.0D) {
                                alpha = 1.0D;
                            }

                            alpha *= alpha;

                            int opacity = (int) (255.0D * alpha);

                            if (open) {
                                opacity = 255;
                            }

                            opacity = (int) (opacity * opacityScale);
                            // drawn counts every line that passed the age test, even one too faint
                            // to draw; the scrollbar uses this count.
                            ++drawn;

                            if (opacity > 3) {
                                int baseX = 3;
                                int baseY = -index * 9;

                                // The background's alpha is half the text opacity, shifted into
                                // the top byte of the color.
                                drawRect(baseX, baseY - 1, baseX + 320 + 4, baseY + 8, opacity / 2 << 24);
                                GL11.glEnable(GL11.GL_BLEND);

                                String text = line.getText();

                                if (!mc.gameSettings.chatColors) {
                                    text = TextUtil.stripFormatting(text);
                                }

                                if (Client.chatFont.isEnabled()) {
                                    mc.fontRenderer.drawStringAltFont(text, baseX, baseY, 16777215 + (opacity << 24));
                                } else {
                                    mc.fontRenderer.drawShadowString(text, baseX, baseY, 16777215 + (opacity << 24));
                                }
                            }
                        }
                    }
                }

                if (open) {
                    int fontHeight = mc.fontRenderer.fontHeight;

                    GL11.glTranslatef(0.0F, fontHeight, 0.0F);

                    // Heights count fontHeight + 1 per line. For example, with fontHeight 8, 50
                    // lines, 20 drawn and scrollPos 10: the total is 450, the drawn height 180,
                    // the thumb offset 10*180/50 = 36 and the thumb size 180*180/450 = 72.
                    int totalHeight = listSize * fontHeight + listSize;
                    int drawHeight = drawn * fontHeight + drawn;
                    int scrollHeight = scrollPos * drawHeight / listSize;
                    int scrollSize = drawHeight * drawHeight / totalHeight;

                    // Equal heights mean every line fits, so no bar is drawn.
                    if (totalHeight != drawHeight) {
                        int scrollOpacity = scrollHeight > 0 ? 170 : 96;
                        int scrollColor = scrolled ? 13382451 : 3355562;

                        drawRect(0, -scrollHeight, 2, -scrollHeight - scrollSize, scrollColor + (scrollOpacity << 24));
                        drawRect(2, -scrollHeight, 1, -scrollHeight - scrollSize, 13421772 + (scrollOpacity << 24));
                    }
                }
            }
        }
    }

    public void clear() {
        lines.clear();
        sentHistory.clear();
    }

    public void addMessage(String message) {
        addMessageWithId(message, 0);
    }

    public void addMessageWithId(String message, int id) {
        boolean chatOpen = isChatOpen();
        boolean firstPiece = true;

        // A nonzero id removes the first line with that id before adding, so a message can replace
        // an earlier one; id 0 skips this step.
        if (id != 0) {
            removeLine(id);
        }

        // Wraps to a width of 320, the same width the line background covers.
        for (Object o : mc.fontRenderer.listFormattedText(message, 320)) {
            String line = (String) o;

            // While chat is open and scrolled up, each new piece scrolls by one so the lines in
            // view stay put.
            if (chatOpen && this.scrollPos > 0) {
                this.scrolled = true;
                this.scroll(1);
            }

            // Continuation pieces get a leading space to set them off from the first piece.
            if (!firstPiece) {
                line = " " + line;
            }

            firstPiece = false;
            // Inserting each piece at index 0 leaves the first piece at the higher index, so it is
            // drawn above its continuations.
            lines.add(0, new ChatLine(mc.ingameGUI.getUpdateCounter(), line, id));
        }

        // Lines beyond 100 are dropped from the end, which holds the oldest.
        while (lines.size() > 100) {
            lines.remove(lines.size() - 1);
        }
    }

    public List getSentHistory() {
        return sentHistory;
    }

    public void addToHistory(String text) {
        // Skips only a repeat of the most recent entry; older duplicates are kept.
        if (sentHistory.isEmpty() || !((String) sentHistory.get(sentHistory.size() - 1)).equals(text)) {
            sentHistory.add(text);
        }
    }

    public void resetScroll() {
        scrollPos = 0;
        scrolled = false;
    }

    public void scroll(int direction) {
        scrollPos += direction;

        int lineCount = lines.size();

        // With fewer than 20 lines this bound goes negative, and the next check resets scrollPos
        // to 0.
        if (scrollPos > lineCount - 20) {
            scrollPos = lineCount - 20;
        }

        if (scrollPos <= 0) {
            scrollPos = 0;
            scrolled = false;
        }
    }

    public ChatLink getChatLineAt(int x, int y) {
        if (!isChatOpen()) {
            return null;
        }

        WindowScale scale = new WindowScale(mc.gameSettings, mc.displayWidth, mc.displayHeight);
        int scaleFactor = scale.getScaleFactor();
        // Raw coordinates are divided by the GUI scale and shifted by the offsets of 3 and 40. For
        // example, scale 2 and (100,100) give (47,10), which is row 1 when fontHeight is 9.
        int mx = x / scaleFactor - 3;
        int my = y / scaleFactor - 40;

        if (mx >= 0 && my >= 0) {
            // Only the rows an open chat draws, at most 20, can be hit.
            int lineCount = Math.min(20, lines.size());

            if (mx <= 320 && my < mc.fontRenderer.fontHeight * lineCount + lineCount) {
                // Rows are fontHeight + 1 apart, as when drawing.
                int index = my / (mc.fontRenderer.fontHeight + 1) + scrollPos;

                return new ChatLink(mc.fontRenderer, (ChatLine) lines.get(index), mx, my - (index - scrollPos) * mc.fontRenderer.fontHeight + index);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void addFormattedMessage(String format, Object... args) {
        addMessage(Translator.getInstance().translateKeyFormat(format, args));
    }

    public boolean isChatOpen() {
        // Chat counts as open only while mc.currentScreen is a ChatScreen.
        return mc.currentScreen instanceof ChatScreen;
    }

    /**
     * Stops after the first match, so only one line is removed per call.
     */
    public void removeLine(int id) {
        Iterator iterator = lines.iterator();

        while (iterator.hasNext()) {
            ChatLine line = (ChatLine) iterator.next();

            if (line.getLineId() == id) {
                iterator.remove();
                break;
            }
        }
    }
}
