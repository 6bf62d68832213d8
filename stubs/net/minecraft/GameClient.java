// Stand-in for the host game's class GameClient: only the members this project calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Gives commands the running server.
 */
public class GameClient {
    public static final GameClient instance = new GameClient();

    public MinecraftServer getServer() {
        return MinecraftServer.getServer();
    }
}
