// Stand-in for the host game's class GlassSoundType: only the members this project calls.
package unnamed;

public class GlassSoundType extends SoundType {
    public GlassSoundType(String name, float volume, float pitch) {
        super(name, volume, pitch);
    }
}
