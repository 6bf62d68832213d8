/*
 * Runs queued FileIoTask objects on one low-priority background thread, which the singleton's
 * constructor starts. enqueue adds a task at most once. The loop gives each pending task one
 * processNext step per pass and drops it when it reports no more work. flush blocks the caller
 * until every queued task has completed, and while it waits the pause between tasks drops from 10
 * ms to 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileIoThread implements Runnable
{
    /**
     * Initialising the singleton starts the worker thread.
     */
    public static final FileIoThread instance = new FileIoThread();
    private List pending;
    /**
     * Both counters only grow; flush waits for them to match, which happens once every enqueued
     * task has been removed as finished.
     */
    private volatile long queuedCount;
    private volatile long completedCount;
    private volatile boolean flushing;

    private FileIoThread()
    {
        pending = Collections.synchronizedList(new ArrayList());
        queuedCount = 0L;
        completedCount = 0L;
        flushing = false;
        Thread thread = new Thread(this, "File IO Thread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public void run()
    {
        do
        {
            processQueue();
        } while(true);
    }

    private void processQueue()
    {
        for(int i = 0; i < pending.size(); i++)
        {
            FileIoTask task = (FileIoTask)pending.get(i);
            // a task that reports no further work is dropped from the queue
            if(!task.processNext())
            {
                // Decrementing i keeps the loop from skipping the element that shifts into the
                // removed slot.
                pending.remove(i--);
                completedCount++;
            }
            try
            {
                Thread.sleep(flushing ? 0L : 10L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }

        // With nothing pending the loop backs off for 25 ms instead of spinning.
        if(pending.isEmpty())
        {
            try
            {
                Thread.sleep(25L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
    }

    public void enqueue(FileIoTask task)
    {
        // A task that is already pending is neither added nor counted again.
        if(pending.contains(task))
        {
            return;
        } else
        {
            queuedCount++;
            pending.add(task);
            return;
        }
    }

    public void flush() throws InterruptedException
    {
        flushing = true;
        while(queuedCount != completedCount) 
        {
            Thread.sleep(10L);
        }
        flushing = false;
    }
}
