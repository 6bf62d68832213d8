/*
 * Supplies a fixed description of a dedicated server through the Callable interface, and call
 * delegates to getDescription.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerNameCallable implements Callable {
	final DedicatedServer server;

	ServerNameCallable(DedicatedServer server) {
		this.server = server;
	}

	public String getDescription() {
		return "Dedicated Server (map_server.txt)";
	}

	@Override
	public Object call() {
		return this.getDescription();
	}
}
