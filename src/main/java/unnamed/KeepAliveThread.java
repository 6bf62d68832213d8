package unnamed;

import net.minecraft.client.Minecraft;

public class KeepAliveThread extends Thread {

    final Minecraft minecraft;

    public KeepAliveThread(Minecraft minecraft, String name) {
        super(name);
        this.minecraft = minecraft;
    }

    @Override
    public void run() {
        // Sleeps for as long as running stays true; an interrupt only makes the loop recheck it.
        while (this.minecraft.running) {
            try {
                Thread.sleep(Integer.MAX_VALUE);
            } catch (InterruptedException ex) {
            }
        }
    }
}
