/*
 * Schedules rebuilds of queued chunk renderers, either on the calling thread or on a worker thread
 * that owns a 1x1 Pbuffer sharing the display's GL context. processQueue scans the viewer's
 * chunkQueue on each call: it rebuilds nearby urgent tasks at once and hands the rest to the
 * worker. balance and refreshBudget bracket each frame, unpausing the worker for a computed number
 * of updates, then pausing it and tuning the budget from how many it finished. processQueue
 * creates the worker on first use, and the worker starts paused.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.Drawable;
import org.lwjgl.opengl.Pbuffer;
import org.lwjgl.opengl.PixelFormat;

public class ThreadedPathfinder implements PathfinderHandler {
   /**
    * Stays null until startThread runs; the methods below return early or fall back when it is
    * null.
    */
   private RenderUpdateThread updateThread = null;
   /**
    * Base budget handed to GameConfig; refreshBudget moves it by small steps each frame and never
    * lets it go below 0.
    */
   private float sliceBudget = 10.0F;
   private long lastTickNanos = 0L;
   private boolean firstPass = true;
   /**
    * Holds the number of updates granted to the worker by the latest balance call; refreshBudget
    * reads it, so balance must run first in a frame.
    */
   private int pendingCount = 0;

   public void stop() {
      if (this.updateThread == null) {
         return;
      }

      this.updateThread.requestStop();
      this.updateThread.pauseAndWait();
   }

   public void flush() {
   }

   private void ensureThread() {
      if (this.updateThread != null) {
         return;
      }

      this.startThread(Display.getDrawable());
   }

   public ChunkRenderer2 newTask(World world, List tileEntities, int posX, int posY, int posZ, int renderChunkSize) {
      return new ChunkRenderer(world, tileEntities, posX, posY, posZ, renderChunkSize);
   }

   public RenderUpdateThread startThread(Drawable drawable) {
      if (this.updateThread != null) {
         throw new IllegalStateException("UpdateThread is already existing");
      }

      try {
         // The Pbuffer shares its context with the given drawable, which gives the worker a GL
         // context of its own. Priority 1 is Thread.MIN_PRIORITY, and the worker stays paused
         // until balance unpauses it.
         Pbuffer workerContext = new Pbuffer(1, 1, new PixelFormat(), drawable);
         this.updateThread = new RenderUpdateThread(workerContext);
         this.updateThread.setPriority(1);
         this.updateThread.start();
         this.updateThread.pauseUpdates();
         return this.updateThread;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   public boolean isCurrentThread() {
      return Thread.currentThread() == this.updateThread;
   }

   public static boolean isSupported() {
      return true;
   }

   public void balance(RenderGlobal viewer, EntityLivingBase highestPriorityEntity) {
      this.pendingCount = 0;
      if (this.updateThread == null) {
         return;
      }

      if (this.lastTickNanos == 0L) {
         this.lastTickNanos = System.nanoTime();
      }

      if (this.updateThread.hasPendingWork()) {
         // Example: a limit of 5 becomes 15 when visible chunks are prioritized but the viewer
         // cannot see the entity, and is then capped by the worker's own pending count.
         this.pendingCount = GameConfig.getUpdateLimit();
         if (GameConfig.isPrioritizeVisible() && !viewer.canSee(highestPriorityEntity)) {
            this.pendingCount *= 3;
         }

         this.pendingCount = Math.min(this.pendingCount, this.updateThread.getPendingCount());
         if (this.pendingCount > 0) {
            this.updateThread.unpauseUpdates();
         }
      }
   }

   public void refreshBudget() {
      if (this.updateThread == null) {
         return;
      }

      if (this.pendingCount > 0) {
         long elapsed = System.nanoTime() - this.lastTickNanos;
         // Example: sliceBudget 10 with 3 pending updates gives 10 * (1 + 1) = 20.
         float targetBudget = this.sliceBudget * (1.0F + (float)(this.pendingCount - 1) / 2.0F);
         if (targetBudget > 0.0F) {
            GameConfig.setUpdateBudget((int)targetBudget);
         }

         this.updateThread.pauseUpdates();
      }

      float adjustAmount = 0.2F;
      // Finishing fewer updates than granted raises the budget by 0.2, and finishing as many or
      // more lowers it by 0.2; a frame with nothing granted lowers it by 0.04.
      if (this.pendingCount > 0) {
         int completed = this.updateThread.drainCompletedCount();
         if (completed < this.pendingCount) {
            this.sliceBudget += adjustAmount;
         }

         if (completed > this.pendingCount) {
            this.sliceBudget -= adjustAmount;
         }

         if (completed == this.pendingCount) {
            this.sliceBudget -= adjustAmount;
         }
      } else {
         this.sliceBudget -= adjustAmount / 5.0F;
      }

      if (this.sliceBudget < 0.0F) {
         this.sliceBudget = 0.0F;
      }

      this.lastTickNanos = System.nanoTime();
   }

   public boolean processQueue(RenderGlobal viewer, EntityLivingBase highestPriorityEntity, boolean canceled) {
      this.ensureThread();
      if (viewer.chunkQueue.size() <= 0) {
         return true;
      }

      int processed = 0;
      int nonVisPenalty = 4;
      int nonNull = 0;
      ChunkRenderer2 nearestTask = null;
      float nearestDist = Float.MAX_VALUE;
      int nearestIdx = -1;

      for (int i = 0; i < viewer.chunkQueue.size(); ++i) {
         ChunkRenderer2 task = (ChunkRenderer2)viewer.chunkQueue.get(i);
         if (task == null) {
            continue;
         }
         ++nonNull;

         if (task.compiled) {
            continue;
         }

         if (!task.dirty) {
            viewer.chunkQueue.set(i, null);
            continue;
         }

         float dist = task.distanceSqTo(highestPriorityEntity);
         // Within squared distance 355, a visible task under 303 on a high-priority viewer, or any
         // such task on the first pass, is rebuilt here after waiting for the worker to pause.
         // Other near tasks go straight to the worker with flag true, so near tasks reach the
         // nearest pick only when there is no worker.
         if (dist < 355.0F) {
            if ((dist < 303.0F && viewer.hasHighPriority() && task.visible) || (ThreadedPathfinder.this.firstPass)) {
               if (ThreadedPathfinder.this.updateThread != null) {
                  ThreadedPathfinder.this.updateThread.pauseAndWait();
               }

               task.rebuild();
               task.dirty = false;
               viewer.chunkQueue.set(i, null);
               ++processed;
               continue;
            }

            if (ThreadedPathfinder.this.updateThread != null) {
               ThreadedPathfinder.this.updateThread.queueUpdate(task, true);
               task.dirty = false;
               viewer.chunkQueue.set(i, null);
               ++processed;
               continue;
            }
         }

         // Invisible tasks count as four times farther, so visible tasks win the nearest pick.
         if (task.visible == false) {
            dist *= (float)nonVisPenalty;
         }

         if (nearestTask == null) {
            nearestTask = task;
            nearestDist = dist;
            nearestIdx = i;
            continue;
         }

         if (dist < nearestDist) {
            nearestTask = task;
            nearestDist = dist;
            nearestIdx = i;
            continue;
         }
      }

      boolean nonVisOnly = false;
      int maxUpdates = GameConfig.getUpdateLimit();
      if (GameConfig.isPrioritizeVisible() && !viewer.canSee(highestPriorityEntity)) {
         nonVisOnly = true;
         maxUpdates *= 3;
      }

      // When a worker exists, its free slot count replaces the config limit. With no free slots
      // the call returns before compaction, and firstPass stays set.
      if (ThreadedPathfinder.this.updateThread != null) {
         maxUpdates = ThreadedPathfinder.this.updateThread.getFreeSlots();
         if (maxUpdates <= 0) {
            return true;
         }
      }

      if (nearestTask != null) {
         ++processed;
         this.runTask(nearestTask);
         viewer.chunkQueue.set(nearestIdx, null);
         // Tasks whose adjusted distance lies within a fifth of the nearest are batched with it,
         // up to maxUpdates counting earlier work. Example: a nearest distance of 500 admits tasks
         // between 400 and 600.
         float threshold = nearestDist / 5.0F;

         for (int i = 0; i < viewer.chunkQueue.size() && processed < maxUpdates; ++i) {
            ChunkRenderer2 task = (ChunkRenderer2)viewer.chunkQueue.get(i);
            if (task == null || task.compiled) {
               continue;
            }

            float dist = task.distanceSqTo(highestPriorityEntity);
            if (task.visible == false) {
               dist *= (float)nonVisPenalty;
            }

            if (Math.abs(dist - nearestDist) < threshold) {
               ++processed;
               this.runTask(task);
               viewer.chunkQueue.set(i, null);
            }
         }
      }

      if (nonNull == 0) {
         viewer.chunkQueue.clear();
      }

      // compact a large queue that holds mostly empty slots
      if (viewer.chunkQueue.size() > 100 && nonNull < viewer.chunkQueue.size() * 4 / 5) {
         // The size test uses nonNull from the first scan, counted before this call nulled any
         // slots; for example, 120 slots are compacted when fewer than 96 were non-null. Entries
         // slide forward in order, and the tail is then removed from the end.
         nonNull = 0;

         int i;
         for (i = 0; i < viewer.chunkQueue.size(); ++i) {
            Object task = viewer.chunkQueue.get(i);
            if (task != null) {
               if (i != nonNull) {
                  viewer.chunkQueue.set(nonNull, task);
               }
               ++nonNull;
            }
         }

         for (i = viewer.chunkQueue.size() - 1; i >= nonNull; --i) {
            viewer.chunkQueue.remove(i);
         }
      }

      this.firstPass = false;
      return true;
   }

   /**
    * Queues the task on the worker with flag false, or rebuilds it on this thread when there is no
    * worker.
    */
   private void runTask(ChunkRenderer2 task) {
      RenderUpdateThread updater = this.updateThread;
      if (updater != null) {
         updater.queueUpdate(task, false);
         task.dirty = false;
         return;
      }

      task.rebuild();
      task.dirty = false;
      task.compiled = false;
   }

   /**
    * Blocks until the worker is paused, whereas pauseThread pauses it without waiting.
    */
   public void pauseThreadAndWait() {
      if (this.updateThread != null) {
         this.updateThread.pauseAndWait();
      }
   }

   public void resumeThread() {
      if (this.updateThread != null) {
         this.updateThread.unpauseUpdates();
      }
   }

   public void pauseThread() {
      if (this.updateThread != null) {
         this.updateThread.pauseUpdates();
      }
   }
}
