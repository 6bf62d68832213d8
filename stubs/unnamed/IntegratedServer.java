// Stand-in for the host game's class IntegratedServer: only the members this project calls.
package unnamed;

import java.io.IOException;

import net.minecraft.server.MinecraftServer;

/**
 * The server of a single player game, owned by the local player, who joins through its LanServer.
 */
public class IntegratedServer extends MinecraftServer {

    private final LanServer lanServer;
    private LanServerAnnouncer announcer;

    public IntegratedServer(String owner) {
        setServerOwner(owner);
        setPlayerList(new UniqueNameLoginHandler(this));
        this.lanServer = new LanServer(this);
        this.components.add(this.lanServer);
    }

    public LanServer getLanServer() {
        return this.lanServer;
    }

    /**
     * Opens the world to the LAN (the game menu's "Open to LAN"): the LanServer listens, its
     * address is announced on the LAN until the server stops, and the owner is told the port in
     * the chat.
     */
    public void shareToLan() {
        String message;

        try {
            String address = this.lanServer.getAddress();

            if (this.announcer == null) {
                this.announcer = new LanServerAnnouncer(getServerOwner() + "'s world", address);
                this.announcer.start();
            }

            message = Translations.translate("commands.publish.started", address.substring(address.lastIndexOf(':') + 1));
        } catch (IOException e) {
            message = Translations.translate("commands.publish.failed", e.toString());
        }

        EntityPlayerMP owner = getPlayerList().getPlayer(getServerOwner());

        if (owner != null) {
            owner.connection.sendPacket(new ChatPacket(message));
        }
    }

    public void stopServer() {
        super.stopServer();

        if (this.announcer != null) {
            this.announcer.shutdown();
            this.announcer = null;
        }
    }
}
