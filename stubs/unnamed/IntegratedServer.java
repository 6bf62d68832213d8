// Stand-in for the host game's class IntegratedServer: only the members this project calls.
package unnamed;

import net.minecraft.server.MinecraftServer;

/**
 * The server of a single player game, owned by the local player.
 */
public class IntegratedServer extends MinecraftServer {

    public IntegratedServer(String owner) {
        setServerOwner(owner);
        setPlayerList(new UniqueNameLoginHandler(this));
    }
}
