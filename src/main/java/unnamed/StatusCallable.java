/*
 * Supplies a status string on demand: the snooper's info while the server's snooper is enabled,
 * and the fixed text "N/A (disabled)" otherwise.
 */
package unnamed;

import java.util.concurrent.Callable;
import net.minecraft.server.MinecraftServer;

public class StatusCallable implements Callable {

   final MinecraftServer server;


   public StatusCallable(MinecraftServer server) {
      this.server = server;
   }

   
    public String getStatusText() {
        return server.snooper.enabled?server.snooper.getInfo():"N/A (disabled)";
    }

   public Object call() {
      return this.getStatusText();
   }
}
