/*
 * Queues each standard-input line as a pending server command, with the server itself acting as
 * the sender.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ConsoleInputThread extends Thread {
	final DedicatedServer server;

	ConsoleInputThread(DedicatedServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		try {
			String s;
			// The loop exits when the server stops or is no longer running, checked only before
			// each blocking read, or when input ends.
			while (!server.isStopped() && server.isRunning() && (s = reader.readLine()) != null)
				server.addPendingCommand(s, server);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
