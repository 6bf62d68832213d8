package app.hack;

import app.ui.window.BlockXrayButton;

/**
 * The xray module's settings.
 */
public class Module {

	/**
	 * Called after the xray block choice changes: keeps xray.txt in step with it.
	 */
	public static void reload() {
		BlockXrayButton.saveXrayConfig();
	}
}
