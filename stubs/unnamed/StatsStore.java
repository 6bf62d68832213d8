// Stand-in for the host game's class StatsStore: only the members this project calls.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Statistic counts by name: the totals, and the part of them not saved yet. The text form is
 * "user;source;name=count;..." on one line.
 */
public class StatsStore {
    protected final Map stats = new HashMap();
    protected final Map unsent = new HashMap();

    public static Map parse(String text) {
        Map map = new HashMap();
        String[] parts = text.split(";");

        for (int i = 2; i < parts.length; ++i) {
            int equals = parts[i].indexOf('=');

            if (equals > 0) {
                try {
                    map.put(parts[i].substring(0, equals), Integer.valueOf(parts[i].substring(equals + 1).trim()));
                } catch (NumberFormatException e) {
                    ;
                }
            }
        }

        return map;
    }

    public static String format(String user, String source, Map stats) {
        StringBuilder builder = new StringBuilder(user).append(';').append(source).append(';');

        for (Iterator iterator = stats.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }

        return builder.toString();
    }

    /**
     * Adds counts made locally and not sent yet.
     */
    public void apply(Map counts) {
        if (counts != null) {
            add(this.stats, counts, 1);
            add(this.unsent, counts, 1);
        }
    }

    /**
     * Takes over the saved counts, with the unsent ones on top.
     */
    public void download(Map counts) {
        if (counts != null) {
            this.stats.clear();
            this.stats.putAll(counts);
            add(this.stats, this.unsent, 1);
        }
    }

    /**
     * The counts are saved now, so only what the totals hold beyond them is unsent.
     */
    public void upload(Map counts) {
        if (counts != null) {
            this.unsent.clear();
            add(this.unsent, this.stats, 1);
            add(this.unsent, counts, -1);
            this.unsent.values().removeAll(Collections.singleton(Integer.valueOf(0)));
        }
    }

    private static void add(Map target, Map counts, int sign) {
        for (Iterator iterator = counts.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer old = (Integer)target.get(entry.getKey());
            int value = (old == null ? 0 : old.intValue()) + sign * ((Integer)entry.getValue()).intValue();
            target.put(entry.getKey(), Integer.valueOf(value));
        }
    }
}
