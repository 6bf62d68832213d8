package app.hack;

import org.lwjgl.input.Keyboard;

/**
 * toggle() flips the flag without saving. setEnabled always saves and never touches Client.enabledHacks.
 */
public class ToggleHack extends Hack {

	public ToggleHack(String name, String description, Category category) {
		super(name, description, Keyboard.KEY_NONE, -1, category);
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
