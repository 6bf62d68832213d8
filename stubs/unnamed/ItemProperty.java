// Stand-in for the host game's class ItemProperty: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A counted statistic. Synced statistics are applied by the client player's addStat, the others
 * (those the server counts and sends) by addHeldItem.
 */
public class ItemProperty {
    /** Every statistic by its name, the name the server sends. */
    public static final Map byName = new HashMap();
    public final String name;
    public boolean synced;

    public ItemProperty(String name, boolean synced) {
        this.name = name;
        this.synced = synced;
        byName.put(name, this);
    }

    /**
     * Achievements answer true.
     */
    public boolean isSpecial() {
        return false;
    }
}
