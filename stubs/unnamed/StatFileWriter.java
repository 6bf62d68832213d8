// Stand-in for the host game's class StatFileWriter: only the members this project calls.
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's statistics by name, kept in the "stats" folder of the game folder through a
 * StatsSyncher for the user; an achievement is unlocked once counted.
 */
public class StatFileWriter extends StatsStore {
    private final StatsSyncher syncher;

    public StatFileWriter(LocalizedName session, File dataDir) {
        File dir = new File(dataDir, "stats");
        dir.mkdirs();
        this.syncher = new StatsSyncher(session, this, dir);
    }

    public boolean hasAchievementUnlocked(Achievement achievement) {
        return this.stats.containsKey(achievement.name);
    }

    public void increase(ItemProperty stat, int amount) {
        Map counts = new HashMap();
        counts.put(stat.name, Integer.valueOf(amount));
        apply(counts);
    }

    /**
     * Run once a client tick: once the syncher is idle, counts not yet saved are saved with the
     * rest to the main file.
     */
    public void tick() {
        if (this.syncher.isIdle() && !this.unsent.isEmpty()) {
            this.syncher.startSave(new HashMap(this.stats));
        }
        this.syncher.tick();
    }

    /**
     * Saves the counts not yet in the main file before the game closes.
     */
    public void saveBlocking() {
        this.syncher.saveBlocking(new HashMap(this.unsent));
    }
}
