// Stand-in for the host game's class LadderSoundType: only the members this project calls.
package unnamed;

public class LadderSoundType extends SoundType {
    public LadderSoundType(String name, float volume, float pitch) {
        super(name, volume, pitch);
    }
}
