// Stand-in for the host game's class LanServerSocket: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Listens on a port for a server component. No login is handled here, so a socket that connects
 * is closed again.
 */
public class LanServerSocket extends Thread {

    private final AbstractComponent component;
    private volatile ServerSocket socket;
    private volatile boolean running = true;

    /**
     * A null address listens on every local address.
     */
    public LanServerSocket(AbstractComponent component, InetAddress address, int port) throws IOException {
        super("Listen thread");
        this.component = component;
        this.socket = new ServerSocket(port, 0, address);
        setDaemon(true);
    }

    public void run() {
        while (this.running) {
            try {
                this.socket.accept().close();
            } catch (IOException e) {
                if (this.running) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called on each update of the component.
     */
    public void update() {
    }

    /**
     * Listens on the address from now on, at the same port.
     */
    public void setAddress(InetAddress address) {
        try {
            int port = this.socket.getLocalPort();
            this.socket.close();
            this.socket = new ServerSocket(port, 0, address);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public InetAddress getInetAddress() {
        return this.socket.getInetAddress();
    }

    public int getPort() {
        return this.socket.getLocalPort();
    }

    /**
     * Stops listening; the socket is gone for good only once the thread has left accept, which
     * this waits for.
     */
    public void shutdown() {
        this.running = false;

        try {
            this.socket.close();
            join();
        } catch (IOException ignored) {
        } catch (InterruptedException ignored) {
        }
    }
}
