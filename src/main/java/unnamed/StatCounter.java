/*
 * Every constructed counter joins the static instances list and the id-keyed registry. The static
 * helpers find a counter by id and either increase pending or set active, ignoring unknown ids.
 * consume takes one pending unit per call and returns false when none remain. resetAll zeroes
 * every counter, and rebuildRegistry refills the registry from instances in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StatCounter {

    public static List instances = new ArrayList();
    public static IntHashMap registry = new IntHashMap();
    public String name;
    public int id;
    public boolean active;
    public int pending;

    public static void addPending(int id) {
        StatCounter counter = (StatCounter) registry.get(id);

        if (counter != null) {
            counter.pending++;
        }
    }

    public static void setActive(int id, boolean flag) {
        StatCounter counter = (StatCounter) registry.get(id);

        if (counter != null) {
            counter.active = flag;
        }
    }

    public static void resetAll() {
        for (Object o : instances) {
            StatCounter counter = (StatCounter) o;
            counter.reset();
        }
    }

    /**
     * Entries that are in the registry but not in instances do not survive the clear.
     */
    public static void rebuildRegistry() {
        registry.clear();

        for (Object o : instances) {
            StatCounter counter = (StatCounter) o;

            registry.put(counter.id, counter);
        }
    }

    public StatCounter(String name, int id) {
        this.pending = 0;
        
        this.name = name;
        this.id = id;
        instances.add(this);
        registry.put(id, this);
    }

    public boolean consume() {
        if (this.pending == 0) {
            return false;
        } else {
            this.pending--;
            return true;
        }
    }

    private void reset() {
        this.pending = 0;
        this.active = false;
    }
}
