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
        // Sleeps for as long as gQ stays true; an interrupt only makes the loop recheck gQ.
        while (this.minecraft.running) {
            try {
                Thread.sleep(Integer.MAX_VALUE);
            } catch (InterruptedException ex) {
            }
        }
    }
}
