// Stand-in for the host game's class IntegratedServer: only the members this project calls.
package unnamed;

import net.minecraft.server.MinecraftServer;

/**
 * The server of a single player game, owned by the local player, who joins through its LanServer.
 */
public class IntegratedServer extends MinecraftServer {

    private final LanServer lanServer;

    public IntegratedServer(String owner) {
        setServerOwner(owner);
        setPlayerList(new UniqueNameLoginHandler(this));
        this.lanServer = new LanServer(this);
        this.components.add(this.lanServer);
    }

    public LanServer getLanServer() {
        return this.lanServer;
    }
}
