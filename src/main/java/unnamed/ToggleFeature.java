/*
 * A named on/off flag that starts disabled, with abstract onStart and onStop hooks that take an
 * NbtCompound; enable and setEnabled change only the flag and call neither hook.
 */
package unnamed;

public abstract class ToggleFeature {
    public final String name;
    private boolean enabled;

    public ToggleFeature(String name) {
        this.name = name;
    }

    public abstract void onStop(NbtCompound tag);

    public abstract void onStart(NbtCompound tag);

    public void enable() {
        this.setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
