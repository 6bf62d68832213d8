// Stand-in for the host game's class StatsFetchThread: only the members this project calls.
package unnamed;

/**
 * Reads the saved statistics for a StatsSyncher from its main file set (the file, else its backup,
 * else its temporary file) and hands them to the syncher, which passes them to its store on its
 * next tick. The syncher is released when the thread ends.
 */
public class StatsFetchThread extends Thread {
    private final StatsSyncher syncher;

    public StatsFetchThread(StatsSyncher syncher) {
        this.syncher = syncher;
    }

    @Override
    public void run() {
        try {
            this.syncher.pendingDownload = this.syncher.loadFirstAvailable(this.syncher.datFile, this.syncher.tmpFile, this.syncher.oldFile);
        } finally {
            this.syncher.busy = false;
        }
    }
}
