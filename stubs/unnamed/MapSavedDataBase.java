// Stand-in for the host game's class MapSavedDataBase: only the members this project calls.
package unnamed;

// Data saved under a name; onStop reads it from a tag, onStart writes it, enable() marks it changed.
public abstract class MapSavedDataBase extends ToggleFeature {
    public MapSavedDataBase(String name) {
        super(name);
    }
}
