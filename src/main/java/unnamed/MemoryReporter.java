/*
 * Reads both counts fresh from theWorld on every call, so a world must be loaded.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

/**
 * Callable whose result is a one-line summary of allocated versus used objects in the world's
 * Vec3 pool.
 */
public class MemoryReporter implements Callable {

    final Minecraft minecraft;

    public MemoryReporter(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String getMemoryUsage() {
        int allocated = this.minecraft.theWorld.getWorldVec3Pool().getAllocatedCount();
        // Each object counts as 56 bytes, and the MB figure truncates: 40,000 objects give
        // 2,240,000 bytes and 2 MB. Above about 38 million objects the int product overflows.
        int allocatedBytes = 56 * allocated;
        int allocatedMB = allocatedBytes / 1024 / 1024;
        int used = this.minecraft.theWorld.getWorldVec3Pool().getUsedCount();
        int usedBytes = 56 * used;
        int usedMB = usedBytes / 1024 / 1024;

        return allocated + " (" + allocatedBytes + " bytes; " + allocatedMB + " MB) allocated, " + used + " (" + usedBytes + " bytes; " + usedMB + " MB) used";
    }

    public Object call() {
        return getMemoryUsage();
    }
}
