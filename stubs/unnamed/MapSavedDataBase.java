// Stand-in for the host game's class MapSavedDataBase: only the members this project calls.
package unnamed;

// Data saved under a name; onStop reads it from a tag, onStart writes it.
public abstract class MapSavedDataBase {
    public final String name;
    private boolean dirty;

    public MapSavedDataBase(String name) {
        this.name = name;
    }

    public abstract void onStop(NbtCompound tag);

    public abstract void onStart(NbtCompound tag);

    // Marks the data as changed, to be saved again.
    public void enable() {
        dirty = true;
    }
}
