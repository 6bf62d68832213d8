// Stand-in for the host game's class StatsFetchThread: only the members this project calls.
package unnamed;

/**
 * Fetches the saved statistics for a StatsSyncher. Statistics are kept only locally here, so
 * there is nothing to fetch; the syncher is released when the thread ends.
 */
public class StatsFetchThread extends Thread {
    private final StatsSyncher syncher;

    public StatsFetchThread(StatsSyncher syncher) {
        this.syncher = syncher;
    }

    @Override
    public void run() {
        this.syncher.busy = false;
    }
}
