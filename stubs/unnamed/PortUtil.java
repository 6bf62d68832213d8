// Stand-in for the host game's class PortUtil: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

public class PortUtil {

    /**
     * A port that is free now, as the system hands one out.
     */
    public static int findPort() throws IOException {
        ServerSocket socket = new ServerSocket(0);

        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }
}
