// Stand-in for the host game's class LanServerSocket: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens on a port for a server component: each socket that connects gets a connection whose
 * login the server carries out on the component's updates.
 */
public class LanServerSocket extends Thread {

    private final AbstractComponent component;
    private volatile ServerSocket socket;
    private volatile boolean running = true;
    /**
     * The server's ends of the connections still logging in.
     */
    private final List logins = Collections.synchronizedList(new ArrayList());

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
                this.logins.add(new NetLoginHandler(this.component.getGame(), this.socket.accept()));
            } catch (IOException e) {
                if (this.running) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called on each update of the component: the logins go on, and those that are over are
     * dropped.
     */
    public void update() {
        Object[] pending = this.logins.toArray();

        for (int i = 0; i < pending.length; ++i) {
            if (((NetLoginHandler) pending[i]).processLogin()) {
                this.logins.remove(pending[i]);
            }
        }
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
