package app.module;

import app.hack.Client;
import unnamed.HeldItemChangePacket;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.PlaceBlockPacket;

public class AutoSoup extends Module {
    private long currentTime = 0;
    private long lastUseTime = -1;

    boolean eating;

    @Override
    public void onEnable() {

    }

    @Override
    public void onPostTick() {
    }

    @Override
    public void onTick() {
        // The server goes back to the held slot the tick after each soup, also once the food is full.
        if (eating) {
            mc.getNetHandler().sendPacket(new HeldItemChangePacket(mc.thePlayer.inventory.currentItem));
            eating = false;
        }

        if (Client.autoSoup.isEnabled() && mc.thePlayer.getFoodStats().getFoodLevel() <= 16) {
            tryUseSoup();
            return;
        }
    }

    private void tryUseSoup() {
        currentTime = System.nanoTime() / 1000000;

        for (int slot = 44; slot >= 9; slot--) {
            ItemStack stack = mc.thePlayer.inventoryContainer.getSlot(slot).getStack();

            if (stack != null) {
                if (slot >= 36 && slot <= 44 && !eating) {
                    if (stack.itemId == Item.mushroomStew.itemId && hasCooldownPassed(100)) {
                        mc.getNetHandler().sendPacket(new HeldItemChangePacket(slot - 36));
                        mc.getNetHandler().sendPacket(new PlaceBlockPacket(-1, -1, -1, -1, mc.thePlayer.inventory.getCurrentItem(), 0, 0, 0));
                        lastUseTime = System.nanoTime() / 1000000;
                        eating = true;
                        return;
                    }
                } else if (stack.itemId == Item.mushroomStew.itemId && hasCooldownPassed(100)) {
                    boolean occupied = mc.thePlayer.inventoryContainer.getSlot(37).getStack() != null;
                    mc.playerController.windowClick(0, slot, 0, 0, mc.thePlayer);
                    mc.playerController.windowClick(0, 37, 0, 0, mc.thePlayer);
                    if (occupied) {
                        mc.playerController.windowClick(0, slot, 0, 0, mc.thePlayer);
                    }
                    lastUseTime = System.nanoTime() / 1000000;
                }
            }
        }
    }

    private boolean hasCooldownPassed(long cooldown) {
        return (currentTime - lastUseTime) >= cooldown;
    }

    @Override
    public void onRender() {
    }
}
