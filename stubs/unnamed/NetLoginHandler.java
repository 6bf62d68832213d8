// Stand-in for the host game's class NetLoginHandler: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Random;

import net.minecraft.server.MinecraftServer;

/**
 * The server's end of a socket while its client logs in: the client gives its name, is asked for
 * a key with the server's public key and a token, sends the key and the token back encrypted,
 * and then the player list checks the name. Other packets are ignored until the player joins.
 */
public class NetLoginHandler extends PacketHandler {

    private final MinecraftServer server;
    private final ConnectionManager netManager;
    private String loginName;
    private byte[] verifyToken;
    private volatile boolean keyReceived;
    private volatile boolean finished;

    public NetLoginHandler(MinecraftServer server, Socket socket) throws IOException {
        this.server = server;
        this.netManager = new ConnectionManager(socket, "Server", this);
    }

    public boolean isServerHandler() {
        return true;
    }

    public void handle(HandshakePacket packet) {
        if (this.loginName == null) {
            this.loginName = packet.username;
            this.verifyToken = new byte[4];
            new Random().nextBytes(this.verifyToken);
            this.netManager.sendPacket(new EncryptionRequestPacket("-", this.server.getKeyPair().getPublic(), this.verifyToken));
        }
    }

    /**
     * As it arrives: with the right token the client's key is taken for the connection, and an
     * empty SecretKeyPacket tells the client that what follows is encrypted.
     */
    public void handle(SecretKeyPacket packet) {
        if (this.verifyToken != null && !this.keyReceived) {
            PrivateKey privateKey = this.server.getKeyPair().getPrivate();

            if (!Arrays.equals(this.verifyToken, packet.decryptData(privateKey))) {
                kick("Invalid verify token");
                return;
            }

            this.netManager.setSecretKey(packet.unlockSecretKey(privateKey));
            this.netManager.sendPacket(new SecretKeyPacket());
            this.keyReceived = true;
        }
    }

    /**
     * Once a tick: handles what came; once the key came, the player list checks the name, and
     * the player joins the world as the local one does, or is sent away with the reason. True
     * when the login is over.
     */
    public boolean processLogin() {
        this.netManager.processQueue();

        if (this.keyReceived && !this.finished) {
            String reason = this.server.getPlayerList().checkName(this.netManager.getRemoteAddress(), this.loginName);

            if (reason != null) {
                kick(reason);
            } else {
                this.finished = true;
                MinecraftServer.logger.info(this.loginName + " logged in from " + this.netManager.getRemoteAddress());
                this.server.getPlayerList().joinPlayer(this.netManager, this.loginName);
            }
        }

        return this.finished;
    }

    /**
     * Sends the client away with the reason; the connection closes once that is out.
     */
    public void kick(String reason) {
        MinecraftServer.logger.info("Disconnecting " + this.loginName + ": " + reason);
        this.netManager.sendPacket(new KickPacket(reason));
        this.netManager.close();
        this.finished = true;
    }

    public void onDisconnect(String reason, Object[] args) {
        this.finished = true;
    }
}
