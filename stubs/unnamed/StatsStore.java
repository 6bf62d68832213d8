// Stand-in for the host game's class StatsStore: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Statistic counts by name. The text form is "user;source;name=count;..." on one line.
 */
public class StatsStore {
    private final Map stats = new HashMap();
    private final Map unsent = new HashMap();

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
     * Takes over the fetched counts.
     */
    public void download(Map counts) {
        if (counts != null) {
            this.stats.putAll(counts);
        }
    }

    /**
     * The counts were sent, so they are no longer unsent.
     */
    public void upload(Map counts) {
        if (counts != null) {
            add(this.unsent, counts, -1);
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
