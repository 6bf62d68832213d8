/*
 * Sends the shared "Minecraft" logger's output to the console and to server.log, both through one
 * LogFormatter.
 */
package unnamed;

import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ServerLogSetup {

   public static Logger logger = Logger.getLogger("Minecraft");


   public static void setup() {
      LogFormatter formatter = new LogFormatter();
      // Turning off parent handlers stops each record from also reaching the parent logger's
      // handlers.
      logger.setUseParentHandlers(false);
      Handler consolehandler = new ConsoleHandler();
      consolehandler.setFormatter(formatter);
      logger.addHandler(consolehandler);

      try {
         // The true flag appends to an existing server.log. If opening fails, the warning still
         // reaches the console handler added above.
         Handler filehandler = new FileHandler("server.log", true);
         filehandler.setFormatter(formatter);
         logger.addHandler(filehandler);
      } catch (Exception exception) {
         logger.log(Level.WARNING, "Failed to log to server.log", exception);
      }

   }
}
