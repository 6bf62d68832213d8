// Stand-in for the host game's class Achievement: only the members this project calls.
package unnamed;

/**
 * A statistic that unlocks once; owner is the achievement that must be unlocked first, or null.
 */
public class Achievement extends ItemProperty {
    public final Achievement owner;
    public final ItemStack icon;

    public Achievement(String name, Achievement owner, ItemStack icon) {
        super(name, true);
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    public String getName() {
        return "achievement." + this.name;
    }

    public String getDescription() {
        return Translations.translate("achievement." + this.name + ".desc");
    }
}
