/*
 * Runs a LanServerSocket thread next to the server component. The thread starts at construction,
 * is updated before each component update, and is shut down and interrupted when the component
 * stops.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;

import net.minecraft.server.MinecraftServer;

public class QueryServer extends AbstractComponent {
	private final LanServerSocket queryThread;

	public QueryServer(MinecraftServer server, InetAddress address, int port) throws IOException {
		super(server);
		queryThread = new LanServerSocket(this, address, port);
		queryThread.start();
	}

	@Override
	public void stopServer() {
		super.stopServer();
		queryThread.shutdown();
		queryThread.interrupt();
	}

	@Override
	public void updateServer() {
		queryThread.update();
		super.updateServer();
	}

	public DedicatedServer getDedicatedServer() {
		// Throws ClassCastException if the game is not a DedicatedServer.
		return (DedicatedServer) super.getGame();
	}

	public void setAddress(InetAddress address) {
		queryThread.setAddress(address);
	}

	@Override
	public MinecraftServer getGame() {
		return getDedicatedServer();
	}
}
