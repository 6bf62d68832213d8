// Stand-in for the host game's class StatsSaveThread: only the members this project calls.
package unnamed;

import java.util.Map;

/**
 * Writes the statistics to the syncher's main file set, then hands them on as uploaded.
 */
public class StatsSaveThread extends Thread {
    private final StatsSyncher syncher;
    private final Map stats;

    public StatsSaveThread(StatsSyncher syncher, Map stats) {
        this.syncher = syncher;
        this.stats = stats;
    }

    @Override
    public void run() {
        try {
            this.syncher.writeStats(this.stats, this.syncher.datFile, this.syncher.tmpFile, this.syncher.oldFile);
            this.syncher.pendingUpload = this.stats;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.syncher.busy = false;
        }
    }
}
