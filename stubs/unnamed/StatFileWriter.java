// Stand-in for the host game's class StatFileWriter: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts statistics for the session; an achievement is unlocked once counted.
 */
public class StatFileWriter {
    private final Map counts = new HashMap();

    public boolean hasAchievementUnlocked(Achievement achievement) {
        return this.counts.containsKey(achievement);
    }

    public void increase(ItemProperty stat, int amount) {
        Integer count = (Integer)this.counts.get(stat);
        this.counts.put(stat, Integer.valueOf(count == null ? amount : count.intValue() + amount));
    }
}
