// Stand-in for the host game's class GuiIngame: only the members this project calls.
package unnamed;

import net.minecraft.client.Minecraft;

/**
 * The in-game overlay: holds the chat and counts game ticks for the chat's fade-out.
 */
public class GuiIngame {
    private final ChatGui chatGui;
    private int updateCounter = 0;

    public GuiIngame(Minecraft minecraft) {
        this.chatGui = new ChatGui(minecraft);
    }

    public ChatGui getChatGui() {
        return this.chatGui;
    }

    public int getUpdateCounter() {
        return this.updateCounter;
    }

    public void updateTick() {
        ++this.updateCounter;
    }
}
