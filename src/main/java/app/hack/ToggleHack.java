package app.hack;

/**
 * toggle() flips the flag without saving. setEnabled always saves and never touches Client.enabledHacks.
 */
public class ToggleHack extends Hack {

	public ToggleHack(String name, String description, Category category) {
		super(name, description, 0, -1, category);
		this.name = name;
	}

	@Override
	public void toggle() {
		enabled = !enabled;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public boolean setEnabled(boolean enabled) {
		this.enabled = enabled;
		Hack.saveHacks();
		return this.enabled;
	}
	
}
