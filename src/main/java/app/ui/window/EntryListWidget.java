package app.ui.window;

import app.hack.Client;
import app.hack.Friends;

import java.util.ArrayList;

import unnamed.NameKey;
import unnamed.TextUtil;

public class EntryListWidget
        extends ListWidget
{
    Scrollbar scrollbar = new Scrollbar(this.width - 14.0F, 15.0F, 13.0F, this.height - 16.0F);

    public EntryListWidget(ArrayList entries,
                           float x,
                           float y,
                           float width,
                           float height,
                           int visibleRows,
                           int rowHeight)
    {
        super(entries, x, y, width, height, visibleRows, rowHeight);
    }

    @Override
    public void drawEntry(Object object, int slotIndex, float startX, float startY, float endX, float endY, int mouseX, int mouseY)
    {
        if (mouseX > startX && mouseX < endX && mouseY > startY && mouseY < endY) {
            DrawUtils.drawGradientRect(startX, startY, endX, endY, Client.red.getValue() + 0.1F, Client.green.getValue() + 0.1F, Client.blue.getValue() + 0.1F, 1.0F);
        } else {
            DrawUtils.drawGradientRect(startX, startY, endX, endY, Client.red.getValue(), Client.green.getValue(), Client.blue.getValue(), 0.8F);
        }

        String userName = TextUtil.stripFormatting(((NameKey) this.entries.get(slotIndex)).name);
        this.minecraft.fontRenderer.drawString(userName, (int) startX + 2, (int) startY + 2, Friends.isFriend(userName) ? 3381504 : 16777215);
    }

    @Override
    public void onEntryClicked(int button, Object entry, int slotIndex)
    {
        String userName = TextUtil.stripFormatting(((NameKey) this.entries.get(slotIndex)).name);

        if (Friends.isFriend(userName.toLowerCase())) {
            Friends.remove(userName.toLowerCase());
        } else {
            Friends.add(userName.toLowerCase());
        }
    }

    public void renderList(int width, int height, int mouseX, int mouseY, int x, int y)
    {
        this.scrollbar.draw(width, height, x, y);
        if (this.scroll != null) {
            this.scrollbar.thumbPos = this.scroll.value;
        }
        super.draw(x, y, width, height, mouseX, mouseY);
    }

    public void handleListClick(int x, int y, int width, int height, int mouseX, int mouseY)
    {
        this.scrollbar.onPress(x, y, mouseX, mouseY);
        super.handleClick(x, y, width, height, mouseX, mouseY);
    }
}
