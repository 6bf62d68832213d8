/*
 * A named thread that runs the server's run method, and it must be started with start() to run off
 * the calling thread.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class WorkerThread extends Thread {

   final MinecraftServer server;


   public WorkerThread(MinecraftServer server, String name) {
      super(name);
      this.server = server;
   }

   @Override
   public void run() {
      this.server.run();
   }
}
