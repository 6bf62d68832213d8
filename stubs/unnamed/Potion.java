// Stand-in for the host game's class Potion: only the members this project calls.
package unnamed;

public class Potion {
    public static final Potion[] potionTypes = new Potion[32];
    public static final Potion speed = new Potion(1, "potion.speed");
    public static final Potion slowness = new Potion(2, "potion.slowness");
    public static final Potion digSpeed = new Potion(3, "potion.digSpeed");
    public static final Potion digSlowdown = new Potion(4, "potion.digSlowdown");
    public static final Potion strength = new Potion(5, "potion.strength");
    public static final Potion jump = new Potion(6, "potion.jump");
    public static final Potion confusion = new Potion(7, "potion.confusion");
    public static final Potion regeneration = new Potion(8, "potion.regeneration");
    public static final Potion resistance = new Potion(9, "potion.resistance");
    public static final Potion blindness = new Potion(10, "potion.blindness");
    public static final Potion weakness = new Potion(11, "potion.weakness");
    public static final Potion poison = new Potion(12, "potion.poison");
    public static final Potion wither = new Potion(13, "potion.wither");
    public final int id;
    private final String name;
    /**
     * No potion here is given an icon, so each keeps -1 and hasStatusIcon gives false, unlike the
     * game, where every potion is given its icon index when it is made.
     */
    private int statusIconIndex = -1;

    protected Potion(int id, String name) {
        this.id = id;
        this.name = name;
        potionTypes[id] = this;
    }

    public String getName() {
        return name;
    }

    public boolean hasStatusIcon() {
        return statusIconIndex >= 0;
    }

    public int getStatusIconIndex() {
        return statusIconIndex;
    }

    /** Minutes and seconds left, at 20 ticks a second. */
    public static String getDurationString(PotionEffect effect) {
        int seconds = effect.getDuration() / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }
}
