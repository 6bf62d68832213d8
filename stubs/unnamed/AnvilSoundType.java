// Stand-in for the host game's class AnvilSoundType: only the members this project calls.
package unnamed;

public class AnvilSoundType extends SoundType {
    public AnvilSoundType(String name, float volume, float pitch) {
        super(name, volume, pitch);
    }
}
