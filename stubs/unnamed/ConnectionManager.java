// Stand-in for the host game's class ConnectionManager: only the members this project calls.
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;

/**
 * A connection over a socket. A reader thread reads packets into the receive queue and a writer
 * thread writes the send queue out; each packet goes as its class name followed by its data.
 * Once a secret key is set, what follows a SecretKeyPacket in each direction is encrypted with it.
 */
public class ConnectionManager implements NetworkConnection {

    public static AtomicInteger readThreadCount = new AtomicInteger();
    public static AtomicInteger writeThreadCount = new AtomicInteger();

    private final Socket socket;
    private final SocketAddress remoteAddress;
    private final InputStream bufferedInput;
    private final OutputStream socketOutput;
    private DataInputStream input;
    public DataOutputStream output;
    private volatile PacketHandler listener;
    private volatile SecretKey secretKey;
    private final List sendQueue = Collections.synchronizedList(new ArrayList());
    private final List receiveQueue = Collections.synchronizedList(new ArrayList());
    public Thread readThread;
    public Thread writeThread;
    public volatile boolean running = true;
    public volatile boolean terminated = false;
    public volatile boolean closing = false;
    private boolean reported = false;
    private String disconnectReason = "";
    private Object[] disconnectArgs;

    public ConnectionManager(Socket socket, String name, PacketHandler listener) throws IOException {
        this.socket = socket;
        this.remoteAddress = socket.getRemoteSocketAddress();
        this.listener = listener;
        this.bufferedInput = new BufferedInputStream(socket.getInputStream());
        this.socketOutput = socket.getOutputStream();
        this.input = new DataInputStream(this.bufferedInput);
        this.output = new DataOutputStream(new BufferedOutputStream(this.socketOutput));
        this.readThread = new UpdateThread(this, name + " read thread");
        this.writeThread = new FlushThread(this, name + " write thread");
        this.readThread.setDaemon(true);
        this.writeThread.setDaemon(true);
        this.readThread.start();
        this.writeThread.start();
    }

    public void setListener(PacketHandler listener) {
        this.listener = listener;
    }

    /**
     * The key that encrypts what follows the next SecretKeyPacket sent and received.
     */
    public void setSecretKey(SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    public void sendPacket(Packet packet) {
        if (!this.closing && this.running) {
            this.sendQueue.add(packet);
        }
    }

    /**
     * Writes the oldest queued packet; false when there was none.
     */
    public boolean sendQueuedPacket() {
        if (this.sendQueue.isEmpty()) {
            return false;
        }

        Packet packet = (Packet) this.sendQueue.remove(0);

        try {
            this.output.writeUTF(packet.getClass().getName());
            packet.writePacketData(this.output);

            if (packet instanceof SecretKeyPacket && this.secretKey != null) {
                this.output.flush();
                this.output = new DataOutputStream(new BufferedOutputStream(new CipherOutputStream(this.socketOutput, RsaUtil.createStreamCipher(Cipher.ENCRYPT_MODE, this.secretKey))));
            }
        } catch (IOException e) {
            if (!this.closing) {
                onNetworkError(e);
            }
        }

        return true;
    }

    /**
     * Reads one packet into the receive queue, waiting for it; false when none could be read.
     */
    public boolean readPacket() {
        try {
            String className = this.input.readUTF();
            Class packetClass = Class.forName(className);

            if (!Packet.class.isAssignableFrom(packetClass)) {
                throw new IOException("Not a packet: " + className);
            }

            Packet packet = (Packet) packetClass.newInstance();
            packet.readPacketData(this.input);

            if (packet instanceof SecretKeyPacket) {
                // Handled as it arrives, so that what follows it is read with the key it brings.
                packet.processPacket(this.listener);

                if (this.secretKey != null) {
                    this.input = new DataInputStream(new CipherInputStream(this.bufferedInput, RsaUtil.createStreamCipher(Cipher.DECRYPT_MODE, this.secretKey)));
                }
            } else if (packet.canProcessAsync() && this.listener.canProcessPacketsAsync()) {
                packet.processPacket(this.listener);
            } else {
                this.receiveQueue.add(packet);
            }

            return true;
        } catch (EOFException e) {
            shutdown("disconnect.endOfStream");
        } catch (Exception e) {
            if (!this.closing) {
                onNetworkError(e);
            }
        }

        return false;
    }

    public void flush() {
        try {
            this.output.flush();
        } catch (IOException e) {
            if (!this.closing) {
                onNetworkError(e);
            }
        }
    }

    /**
     * Hands the received packets to the listener, then reports a finished disconnect once; the
     * threads are stopped if they have not ended five seconds after.
     */
    public void processQueue() {
        while (!this.receiveQueue.isEmpty()) {
            ((Packet) this.receiveQueue.remove(0)).processPacket(this.listener);
        }

        if (this.terminated && this.receiveQueue.isEmpty() && !this.reported) {
            this.reported = true;
            this.listener.onDisconnect(this.disconnectReason, this.disconnectArgs);
            new ThreadStopper(this).start();
        }
    }

    public void onNetworkError(Exception e) {
        e.printStackTrace();
        shutdown("disconnect.genericReason", e.toString());
    }

    /**
     * Stops both threads and closes the socket.
     */
    public void shutdown(String reason, Object... args) {
        if (this.running) {
            this.terminated = true;
            this.disconnectReason = reason;
            this.disconnectArgs = args;
            this.running = false;

            try {
                this.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public SocketAddress getRemoteAddress() {
        return this.remoteAddress;
    }

    /**
     * Stops taking packets to send; the socket is closed once the writer has sent what is queued.
     */
    public void close() {
        this.closing = true;
        new DisconnectWatchdog(this).start();
    }

    public void disconnect(String reason, Object... args) {
        this.closing = true;
        shutdown(reason, args);
    }

    /**
     * The packets queued and not yet written.
     */
    public int getCompressionThreshold() {
        return this.sendQueue.size();
    }

    public void clear() {
        shutdown("disconnect.closed");
        new ThreadStopper(this).start();
    }
}
