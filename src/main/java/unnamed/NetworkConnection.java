/*
 * An endpoint that sends and queues packets, processes the received queue, and closes or
 * disconnects with a translatable reason.
 */
package unnamed;

import java.net.SocketAddress;

public interface NetworkConnection {

    void setListener(PacketHandler listener);

    void sendPacket(Packet packet);

    void flush();

    void processQueue();

    SocketAddress getRemoteAddress();

    void close();

    int getCompressionThreshold();

    void disconnect(String reason, Object... args);

    void clear();

}
