/*
 * Counts, per integer id, how many durations were recorded and their sum, in two static maps
 * updated together under one lock; nothing is recorded while enabled is false.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TimingCounter {

    public static boolean enabled = true;
    private static final Map counts = new HashMap();
    private static final Map totals = new HashMap();
    private static final Object lock = new Object();

    public static void record(int id, long duration) {
        if (!enabled) {
            return;
        }
        synchronized (lock) {
            // The first record for an id sets its count to 1 and its total to that duration.
            if (counts.containsKey(id)) {
                counts.put(id, ((Long) counts.get(id)).longValue() + 1L);
                totals.put(id, ((Long) totals.get(id)).longValue() + duration);
            } else {
                counts.put(id, 1L);
                totals.put(id, duration);
            }

        }
    }
}
