/*
 * Opens a new HudEditorScreen on toggle instead of flipping the enabled flag that Hack.toggle
 * would change.
 */
package app.hack;

import app.gui.HudEditorScreen;

public class ClickGuiHack extends Hack
{
	public ClickGuiHack(final String name, final int keyCode) {
		super(name, "Open up the draggable GUI menu", keyCode, -1, Category.NONE);
	}

	@Override
	public void toggle() {
		MinecraftAccess.getMinecraft().displayGuiScreen(new HudEditorScreen());
	}
}
