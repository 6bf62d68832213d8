// Stand-in for the host game's class SoundType: only the members this project calls.
package unnamed;

/**
 * A block's step sound: a sound name with its volume and pitch.
 */
public class SoundType {
    public final String name;
    public final float volume;
    public final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public String getBreakSound() {
        return "step." + name;
    }

    public String getPlaceSound() {
        return getBreakSound();
    }
}
