/*
 * Crash-report detail callable that describes the bounding-box pool's allocated and used entry
 * counts, each also converted to bytes and whole megabytes.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemoryReport implements Callable {

  final CrashReport report;

  MemoryReport(CrashReport report) {
    this.report = report;
  }

  public String describeMemory() {
    // each pooled entry is counted as 56 bytes
    int memTotal = AxisAlignedBB.getPool().getAllocatedCount();
    int memBytes = memTotal * 56;
    // Integer division truncates; for example, 20,000 entries are 1,120,000 bytes, which is
    // reported as 1 MB.
    int memMB = memBytes / 1024 / 1024;
    int memLoad = AxisAlignedBB.getPool().getUsedCount();
    int memLoadUsed = memLoad * 56;
    int loadUsedMB = memLoadUsed / 1024 / 1024;
    return memTotal + " (" + memBytes + " bytes; " + memMB + " MB) allocated, " + memLoad + " (" + memLoadUsed + " bytes; " + loadUsedMB + " MB) used";
  }

  public Object call() {
    return describeMemory();
  }

}
