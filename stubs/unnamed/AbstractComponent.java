// Stand-in for the host game's class AbstractComponent: only the members this project calls.
package unnamed;

import net.minecraft.server.MinecraftServer;

/**
 * A part of a server that the server updates and stops along with itself.
 */
public class AbstractComponent {

    private final MinecraftServer game;

    public AbstractComponent(MinecraftServer game) {
        this.game = game;
    }

    public MinecraftServer getGame() {
        return this.game;
    }

    public void updateServer() {
    }

    public void stopServer() {
    }
}
