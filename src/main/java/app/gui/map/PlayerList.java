/*
 * Lists the other living players with their whole-block distance from the local player, colours
 * each name by distance band or friend status, and grows the window to fit.
 */
package app.gui.map;

import app.hack.Friends;
import app.ui.window.DraggableWindow;

import unnamed.EntityPlayer;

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
        for (int i = 0; i < minecraft.theWorld.playerEntities.size(); i++) {
            EntityPlayer player = (EntityPlayer) minecraft.theWorld.playerEntities.get(i);
            // The local player and dead players are left out; each remaining entry takes 11 pixels
            // below a 16-pixel top.
            if (player.isDead || player == minecraft.thePlayer)
                continue;
            // Colour the name by distance
            String colour = "\u00a7a";
            if (((int)minecraft.thePlayer.getDistanceToEntity(player)) > 64) {
                colour = "\u00a7a";
            } else if (((int)minecraft.thePlayer.getDistanceToEntity(player)) < 64 && ((int)minecraft.thePlayer.getDistanceToEntity(player)) > 32) {
                colour = "\u00a7e";
            } else {
                colour = "\u00a74";
            }
            // Width grows when the name, a space and the distance need more than the width minus
            // 2, and is then set to that text's width plus 4; it never shrinks.
            if (minecraft.fontRenderer.getStringWidthStatic(player.username + " " + (int)minecraft.thePlayer.getDistanceToEntity(player)) + 2 > this.width) {
                this.width = minecraft.fontRenderer.getStringWidthStatic(player.username + " " + (int)minecraft.thePlayer.getDistanceToEntity(player)) + 4;
            }
            
            // Friend status overrides the distance colour.
            if (Friends.isFriend(player.username)) {
                colour = "\u00a7i";
            }
            minecraft.fontRenderer.drawString(colour + player.username, x + 2, y + yOffset, 0xffffff);
            // The distance is right-aligned 2 pixels inside the right edge, on the same line as
            // the name.
            minecraft.fontRenderer.drawString(" " + (int)minecraft.thePlayer.getDistanceToEntity(player), x + width - minecraft.fontRenderer.getStringWidthStatic(" " + (int)minecraft.thePlayer.getDistanceToEntity(player)) - 2, y + yOffset, 0xffffff);
            yOffset += 11;
        }
        height = yOffset;
    }

    @Override
    public void handleMouseClick(int mouseX, int mouseY) {
        super.handleMouseClick(mouseX, mouseY);
    }

}
