// Stand-in for the host game's class NetClientHandler: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/**
 * The net handler at one end of a connection: the client's, made with the Minecraft it serves,
 * or the server's for one player, made with the server and that player.
 */
public class NetClientHandler extends PacketHandler {

    private final Minecraft mc;
    private final MinecraftServer server;
    private final EntityPlayerMP player;
    private NetworkConnection netManager;
    /**
     * Packets sent and not yet passed to a connection.
     */
    private final List sendQueue = new ArrayList();
    /**
     * Entries of the player list shown on the client.
     */
    public List playerInfoList = new ArrayList();
    /**
     * How far, in chunks, the player at this end sees.
     */
    private int viewDistance = 10;

    public NetClientHandler(Minecraft mc, NetworkConnection netManager) {
        this.mc = mc;
        this.server = null;
        this.player = null;
        setNetManager(netManager);
    }

    public NetClientHandler(MinecraftServer server, NetworkConnection netManager, EntityPlayerMP player) {
        this.mc = null;
        this.server = server;
        this.player = player;
        setNetManager(netManager);
    }

    /**
     * Attaches the connection; what was queued before goes out.
     */
    private void setNetManager(NetworkConnection netManager) {
        this.netManager = netManager;

        if (netManager != null) {
            netManager.setListener(this);
            flushSendQueue();
        }
    }

    /**
     * Queues the packet and hands the queue to the connection when there is one.
     */
    public void sendPacket(Packet packet) {
        this.sendQueue.add(packet);
        flushSendQueue();
    }

    private void flushSendQueue() {
        if (this.netManager != null) {
            while (!this.sendQueue.isEmpty()) {
                this.netManager.sendPacket((Packet) this.sendQueue.remove(0));
            }
        }
    }

    /**
     * The packets sent while no connection was attached.
     */
    public List getSendQueue() {
        return this.sendQueue;
    }

    /**
     * Handles the packets the connection has received.
     */
    public void processReceivedPackets() {
        if (this.netManager != null) {
            this.netManager.processQueue();
        }
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    public boolean isServerHandler() {
        return this.server != null;
    }

    /**
     * The server's end handles the packets that allow it as they arrive.
     */
    public boolean canProcessPacketsAsync() {
        return this.server != null;
    }

    /**
     * On the server a line starting with "/" runs as the player's command and any other line goes
     * to every player; on the client the line is shown in the chat.
     */
    public void handle(ChatPacket packet) {
        if (this.server != null) {
            if (packet.message.startsWith("/")) {
                this.server.getCommandManager().execute(this.player, packet.message);
            } else {
                this.server.getPlayerList().broadcastMessage("<" + this.player.getUsername() + "> " + packet.message);
            }
        } else if (this.mc != null && this.mc.ingameGUI != null) {
            this.mc.ingameGUI.getChatGui().addMessage(packet.message);
        }
    }
}
