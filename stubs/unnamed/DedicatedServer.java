// Stand-in for the host game's class DedicatedServer: only the members this project calls.
package unnamed;

import net.minecraft.server.MinecraftServer;

/**
 * A server without a local player; commands come from its console.
 */
public class DedicatedServer extends MinecraftServer {

    public DedicatedServer() {
        setPlayerList(new ServerPlayerList(this));
    }
}
