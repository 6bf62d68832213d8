// Stand-in for the host game's class RenderUpdateThread: only the members this project calls.
package unnamed;

import java.util.LinkedList;

import org.lwjgl.opengl.Pbuffer;

/**
 * Worker that rebuilds queued chunks in its own GL context (a Pbuffer sharing the display's
 * objects). It only works while unpaused.
 */
public class RenderUpdateThread extends Thread {
    private static final int QUEUE_SIZE = 10;
    private final Pbuffer context;
    private final LinkedList queue = new LinkedList();
    private boolean paused = false;
    private boolean busy = false;
    private boolean stopRequested = false;
    private int completedCount = 0;

    public RenderUpdateThread(Pbuffer context) {
        super("RenderUpdateThread");
        this.context = context;
    }

    public void run() {
        try {
            context.makeCurrent();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        while (true) {
            ChunkRenderer2 task;
            synchronized (this) {
                while (!stopRequested && (paused || queue.isEmpty())) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopRequested) {
                    return;
                }
                task = (ChunkRenderer2)queue.removeFirst();
                busy = true;
            }
            try {
                task.rebuild();
            } finally {
                synchronized (this) {
                    busy = false;
                    completedCount++;
                    notifyAll();
                }
            }
        }
    }

    /** Adds a chunk; a priority chunk goes to the front. */
    public synchronized void queueUpdate(ChunkRenderer2 task, boolean priority) {
        if (priority) {
            queue.addFirst(task);
        } else {
            queue.addLast(task);
        }
        notifyAll();
    }

    public synchronized void pauseUpdates() {
        paused = true;
    }

    /** Pauses and waits until the chunk being rebuilt is done. */
    public synchronized void pauseAndWait() {
        paused = true;
        while (busy) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void unpauseUpdates() {
        paused = false;
        notifyAll();
    }

    public synchronized void requestStop() {
        stopRequested = true;
        notifyAll();
    }

    public synchronized boolean hasPendingWork() {
        return !queue.isEmpty();
    }

    public synchronized int getPendingCount() {
        return queue.size();
    }

    /** The chunks finished since the last call. */
    public synchronized int drainCompletedCount() {
        int count = completedCount;
        completedCount = 0;
        return count;
    }

    public synchronized int getFreeSlots() {
        return QUEUE_SIZE - queue.size();
    }
}
