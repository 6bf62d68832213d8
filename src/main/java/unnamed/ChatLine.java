/*
 * An immutable holder for one wrapped chat piece: its text, the update counter at the time it was
 * added, and the id that ChatGui.removeLine matches against.
 */
package unnamed;

public class ChatLine {
    private final int creationTime;
    private final String text;
    private final int lineId;

    public ChatLine(int creationTime, String text, int lineId) {
        this.text = text;
        this.creationTime = creationTime;
        this.lineId = lineId;
    }

    public String getText() {
        return text;
    }

    public int getCreationTime() {
        return creationTime;
    }

    public int getLineId() {
        return lineId;
    }
}
