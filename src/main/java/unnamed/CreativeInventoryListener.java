/*
 * Forwards each single-slot change in a watched container to the player controller as a creative
 * slot update at the same index; full-content and progress-bar notifications are ignored.
 */
package unnamed;

import java.util.List;

import net.minecraft.client.Minecraft;

public class CreativeInventoryListener implements ContainerListener {
    private final Minecraft minecraft;

    public CreativeInventoryListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void sendAllContents(Container container, List list) {
    }

    @Override
    public void sendSlotContents(Container container, int index, ItemStack itemStack) {
        minecraft.playerController.setCreativeSlot(itemStack, index);
    }

    @Override
    public void sendProgressBarUpdate(Container container, int barId, int value) {
    }
}
