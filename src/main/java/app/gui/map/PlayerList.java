package app.gui.map;

import app.hack.Friends;
import app.ui.window.DraggableWindow;

import unnamed.abi;
import unnamed.ae8;

public class PlayerList extends DraggableWindow {

    public PlayerList(String title, int x, int y, int width, int height) {
        super(title, x, y, width, height);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void drawContent(int mouseX, int mouseY) {
        int yOffset = 16;
        for (int i = 0; i < minecraft.hw.z.size(); i++) {
            abi player = (abi) minecraft.hw.z.get(i);
            if (player.c0 || player == minecraft.hu)
                continue;
            // Colour the name by distance
            String colour = "\u00a7a";
            if (((int)minecraft.hu.a((ae8) player)) > 64) {
                colour = "\u00a7a";
            } else if (((int)minecraft.hu.a((ae8) player)) < 64 && ((int)minecraft.hu.a((ae8) player)) > 32) {
                colour = "\u00a7e";
            } else {
                colour = "\u00a74";
            }
            if (minecraft.hl.int__4(player.ma + " " + (int)minecraft.hu.a((ae8) player)) + 2 > this.width) {
                this.width = minecraft.hl.int__4(player.ma + " " + (int)minecraft.hu.a((ae8) player)) + 4;
            }
            
            if (Friends.isFriend(player.ma)) {
                colour = "\u00a7i";
            }
            minecraft.hl.do__5(colour + player.ma, x + 2, y + yOffset, 0xffffff);
            minecraft.hl.do__5(" " + (int)minecraft.hu.a((ae8) player), x + width - minecraft.hl.int__4(" " + (int)minecraft.hu.a((ae8) player)) - 2, y + yOffset, 0xffffff);
            yOffset += 11;
        }
        height = yOffset;
    }

    @Override
    public void handleMouseClick(int mouseX, int mouseY) {
        super.handleMouseClick(mouseX, mouseY);
    }

}
