// Stand-in for the host game's class LanServerDetector: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

/**
 * Listens at the LAN group (see LanServerAnnouncer) and adds each game announced there to the
 * list it feeds, with the sender's address.
 */
public class LanServerDetector extends Thread {

    private final RecentServerList games;
    private final MulticastSocket socket;

    public LanServerDetector(RecentServerList games) throws IOException {
        super("LAN detector");
        this.games = games;
        InetSocketAddress group = LanServerAnnouncer.getGroup();
        this.socket = new MulticastSocket(group.getPort());

        if (group.getAddress().isMulticastAddress()) {
            this.socket.joinGroup(group.getAddress());
        }

        setDaemon(true);
    }

    public void run() {
        byte[] buffer = new byte[1024];

        while (!this.socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            try {
                this.socket.receive(packet);
                this.games.add(new String(packet.getData(), 0, packet.getLength(), "UTF-8"), packet.getAddress());
            } catch (IOException e) {
                // Closing the socket ends the wait.
            }
        }
    }

    public void shutdown() {
        this.socket.close();
    }
}
