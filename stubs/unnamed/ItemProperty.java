// Stand-in for the host game's class ItemProperty: only the members this project calls.
package unnamed;

/**
 * A counted statistic. Synced statistics are applied by the client player's addStat, the others
 * by addHeldItem.
 */
public class ItemProperty {
    public final String name;
    public boolean synced;

    public ItemProperty(String name, boolean synced) {
        this.name = name;
        this.synced = synced;
    }

    /**
     * Achievements answer true.
     */
    public boolean isSpecial() {
        return false;
    }
}
