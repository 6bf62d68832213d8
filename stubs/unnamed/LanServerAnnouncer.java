// Stand-in for the host game's class LanServerAnnouncer: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Tells the LAN of an open game every 1.5 seconds: "name host:port", as ServerInfoParser reads
 * it, in a datagram to the LAN group, the address and port that the "game.lanGroup" system
 * property names (224.0.2.60:4445 unless it says otherwise).
 */
public class LanServerAnnouncer extends Thread {

    private final byte[] announcement;
    private final DatagramSocket socket;
    private volatile boolean running = true;

    public LanServerAnnouncer(String name, String address) throws IOException {
        super("LAN announcer");
        this.announcement = (name + " " + address).getBytes("UTF-8");
        this.socket = new DatagramSocket();
        setDaemon(true);
    }

    public static InetSocketAddress getGroup() {
        String group = System.getProperty("game.lanGroup", "224.0.2.60:4445");
        int colon = group.lastIndexOf(':');
        return new InetSocketAddress(group.substring(0, colon), Integer.parseInt(group.substring(colon + 1)));
    }

    public void run() {
        while (this.running) {
            try {
                this.socket.send(new DatagramPacket(this.announcement, this.announcement.length, getGroup()));
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                sleep(1500L);
            } catch (InterruptedException ignored) {
            }
        }

        this.socket.close();
    }

    public void shutdown() {
        this.running = false;
        interrupt();
    }
}
