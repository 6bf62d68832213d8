/*
 * Links two in-process endpoints so packets pass between them without sockets. setPeer pairs two
 * instances in both directions. sendPacket hands a packet to the peer, which either handles it at
 * once on its own listener or queues it until its own processQueue drains it. Once closing, sends
 * stop, and processQueue reports the disconnect after the queue is empty.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryConnection implements NetworkConnection {

    private static final SocketAddress LOCAL_ADDRESS = new InetSocketAddress("127.0.0.1", 0);
    /**
     * Filled by the peer's sendPacket and emptied by this side's processQueue, so it is wrapped as
     * a synchronized list.
     */
    private final List pendingPackets = Collections.synchronizedList(new ArrayList());
    private MemoryConnection peer;
    private PacketHandler listener;
    private boolean closing = false;
    private String disconnectReason = "";
    private Object[] disconnectArgs;
    private boolean paused = false;

    public MemoryConnection(PacketHandler listener) {
        this.listener = listener;
    }

    public void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    /**
     * Needs setPeer first. Packets sent while closing are dropped without any error.
     */
    public void sendPacket(Packet packet) {
        if (!this.closing) {
            this.peer.queuePacket(packet);
        }
    }

    /**
     * Nothing is buffered, because sendPacket delivers straight to the peer.
     */
    public void flush() {
    }

    public void processQueue() {
        // Handle at most 2500 queued packets per call
        int remaining = 2500;

        while (remaining-- >= 0 && !this.pendingPackets.isEmpty()) {
            Packet packet = (Packet) this.pendingPackets.remove(0);
            packet.processPacket(this.listener);
        }

        if (this.pendingPackets.size() > remaining) {
            System.out.println("Memory connection overburdened; after processing 2500 packets, we still have " + this.pendingPackets.size() + " to go!");
        }

        // Queued packets are handled before the disconnect is reported. This check runs on every
        // call.
        if (this.closing && this.pendingPackets.isEmpty()) {
            this.listener.onDisconnect(this.disconnectReason, this.disconnectArgs);
        }
    }

    public SocketAddress getRemoteAddress() {
        return LOCAL_ADDRESS;
    }

    /**
     * Leaves the reason empty and args null, unlike disconnect.
     */
    public void close() {
        this.closing = true;
    }

    public void disconnect(String reason, Object... args) {
        this.closing = true;
        this.disconnectReason = reason;
        this.disconnectArgs = args;
    }

    public int getCompressionThreshold() {
        return 0;
    }

    /**
     * Links both directions, so calling it on one side is enough.
     */
    public void setPeer(MemoryConnection peer) {
        this.peer = peer;
        peer.peer = this;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public MemoryConnection getPeer() {
        return this.peer;
    }

    /**
     * Runs on the receiving side, so the packet goes to that side's listener.
     */
    public void queuePacket(Packet packet) {
        String direction = this.listener.isServerHandler() ? ">" : "<";

        // Handle the packet right away when both sides allow it, otherwise keep it for processQueue
        if (packet.canProcessAsync() && this.listener.canProcessPacketsAsync()) {
            packet.processPacket(this.listener);
        } else {
            this.pendingPackets.add(packet);
        }
    }

    public boolean isConnected() {
        return !this.closing && this.peer != null;
    }

    /**
     * After this, isConnected returns false, and sendPacket needs a peer set again.
     */
    public void clear() {
        this.peer = null;
        this.listener = null;
    }
}
