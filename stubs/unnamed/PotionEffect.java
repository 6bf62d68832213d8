// Stand-in for the host game's class PotionEffect: only the members this project calls.
package unnamed;

public class PotionEffect {
    private final int potionID;
    private int duration;
    private final int amplifier;
    private final boolean ambient;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this(potionID, duration, amplifier, false);
    }

    public PotionEffect(int potionID, int duration, int amplifier, boolean ambient) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public int getPotionID() {
        return potionID;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts the effect down a tick; false once it has run out. */
    public boolean onUpdate() {
        return --duration > 0;
    }
}
