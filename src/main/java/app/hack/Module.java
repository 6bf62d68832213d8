package app.hack;

import app.ui.window.BlockXrayButton;

/**
 * The xray module's settings.
 */
public class Module {

	/**
	 * Called after the xray block choice changes: keeps xray.txt in step with it. The file lists
	 * the solid blocks, and blocks report themselves solid only while xray is off.
	 */
	public static void reload() {
		boolean xray = Client.xray.enabled;
		Client.xray.enabled = false;
		BlockXrayButton.saveXrayConfig();
		Client.xray.enabled = xray;
	}
}
