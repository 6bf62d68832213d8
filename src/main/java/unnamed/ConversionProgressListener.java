/*
 * Reports conversion progress to the server logger, throttled by time. The title, status, detail
 * and finish callbacks do nothing.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ConversionProgressListener implements ProgressListener {

   private long lastReportTime;
   final MinecraftServer server;


   public ConversionProgressListener(MinecraftServer server) {
      this.server = server;
      // The clock starts at construction, so the first report appears only after a full second has
      // passed.
      this.lastReportTime = System.currentTimeMillis();
   }

   
   public void setTitle(String title) {}

   
   public void setStatus(String status) {}

   
   public void updateProgress(int progress) {
      // log at most once per second
      if(System.currentTimeMillis() - this.lastReportTime >= 1000L) {
         // The time is refreshed only when a line is logged, so calls inside the window are
         // dropped and some percentages are never logged.
         this.lastReportTime = System.currentTimeMillis();
         MinecraftServer.logger.info("Converting... " + progress + "%");
      }

   }

   
   public void onFinished() {}

   
   public void setDetail(String detail) {}
}
